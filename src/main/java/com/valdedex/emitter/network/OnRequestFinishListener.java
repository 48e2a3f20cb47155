package com.valdedex.emitter.network;

/**
 * Told how a request to the push server ended.
 */
public interface OnRequestFinishListener {
    void onFinsihOk();

    void onFinsihError();
}
