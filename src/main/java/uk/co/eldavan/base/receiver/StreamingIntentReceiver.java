/*
 * Supplies the framework's streaming receiver with this app's specifics. It reports whether the
 * current service is live or on-demand, and names the service classes, with their package names,
 * used for streaming, on-demand playback and casting.
 */
package uk.co.eldavan.base.receiver;

import androidx.annotation.Nullable;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.service.RadioPlayerOnDemandService;
import uk.co.eldavan.base.service.RadioPlayerStreamingService;

public class StreamingIntentReceiver extends com.renvolia.framework.receiver.StreamingIntentReceiver {

    //----------------------------------------------------------------------------------------------
    // Overrides
    //----------------------------------------------------------------------------------------------

    @Override
    protected boolean isLive() {
        // A null current service or any exception while reading it gives false. Because a service
        // has one type, isLive and isOD are never both true, though both can be false.
        try {
            Services.Service service = RPMainApplication.getInstance().getCurrentService();
            if (service == null) {
                return false;
            }

            return service.getServiceType() == Services.ServiceType.LIVE;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    protected boolean isOD() {
        try {
            Services.Service service = RPMainApplication.getInstance().getCurrentService();
            if (service == null) {
                return false;
            }

            return service.getServiceType() == Services.ServiceType.OD;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    @Nullable
    protected String getStreamingServicePackageName() {
        // Derives the package from the class; for example, RadioPlayerStreamingService.class gives
        // uk.co.eldavan.base.service.
        return getStreamingServiceClass().getPackage().getName();
    }
    
    @Nullable
    @Override
    protected Class getStreamingServiceClass() {
        return RadioPlayerStreamingService.class;
    }

    @Override
    @Nullable
    protected String getOnDemandServicePackageName() {
        return getOnDemandServiceClass().getPackage().getName();
    }

    @Nullable
    @Override
    protected Class getOnDemandServiceClass() {
        return RadioPlayerOnDemandService.class;
    }

    @Nullable
    @Override
    protected String getChromecastServicePackageName() {
        // Uses the same derivation as the other package getters, but applies it to whatever class
        // the application returns.
        return getChromecastServiceClass().getPackage().getName();
    }

    @Nullable
    @Override
    protected Class getChromecastServiceClass() {
        // The app's own cast service, the one it casts with and the manifest declares.
        return RPMainApplication.getInstance().getChromecastServiceClass();
    }
}
