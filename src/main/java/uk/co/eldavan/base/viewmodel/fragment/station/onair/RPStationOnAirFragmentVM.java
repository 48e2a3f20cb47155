/*
 * Backs a station's on-air web page. init picks the on-demand service when one is found, else the
 * live one, then sets the page URL, user agent, referrer and a new JavaScriptInterface for it. The
 * view model also listens to the app's current-service observable, and each change there rebuilds
 * that content and rebinds. Messages from the page reach update as JSON with a "call" field and
 * drive play, pause, a stream switch, or a station change handed to the view. doClearDown must run
 * to detach both listeners and clean the bridge.
 */
package uk.co.eldavan.base.viewmodel.fragment.station.onair;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.renvolia.framework.utils.Log;

import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.view.webview.JavaScriptInterface;
import uk.co.eldavan.base.view.webview.RPWebView;
import uk.co.eldavan.base.viewmodel.fragment.RPFragmentVM;

public class RPStationOnAirFragmentVM extends RPFragmentVM<RPStationOnAirFragmentVM.ViewInterface> implements Observer, JavaScriptInterface.JavaScriptInterfaceCallback {

    /**
     * The service handed to the JavaScript bridge: the on-demand or live one at init, then
     * whatever the current-service observable holds.
     */
    private Services.Service service;
    /**
     * Live service used for the page URL and for every playback command from the page; while it is
     * null, update ignores all page messages.
     */
    private Services.Service liveService;
    private Services.Service odService;

    @Bindable
    public JavaScriptInterface jsInterface;

    @Bindable
    public String userAgent;

    @Bindable
    public String defaultWebUrl;

    @Bindable
    public String referrer;

    /**
     * Rounded from the aspect-ratio percentage in init, e.g. 56.25 becomes 56 and 56.5 becomes 57.
     */
    @Bindable
    public int webViewHeight;

    @Bindable
    public boolean webViewPaused;

    private ObservableField<Services.Service> currentServiceObs;

    @Bindable
    public String webUrl;

