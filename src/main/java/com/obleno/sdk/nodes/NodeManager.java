package com.obleno.sdk.nodes;

import android.app.Application;

import com.obleno.sdk.monitoring.MonitoringManager;

import org.w3c.dom.NodeList;

/**
 * Sets up the services named by the config's nodes: the monitoring node starts monitoring.
 */
public final class NodeManager {

    private NodeManager() {
    }

    public static void setup(Application application, NodeList nodeList) {
        if (nodeList != null && nodeList.getLength() > 0) {
            MonitoringManager.start(application, nodeList);
        }
    }
}
