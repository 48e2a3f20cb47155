package fr.eldavan.android;

import java.util.Arrays;
import java.util.List;

import fr.eldavan.android.manager.RPFeaturedCategoriesManager;
import fr.eldavan.android.manager.RPFeaturedServicesManager;
import fr.eldavan.android.manager.RPOnBoardingManager;
import fr.eldavan.android.receiver.StreamingIntentReceiverFr;
import fr.eldavan.android.service.RadioPlayerFrChromecastService;
import fr.eldavan.android.service.RadioPlayerFrOnDemandService;
import fr.eldavan.android.service.RadioPlayerFrStreamingService;
import fr.eldavan.android.service.RadioplayerFrDABService;
import fr.eldavan.android.view.activity.home.RPFRHomeActivity;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.activity.intro.RPIntroActivity;
import uk.co.eldavan.base.manager.featuredcategories.FeaturedCategoriesManagerType;
import uk.co.eldavan.base.manager.featuredservices.FeaturedServicesManagerType;
import uk.co.eldavan.base.manager.onboarding.OnBoardingManagerType;

/**
 * The French build's application: its services, receiver, home screen and onboarding and
 * featured managers. The config URL is the setting radioplayer.configUrl (a system property of
 * the host); without it, or when it can't be reached, the config bundled in res/raw is used.
 * The backend asks for no HTTP credentials here. The launch opens the onboarding until it has
 * been completed.
 */
public class RPFRMainApplication extends RPMainApplication {

    /**
     * The setting that holds the config feed's URL.
     */
    public static final String CONFIG_URL_SETTING = "radioplayer.configUrl";

    @Override
    public String getAppId() {
        return getPackageName();
    }

    @Override
    public String getConfigUrl() {
        return System.getProperty(CONFIG_URL_SETTING);
    }

    @Override
    public int getConfigResourceId() {
        return R.raw.config;
    }

    @Override
    public List<String> getSupportedLanguageCodes() {
        return Arrays.asList("fr", "en");
    }

    @Override
    public String getISOCountryCode() {
        return "FR";
    }

    @Override
    public Class getStreamingServiceClass() {
        return RadioPlayerFrStreamingService.class;
    }

    @Override
    public Class getOnDemandServiceClass() {
        return RadioPlayerFrOnDemandService.class;
    }

    @Override
    public Class getStreamingIntentReceiverClass() {
        return StreamingIntentReceiverFr.class;
    }

    @Override
    public Class getChromecastServiceClass() {
        return RadioPlayerFrChromecastService.class;
    }

    @Override
    public Class getDABServiceClass() {
        return RadioplayerFrDABService.class;
    }

    @Override
    public Class getIntroActivityClass() {
        return RPIntroActivity.class;
    }

    @Override
    public String getHttpAuthenticationUsername() {
        return null;
    }

    @Override
    public String getHttpAuthenticationPassword() {
        return null;
    }

    @Override
    public Class<?> getHomeActivityClass() {
        return RPFRHomeActivity.class;
    }

    @Override
    public boolean shouldDisplayOnBoarding() {
        return !RPOnBoardingManager.getInstance().isOnBoardingComplete();
    }

    @Override
    public OnBoardingManagerType getOnBoardingManager() {
        return RPOnBoardingManager.getInstance();
    }

    @Override
    public FeaturedCategoriesManagerType getFeaturedCategoriesManager() {
        return RPFeaturedCategoriesManager.getInstance();
    }

    @Override
    public FeaturedServicesManagerType getFeaturedServicesManager() {
        return RPFeaturedServicesManager.getInstance();
    }
}
