/*
 * Runnable that calls onStart on whatever thread runs it, then posts onStop to the main thread's
 * queue. onStop therefore runs later, on the main thread, even when run() itself is called on the
 * main thread.
 */
package com.obleno.sdk.csapi.callback;

import android.os.Handler;
import android.os.Looper;

import com.obleno.sdk.csapi.loader.TaskLifecycle;

public final class DeferredCallback implements Runnable {
    TaskLifecycle callback;

    /**
     * Bound to the main looper when the object is created, so the callback can be constructed on
     * any thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DeferredCallback(TaskLifecycle callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onStart();
        handler.post(new Runnable() {
            @Override
            public final void run() {
                callback.onStop();
            }
        });
    }
}
