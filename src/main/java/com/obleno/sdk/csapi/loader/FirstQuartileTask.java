/*
 * Fires the first-quartile tracker for one response, drops its own entry from the shared
 * pendingTasks list so it is not rescheduled, and then reports FIRST_QUARTILE to the listener.
 */
package com.obleno.sdk.csapi.loader;

import com.obleno.sdk.OblenoAdEvent;
import com.obleno.sdk.csapi.AdResponse;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;

public final class FirstQuartileTask implements Runnable {


    final AdRequestLoader loader;
    final AdRequestLoader secondLoader;
    final AdResponse response;

    public FirstQuartileTask(AdRequestLoader loader, AdRequestLoader secondLoader, AdResponse response)
    {
        this.loader = loader;
        this.secondLoader = secondLoader;
        this.response = response;
    }
    @Override
    final public void run() {

        Logger.log(LoggingBehavior.INFORMATIONAL, "OblenoCSAPI", "Track Event! eventName = AdVideoFirstQuartile");
        AdRequestLoader.trackEvent(response,"AdVideoFirstQuartile");
        ScheduledTask thisTask = null;
        // The entry is found by reference equality with this runnable. When it is absent,
        // remove(null) leaves the list as it was.
        for(ScheduledTask mainTask : loader.pendingTasks) {
            if(mainTask.task == this) {
                thisTask = mainTask;
                break;
            }
        }
        loader.pendingTasks.remove(thisTask);
        loader.onAdEvent(OblenoAdEvent.AdEventType.FIRST_QUARTILE);
    }
}
