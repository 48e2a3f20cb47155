/*
 * Runs the splash screen and decides which screen comes next. Binding starts the logo animation,
 * and the launch begins only once both the app has initialised and the animation has finished;
 * whichever of onAppInitialised and onAnimationFinish happens second calls
 * prepareAndStartHomeActivity. That path may start the wearable app, parses a deep link from the
 * activity intent if none is held, then picks the first match in this order: privacy or consent
 * page, a loaded ad, TV home, onboarding, or phone home. The app reference is shared by every step
 * and is nulled by doClearDown, so most helpers guard against null. Ad and consent callbacks
 * re-enter the same decision.
 */
package uk.co.eldavan.base.viewmodel.activity.intro;

import android.app.Activity;
import android.content.Intent;

import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.exceptions.DidomiNotReadyException;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.advert.RPAdvertManager;
import uk.co.eldavan.base.manager.deeplink.DeepLinkManager;
import uk.co.eldavan.base.manager.didomi.DidomiManager;
import uk.co.eldavan.base.manager.location.RPLocationManager;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.manager.startup.AppInitialisedListener;
import uk.co.eldavan.base.manager.startup.RPStartupManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.view.RPAnimationDrawable;
import uk.co.eldavan.base.viewmodel.ControllerViewModel;

public class RPIntroActivityVM extends ControllerViewModel<RPIntroActivityVM.ViewInterface> implements AppInitialisedListener,
                                                                                                        RPAnimationDrawable.AnimationListener, RPAdvertManager.RPDfpAdCallback, DidomiManager.DidomiCMPCallback {

    /**
     * Filled in by init as "v" + version name + " : " + version code, so name 1.2 and code 34 give
     * "v1.2 : 34".
     */
    public String version;

    private RPMainApplication rpApp;


    /**
     * Set only by onAnimationFinish; onAppInitialised reads it to decide whether to launch now or
     * leave the launch to the animation callback.
     */
    private boolean splashAnimationFinished;

    /**
     * Set when the ad reports it has finished, so that handleAnyAdvert returns false and the next
     * launch decision moves past the ad instead of showing it again.
     */
    private boolean advertComplete;

    /**
     * The live service id is stored on the app for handleAnyLiveServiceActions to look up later,
     * and is dropped if rpApp is null; the consent callback registered here is removed in
     * doClearDown.
     */
    public RPIntroActivityVM(final RPMainApplication rpApp, final String appLinkLiveServiceId) {
        this.rpApp = rpApp;
        if (rpApp != null) {
            rpApp.setAppLinkLiveServiceId(appLinkLiveServiceId);
        }
        DidomiManager.getInstance(rpApp).addDidomiCallback(this);
    }

    /**
     * Dereferences rpApp without a check, so it must run before doClearDown. The intro activity
     * class is taken from the attached view, or set to null when no view is attached.
     */
    public void init() {
        version = "v" + Utils.getVersionName(rpApp, getClass()) + " : " + Utils.getVersionCode(rpApp, getClass());
        rpApp.setStreamingService(rpApp.getStreamingServiceClass());
        rpApp.setOnDemandService(rpApp.getOnDemandServiceClass());
        rpApp.setChromecastServiceClass(rpApp.getChromecastServiceClass());
        if (view != null) {
            rpApp.setIntroActivityClass(view.getClass());
        } else {
            rpApp.setIntroActivityClass(null);
        }
    }

    @Override
    public void bindData() {
        super.bindData();
        startSplashAnimation(); // Start animation
    }

    private void startSplashAnimation() {
        if (view == null) {
            return;
        }

        view.startSplashLogoAnimation();
    }

    /**
     * Both callback registrations are removed before the app reference is dropped; after this, the
     * null-guarded helpers do nothing.
     */
    @Override
    public void doClearDown() {
        if (rpApp != null) {
            rpApp.removeDfpAdCallback(this);
        }
        DidomiManager.getInstance(rpApp).removeDidomiCallback(this);
        rpApp = null;
    }

    @Override
    public void onAppInitialised() {
        Log.d("onAppInitialised()");

        // A failure while restoring the most recent service is printed and swallowed, so the
        // launch check below still runs.
        try {
            if (rpApp != null) {
                final Services.Service service = rpApp.getMostRecentService();
                rpApp.setCurrentService(service);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Until the animation has finished, the launch is deferred to onAnimationFinish.
        final boolean waitingOnAnimation = waitingOnSplashAnimation();
        Log.d("waitingOnSplashAnimation : " + waitingOnAnimation);

        if (!waitingOnAnimation) {
            prepareAndStartHomeActivity(false);
        }
    }

    /**
     * True until onAnimationFinish.
     */
    private boolean waitingOnSplashAnimation() {
        return !splashAnimationFinished;
    }

    public void setLocationPermissionStatus(RPLocationManager.LocationPermissionStatus locationPermissionStatus) {
    }

    /**
     * With startNow true on an app that has already initialised, this launches straight away with
     * isAlreadyInitialised true; in every other case it asks the app to initialise, passing this
     * object as the listener.
     */
    public void startMainActivity(boolean startNow) {
        if (startNow && RPStartupManager.getInstance(rpApp).isAppInitialised()) {
            prepareAndStartHomeActivity(true);
        } else {
            initApp();
        }
    }

    private void initApp() {
        if (rpApp == null) {
            return;
        }

        rpApp.initApp(this, true);
    }

    /**
     * Deep-link parsing reports back through a callback, and the decision continues in onComplete
     * whether or not a link was found; if a link is already held, it continues at once.
     */
    private void prepareAndStartHomeActivity(final boolean isAlreadyInitialised) {
        Log.d("prepareAndStartHomeActivity()");
        startAndroidWearAppIfRequired();
        if (!DeepLinkManager.getInstance().hasLink()) {
            DeepLinkManager.getInstance().parsePotentialDeeplink((Activity)view, getIntent(),
                    new DeepLinkManager.DeepLinkParseCallback() {
                @Override
                public void onComplete(boolean didParseDeepLink) {
                    determineHomeAndLaunch(isAlreadyInitialised);
                }
            });
        } else {
            determineHomeAndLaunch(isAlreadyInitialised);
        }
    }

    /**
     * The order is significant: the consent page wins over everything, and a loaded ad stops the
     * flow here until onAdFinished. The live app-link service is handled before home starts, and
     * the current service auto-plays only when no deep link is held, nothing is playing live or on
     * demand, and auto-play on startup is on.
     */
    private void determineHomeAndLaunch(final boolean isAlreadyInitialised) {
        if (rpApp == null) {
            return;
        }
        if (shouldShowPrivacyPolicy()) {
            launchPrivacyPolicyPage();
        } else if (!handleAnyAdvert()) {
            if (isTV()) {
                handleAnyLiveServiceActions();
                rpApp.withPermissionStartMonitoringLocation(false);
                startTVHomeActivity(isAlreadyInitialised);
            } else {
                if (shouldDisplayOnBoarding()) {
                    startOnBoarding();
                } else {
                    handleAnyLiveServiceActions();
                    rpApp.withPermissionStartMonitoringLocation(false);
                    if (!DeepLinkManager.getInstance().hasLink()
                            && !rpApp.isPlaying() && !rpApp.isOnDemandPlaying()) {
                        Services.Service service = rpApp.getCurrentService();
                        if (service != null && rpApp.isAutoPlayingOnStartup()) {
                            service.play(RPPlaybackManager.getInstance(rpApp));
                        }
                    }
                    startHomeActivity();
                }
            }
        }
    }

    private void startOnBoarding() {
        if (view == null) {
            return;
        }

        view.startOnBoarding();
    }

    private boolean shouldDisplayOnBoarding() {
        if (rpApp == null) {
            return false;
        }

        return rpApp.shouldDisplayOnBoarding();
    }

    private Intent getIntent() {
        if (view == null) {
            return null;
        }

        return view.getIntent();
    }

    /**
     * Plays the live service that matches the id given to the constructor; when no service
     * matches, nothing plays.
     */
    private void handleAnyLiveServiceActions() {
        if (rpApp == null) {
            return;
        }

        Services.Service service = rpApp.getLiveServiceForId(rpApp.getAppLinkLiveServiceId());

        if (service != null) {
            service.play(RPPlaybackManager.getInstance(rpApp));
        }
    }

    private boolean isTV() {
        if (rpApp == null) {
            return false;
        }

        return rpApp.isTV();
    }

    /**
     * With no consent key, the app's own flags decide, so GDPR enabled with the policy not yet
     * accepted gives true. With a key, the SDK decides; if it is not ready, the result is false
     * and the launch goes on without the page.
     */
    private boolean shouldShowPrivacyPolicy() {
        if (rpApp == null) {
            return false;
        }

        // If there is no Didomi Key, check the GDPR Privacy Policy status within the app
        if (RPUtils.isEmpty(rpApp.getDidomiKey())) {
            return rpApp.isGDPREnabled() && !rpApp.hasAcceptedPrivacyPolicy();
        }

        try {
            return Didomi.getInstance().shouldConsentBeCollected();
        } catch (DidomiNotReadyException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Registers for the ad callback on every call. It returns true only when an ad has already
     * loaded and was shown, and the caller then waits for onAdFinished; an ad that has not loaded
     * does not hold up the launch.
     */
    private boolean handleAnyAdvert() {
        if (rpApp == null || advertComplete) {
            return false;
        }

        rpApp.addDfpAdCallback(this);

        if (rpApp.dfpAdHasLoaded()) {
            rpApp.showDfpAd();
            return true;
        }

        return false;
    }

    private void startAndroidWearAppIfRequired() {
        if (rpApp == null) {
            return;
        }

        if (rpApp.isOpenWearableAppOnStartup()) {
            rpApp.startAndroidWearApp();
        }
    }

    private void startHomeActivity() {
        Log.d("startHomeActivity()");

        if (view == null) {
            return;
        }

        view.startHomeActivity();
    }

    private void startTVHomeActivity(final boolean isAlreadyInitialised) {
        Log.d("startTVHomeActivity()");

        if (view == null) {
            return;
        }

        view.startTVHomeActivity(isAlreadyInitialised);
    }

    private void launchPrivacyPolicyPage() {
        Log.d("launchPrivacyPolicyPage");

        if (view == null) {
            return;
        }

        view.launchPrivacyPolicyPage();
    }

    /*
     *  RPAnimationDrawable.AnimationListener
     */

    @Override
    public void onAnimationFinish() {
        splashAnimationFinished = true;
        if (RPStartupManager.getInstance(rpApp).isAppInitialised()) {
            prepareAndStartHomeActivity(false);
        }
    }

    @Override
    public void onAnimationStart() {
    }

    /*
     *  RPAdvertManager.RPDfpAdCallback implementation
     */

    @Override
    public void onAdFinished() {
        advertComplete = true;
        startMainActivity(true); // Call explicitly in case we now need to initApp()
    }

    /*
     *  DidomiManager.DidomiCMPCallback implementation
     */

    @Override
    public void cmpComplete() {
        determineHomeAndLaunch(true);
    }

    /**
     * Screen actions the activity provides; every call from this class is skipped when no view is
     * attached.
     */
    public interface ViewInterface extends ControllerViewModel.ViewInterface<RPIntroActivityVM> {

        void startSplashLogoAnimation();

        void startTVHomeActivity(boolean isAlreadyInitialised);

        RPLocationManager.LocationPermissionStatus checkLocationPermissions();

        Intent getIntent();

        void startOnBoarding();

        void startHomeActivity();

        void launchPrivacyPolicyPage();

    }

}