    /**
     * Any property change on the current-service observable re-reads its value and rebuilds the
     * content; the guard skips the call if the field was never set.
     */
    private Observable.OnPropertyChangedCallback onServiceChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable dataBindingObservable, int propertyId) {
            if (currentServiceObs != null) {
                handleNewService(currentServiceObs);
            }
        }
    };

    public RPStationOnAirFragmentVM() {
    }

    /**
     * super.init runs first even when the app or the live id is null, and in that case nothing
     * else is set up. A null odStationId is passed on to the lookup as it is.
     */
    public void init(RPMainApplication rpMainApplication, String liveStationId, String odStationId, float aspectRatioHeightPercentage) {
        super.init(rpMainApplication);

        if (rpMainApplication == null || liveStationId == null) {
            return;
        }

        this.webViewHeight = Math.round(aspectRatioHeightPercentage);

        liveService = rpMainApplication.getLiveServiceForId(liveStationId);
        odService = rpMainApplication.getODServiceById(odStationId);
        currentServiceObs = rpMainApplication.getCurrentServiceObserver();

        if (currentServiceObs != null) {
            currentServiceObs.addOnPropertyChangedCallback(onServiceChangeCallback);
        }

        //prefer the OD service when one is available
        if (odService != null) {
            service = odService;
        } else {
            service = liveService;
        }

        // Content is set before bindData so the bindings see the URL, user agent, referrer and
        // bridge already in place.
        setContent(service, liveService);
        bindData();

    }

    public void pauseWebView() {
        webViewPaused = true;
        notifyPropertyChanged(BR.webViewPaused);
    }

    public void resumeWebView() {
        webViewPaused = false;
        notifyPropertyChanged(BR.webViewPaused);
    }

    /**
     * A null value from the observable leaves the old page and bridge in place, although the
     * service field is already null by then. The live service is looked up from the new service's
     * live id, so an on-demand service still loads and controls its live counterpart.
     */
    private void handleNewService(ObservableField<Services.Service> observableField) {

        if (observableField == null) {
            return;
        }

        service = observableField.get();

        if (service == null){
            return;
        }

        liveService = rpApp.getLiveServiceForId(service.getLiveServiceId());

        setContent(service, liveService);
        bindData();
    }

    /**
     * The old bridge is removed as an observer and cleaned before the new one is made, so its
     * messages no longer reach update. No change notices are sent here; both callers follow with
     * bindData.
     */
    private void setContent(Services.Service service, Services.Service liveService) {

        setServiceWebUrl(liveService);
        userAgent = this.rpApp.getWebViewUserAgent();
        referrer = this.rpApp.getWebViewReferrer();

        if (jsInterface != null) {
            jsInterface.deleteObserver(this);
            jsInterface.clean();
        }

        jsInterface = new JavaScriptInterface(this.rpApp, service, this);
        jsInterface.addObserver(this);

    }

    /**
     * On TV the URL is always the app's TV station page, whatever the service. Elsewhere it is the
     * live service's URL, and with no live service the previous webUrl stays.
     */
    private void setServiceWebUrl(Services.Service liveService) {
        if (rpApp == null) {
            return;
        }

        if (liveService != null && !rpApp.isTV()) {
            webUrl = liveService.getWebUrl();
        } else if (rpApp.isTV()) {
            webUrl = rpApp.getTVStationWebView();
        }

    }

    @Override
    public void update(java.util.Observable observable, Object data) {

        // Page messages are dropped while the play bar is expanded.
        if (rpApp == null || rpApp.isPlayBarExpanded()) {
            return;
        }

        if (observable == jsInterface) {
            if (liveService == null) {
                return;
            }

            // The cast expects a JSONObject from the bridge; a missing key throws JSONException,
            // which is caught below, and that message is skipped.
            JSONObject msg = (JSONObject) data;
            try {
                String jsCall = msg.getString("call");
                switch (jsCall) {
                    case "play":
                        Log.d("JSInterface: play");
                        // play and pause check the app's playing state first, so a repeated call
                        // neither restarts nor stops twice.
                        if (!rpApp.isPlaying()) {
                            liveService.play(RPPlaybackManager.getInstance(rpApp));
                        }
                        break;
                    case "pause":
                        Log.d("JSInterface: pause");
                        if (rpApp.isPlaying()) {
                            liveService.stop(RPPlaybackManager.getInstance(rpApp));
                        }
                        break;
                    case "change_stream":
                        Log.d("JSInterface: change_stream");
                        String streamUrl = msg.getString("url");
                        // An empty url does nothing; otherwise the live service stops before the
                        // playback manager switches to the new stream within the current service.
                        if (streamUrl != null && streamUrl.length() > 0) {
                            liveService.stop(RPPlaybackManager.getInstance(rpApp));
                            RPPlaybackManager.getInstance(rpApp).switchStreamWithinCurrentService(streamUrl);
                        }
                        break;
                    case "change_station":
                        String id = msg.getString("id");
                        Log.d("JSInterface: change_station : " + id);
                        if (id != null) {
                            // The id is looked up among live services through the Services
                            // singleton. An unknown id is ignored, and the view decides what a
                            // known one does.
                            Services.Service service = Services.getInstance().getLiveServiceById(id);
                            if (service != null) {
                                stationChangedViaJsBridge(service);
                            }
                        }
                        // Any other call name falls through without effect.
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void doClearDown() {

        // Both listeners are detached before the base class clears down.
        if (jsInterface != null) {
            jsInterface.deleteObserver(this);
            jsInterface.clean();
        }

        if (currentServiceObs != null) {
            currentServiceObs.removeOnPropertyChangedCallback(onServiceChangeCallback);
        }

        super.doClearDown();
    }

    @Override
    public void loadUrl(String url) {
        // A link to another site opens outside, away from the page's JavaScript bridge.
        if (!RPWebView.isOnSite(url, webUrl)) {
            loadUrlExternal(url);
            return;
        }
        // A same-site URL replaces webUrl, and the change notice makes the bound web view load it.
        webUrl = url;
        notifyPropertyChanged(BR.webUrl);
    }

    @Override
    public void loadUrlExternal(String url) {
        // With no view attached, the URL is dropped.
        if (view == null) {
            return;
        }

        view.loadUrlExternal(url);
    }

    private void stationChangedViaJsBridge(Services.Service service) {
        if (view == null) {
            return;
        }

        view.stationChangedViaJsBridge(service);
    }

    public interface ViewInterface extends RPFragmentVM.ViewInterface<RPStationOnAirFragmentVM> {
        void loadUrlExternal(String url);

        void stationChangedViaJsBridge(Services.Service liveService);

        void showShareChooser(String title, String link);
    }

}
