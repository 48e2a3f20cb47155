/*
 * Handles a favourite-toggle broadcast by reading the application's current service and, when one
 * exists, toggling it as an on-demand favourite if its type is OD, or as a station favourite for
 * any other type.
 */
package uk.co.eldavan.base.manager.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.Services;

public class RPFavouriteNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        RPMainApplication rpApp = RPMainApplication.getInstance();
        Services.Service mediaToPlay = rpApp.getCurrentService();
        if (null == mediaToPlay) return;
        if (mediaToPlay.getServiceType() == Services.ServiceType.OD) {
            rpApp.addRemoveFavouriteOD(mediaToPlay);
        } else {
            rpApp.addRemoveFavouriteStation(mediaToPlay);
        }
    }
}
