package com.obleno.sdk.csapi.handlers;

import com.obleno.sdk.OblenoSDKError;
import com.obleno.sdk.csapi.AdResponse;

import java.util.ArrayList;

/**
 * Receives every ad of an ad request, or the reason there is none.
 */
public interface AdMultiRequestHandlerInterface {
    void onMultiResponseReady(ArrayList<AdResponse> responses);

    void onResponseError(OblenoSDKError error);
}
