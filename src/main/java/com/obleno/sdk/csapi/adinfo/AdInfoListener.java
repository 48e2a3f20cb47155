/*
 * Callback pair used to report that ad info is ready or has failed.
 */
package com.obleno.sdk.csapi.adinfo;

public interface AdInfoListener {

    void onAdInfoReady();

    void onAdInfoError(String error);

}
