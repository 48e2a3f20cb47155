/*
 * Runnable whose run makes the given session manager fetch the advertising id and tracking flag.
 */
package com.obleno.sdk.core;

final class ListenerIdTask implements Runnable {

    final OblenoSessionManager outer;

    ListenerIdTask(OblenoSessionManager manager) {
        outer = manager;
    }

    @Override
    public final void run() {
        outer.obtainListenerId2();
    }
}
