package com.obleno.sdk.interactiveAds.actions.base;

import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveFinishedAction;
import com.obleno.sdk.interactiveAds.actions.BrowserAction;
import com.obleno.sdk.interactiveAds.actions.CalendarEventAction;
import com.obleno.sdk.interactiveAds.actions.CallAction;
import com.obleno.sdk.interactiveAds.actions.ImageDownloadAction;
import com.obleno.sdk.interactiveAds.actions.InteractiveAdAction;
import com.obleno.sdk.interactiveAds.actions.MediaDurationAction;
import com.obleno.sdk.interactiveAds.actions.NavigationAction;
import com.obleno.sdk.interactiveAds.actions.PassFileAction;
import com.obleno.sdk.interactiveAds.actions.PermissionAction;

/**
 * The action that runs an ad's finished-action definition, by its type; null for a type no action
 * handles.
 */
public final class ActionFactory {

    private ActionFactory() {
    }

    public static InteractiveAction create(InteractiveFinishedAction action) {
        if (action.actionType == null) {
            return null;
        }
        switch (action.actionType) {
            case BROWSE:
                return new BrowserAction(action);
            case CALENDAR:
                return new CalendarEventAction(action);
            case CALL:
                return new CallAction(action);
            case DOWNLOAD_IMAGE_FILE:
                return new ImageDownloadAction(action);
            case DOWNLOAD_PASS_FILE:
                return new PassFileAction(action);
            case NAVIGATE:
                return new NavigationAction(action);
            case PERMISSION:
                return new PermissionAction(action);
            case PLAY_MEDIA_FILE:
                return new MediaDurationAction(action);
            case SKIP_AD:
                return new InteractiveAdAction(action);
            default:
                return null;
        }
    }
}
