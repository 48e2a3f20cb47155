/*
 * Background WorkManager job that starts the series summary feed for the user's favourite
 * on-demand services. If the application singleton is already initialised, it starts the feed
 * straight away. Otherwise it first loads shared settings and uses their credentials to load the
 * app config. It then points APIManager at the configured URLs and sets up the user info database
 * before starting the feed. It returns failure only when no application instance exists; every
 * other path reports success, including a config load that fails.
 */
package uk.co.eldavan.base.manager.series;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.renvolia.framework.R;
import com.renvolia.framework.model.okhttp3.ConfigFeed;
import com.renvolia.framework.model.okhttp3.SharedSettingsManager;
import com.renvolia.framework.utils.Log;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.api.APIManager;
import uk.co.eldavan.base.manager.userinfo.RPUserInfoManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPUtils;

public class RPSeriesWorker extends Worker {
    public static final String TAG = "RPSeriesWorker";

    private String sharedSettingsUrl;
    private int sharedSettingsResourceId;

    /**
     * The URL and the bundled raw resource id are kept together so doWork can pass both to
     * SharedSettingsManager.load.
     */
    public RPSeriesWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);

        sharedSettingsUrl = "https://apps1.settings-host.example/startup/app/shared_settings_android.json.enc";
        sharedSettingsResourceId = R.raw.shared_settings_android_enc;
    }

    @Override
    public Result doWork() {

        RPMainApplication myApp = RPMainApplication.getInstance();

        // Favourites, config URLs and the series manager all come from the application singleton,
        // so without it there is nothing to do and the work fails.
        if (myApp == null) {
            return Result.failure();
        }

        if (myApp.isAppInitialised()) {

            ObservableArrayList<Services.Service> services = myApp.getFavouriteOnDemands();
            RPSeriesManager.getInstance(myApp).startSeriesSummaryFeed(services, true);


        } else {
            SharedSettingsManager sharedSettings = SharedSettingsManager.getInstance();

            Log.d("Prioritise cache : loading shared settings");
            sharedSettings.load(getApplicationContext(), sharedSettingsUrl, sharedSettingsResourceId, false);

            ConfigFeed configFeed = new ConfigFeed();
            // The config feed is authorised with credentials taken from shared settings, so shared
            // settings must be loaded before this line.
            configFeed.setHTTPAuthorization(sharedSettings.getConfigUsername(), sharedSettings.getConfigPassword());
            // Only a successful load replaces myApp.config and updates the API URLs; a failed load
            // skips everything below, yet the worker still returns success.
            if (configFeed.load(getApplicationContext(), myApp.getConfigUrl(), myApp.getConfigResourceId(), false)) {
                myApp.config = configFeed;
                APIManager.setAnalyticsBaseUrl(myApp.config.getValue("urls", "metricsBaseUrl"));
                APIManager.setApiUrl(myApp.config.getValue("urls", "apiUrl"));
                APIManager.setApiV4Url(myApp.config.getValue("urls", "apiV4Url"));
                // The user info manager is initialised and its database opened before the
                // favourites are read and the feed starts.
                RPUserInfoManager.getInstance(myApp).init();
                RPUserInfoManager.getInstance(myApp).openDb();

                ObservableArrayList<Services.Service> services = myApp.getFavouriteOnDemands();
                // Unlike the initialised branch, this path does not start the feed when there are
                // no favourites.
                if (!RPUtils.isEmpty(services)) {
                    RPSeriesManager.getInstance(myApp).startSeriesSummaryFeed(services, true);
                }
            }
        }


        // Indicate whether the work finished successfully with the Result
        return Result.success();
    }
}
