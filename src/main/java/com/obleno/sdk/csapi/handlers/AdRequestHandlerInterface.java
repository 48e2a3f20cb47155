package com.obleno.sdk.csapi.handlers;

import com.obleno.sdk.OblenoSDKError;
import com.obleno.sdk.csapi.AdResponse;

/**
 * Receives the first ad of an ad request, or the reason there is none.
 */
public interface AdRequestHandlerInterface {
    void onResponseReady(AdResponse response);

    void onResponseError(OblenoSDKError error);
}
