/*
 * Tells the shared streaming receiver base which service classes to use, and from them which
 * packages: RadioPlayerFrStreamingService for streaming and RadioPlayerFrOnDemandService for
 * on-demand playback.
 */
package fr.eldavan.android.receiver;

import fr.eldavan.android.service.RadioPlayerFrOnDemandService;
import fr.eldavan.android.service.RadioPlayerFrStreamingService;

import uk.co.eldavan.base.receiver.StreamingIntentReceiver;

public class StreamingIntentReceiverFr
        extends StreamingIntentReceiver {

    @Override
    protected String getStreamingServicePackageName() {
        // The package name is read from the class itself, so it stays right if that service class
        // is moved.
        return getStreamingServiceClass()
                .getPackage()
                .getName();
    }

    @Override
    protected Class getStreamingServiceClass() {
        return RadioPlayerFrStreamingService.class;
    }

    @Override
    protected String getOnDemandServicePackageName() {
        return getOnDemandServiceClass()
                .getPackage()
                .getName();
    }

    @Override
    protected Class getOnDemandServiceClass() {
        return RadioPlayerFrOnDemandService.class;
    }
}
