package com.obleno.sdk.interactiveAds.actions.base;

import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveFinishedAction;

import java.util.Map;

/**
 * Receives what a running action reports (its events, with or without data) and its end.
 */
public interface ActionListener {
    void onActionEvent(String event, InteractiveFinishedAction action);

    void onActionEventWithData(String event, InteractiveFinishedAction action, Map<String, String> eventParams);

    void onActionFinished(InteractiveAction action);
}
