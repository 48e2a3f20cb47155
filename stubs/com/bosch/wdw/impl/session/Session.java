// Stand-in for the missing part of the wrong-way-driver (com.bosch.wdw) client: a monitoring session and what it sends with each event.
package com.bosch.wdw.impl.session;

import org.json.JSONObject;

public final class Session {
    private final JSONObject payload;

    public Session(JSONObject payload) {
        this.payload = payload;
    }

    public JSONObject getPayload() {
        return payload;
    }
}
