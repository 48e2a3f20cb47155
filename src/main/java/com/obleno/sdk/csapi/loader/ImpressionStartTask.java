/*
 * Marks the start of an ad: it fires the impression trackers and then the video-start tracker,
 * removes its own ScheduledTask entry from pendingTasks, and reports IMPRESSION followed by
 * STARTED to the loader's listener.
 */
package com.obleno.sdk.csapi.loader;

import com.obleno.sdk.OblenoAdEvent;
import com.obleno.sdk.csapi.AdResponse;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;

public final class ImpressionStartTask implements Runnable {


    final AdRequestLoader loader;
    final AdRequestLoader secondLoader;
    final AdResponse response;

    public ImpressionStartTask(AdRequestLoader loader, AdRequestLoader secondLoader, AdResponse response)
    {
        this.loader = loader;
        this.secondLoader = secondLoader;
        this.response = response;
    }
    @Override
    final public void run() {

        Logger.log(LoggingBehavior.INFORMATIONAL, "OblenoCSAPI", "Track Event! eventName = AdImpression");
        AdRequestLoader.trackEvent(response,"AdImpression");
        Logger.log(LoggingBehavior.INFORMATIONAL, "OblenoCSAPI", "Track Event! eventName = AdVideoStart");
        AdRequestLoader.trackEvent(response,"AdVideoStart");
        ScheduledTask thisTask = null;
        // The entry is matched by identity and removed so resume will not post this task again.
        for(ScheduledTask mainTask : loader.pendingTasks) {
            if(mainTask.task == this) {
                thisTask = mainTask;
                break;
            }
        }
        loader.pendingTasks.remove(thisTask);
        // The listener sees the two events in the same order as the tracking calls above.
        loader.onAdEvent(OblenoAdEvent.AdEventType.IMPRESSION);
        loader.onAdEvent(OblenoAdEvent.AdEventType.STARTED);
    }
}
