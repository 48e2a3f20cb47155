/*
 * Base activity for the TV screens, managing app lifecycle, analytics, update dialogs and back-key
 * exit. On creation it fetches the application singleton and, on Lollipop or later, relaunches the
 * package's leanback entry point and finishes if the framework is not initialised. Resume/pause
 * report foreground state to the application, and start/stop send an analytics page view plus its
 * duration. It is the listener for message dialogs and dispatches on the dialog tag ("NoNetwork",
 * "ForceUpdateDialogFragment", "DisableDialogFragment") to open settings, an app store or a
 * configured URL before exiting or cleaning the app. The back key closes the app unless playback
 * is still running.
 */
package uk.co.eldavan.base.tv.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.renvolia.framework.R;
import com.renvolia.framework.controller.fragment.MessageDialogFragment;
import com.renvolia.framework.utils.APKDownloadManager;

import java.util.Date;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.controller.RPMainApplication;

public class RPTVActivity extends FragmentActivity implements Observer, MessageDialogFragment.MessageDialogListener {

    protected RPMainApplication rpApp;

    protected static final int DIALOG_NETWORK_ERROR_ID = 0;

    protected static final int NETWORK_SETTINGS_ACTIVITY_RESULT_CODE = 1234;

    /**
     * Set by handleBackPress when the task root finishes while playback continues; a subclass
     * reads it in onDestroy to skip shutting the app down.
     */
    protected boolean keepAppInitialised;

    /**
     * Set on start and cleared once a duration has been sent, so a stop without a matching start
     * sends no duration event.
     */
    private Date startTime;

    /**
     * Becomes true once onDestroy has run.
     */
    protected boolean destroyed;

    /**
     * A dialog that appears when a download is in progress, allowing the user
     * to follow the progress of the download.
     */
    private ProgressDialog dlDialog;

    /**
     * The early return only leaves this method, so subclasses that call super must test
     * frameworkInitialised again before using the framework.
     */
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        rpApp = RPMainApplication.getInstance();
        if (checkIfAppWasClearedDown()) {
            return;
        }
    }


    /**
     * Returns true only after starting the leanback launch intent and finishing this activity;
     * below Lollipop it always returns false, since getLeanbackLaunchIntentForPackage needs API
     * 21.
     */
    protected boolean checkIfAppWasClearedDown() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        // check if the app was cleared
        if (!RPMainApplication.getInstance().frameworkInitialised) {
            Intent launchIntent = getPackageManager().getLeanbackLaunchIntentForPackage(getApplication().getPackageName());
            startActivity(launchIntent);
            finish();
            return true;
        }
        return false;
    }

    /**
     * The {@link APKDownloadManager} that will download the updated APK, if
     * required.
     */
    private APKDownloadManager apkDownloadManager;

    /**
     * Downloads the APK at the specified URL, and shows a progress dialog so
     * the user can follow its progress.
     * 
     * @param jsonObject
     *            A {@link JSONObject} containing the URL of the updated APK
     * @see #apkDownloadManager
     */
    public void downloadUpdatedApk(final JSONObject jsonObject) {

        // Each call replaces any previous manager; this activity is registered as its observer,
        // but the update callback below does nothing.
        apkDownloadManager = new APKDownloadManager(RPTVActivity.this, null);

        apkDownloadManager.addObserver(this);
        apkDownloadManager.setUpdateProgress(true);
        apkDownloadManager.setOverwriteExisting(true);

        runOnUiThread(new Runnable() {
            public void run() {

                try {
                    // A missing "DownloadUrl" throws JSONException and returns before any download
                    // starts or the dialog appears.
                    String downloadUrl = jsonObject.getString("DownloadUrl");
                    apkDownloadManager.startDownload(downloadUrl);
                    dlDialog = new ProgressDialog(RPTVActivity.this);
                    dlDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    dlDialog.setIndeterminate(true);
                    dlDialog.setTitle("Downloading new version...");
                    dlDialog.setMessage("Connecting...");
                    // Cancel stops the download for the same URL and then exits the whole app
                    // rather than just closing the dialog.
                    dlDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    apkDownloadManager.cancelDownload(downloadUrl);
                                    dialog.dismiss();
                                    rpApp.exit();
                                }
                            });

                    dlDialog.show();

                    // A missing "Notes" key throws here, after the dialog is already showing, so
                    // the dialog stays and only the toast is skipped.
                    String notes = jsonObject.getString("Notes");
                    if (notes != null) {
                        Toast.makeText(RPTVActivity.this, "Update info: " + "\n" + notes, Toast.LENGTH_LONG)
                                .show();
                    }
                    return;
                } catch (JSONException e) {
                    return;
                }
            }
        });
    }

    /**
     * The "NoNetwork" tag is what both dialog click handlers match on; the dialog cannot be
     * cancelled, so one of its two buttons must be used, and any exception while showing it is
     * swallowed.
     */
    protected void showNetworkErrorDialog() {
        try {
            // server unreachable - network issue (firewall or connectivity)

            MessageDialogFragment dlg = new MessageDialogFragment();
            dlg.init(getString(R.string.fatal_network_error_title_text), getString(R.string.fatal_network_error_text), true);
            dlg.setButtonText(getString(R.string.fatal_network_error_settings_button_text), getString(R.string.fatal_network_error_exit_button_text));
            dlg.setCancelable(false);
            dlg.show(getSupportFragmentManager(), "NoNetwork");
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        destroyed = true;
        // Cleared here, so later callbacks that use rpApp must check it for null.
        rpApp = null;

    }

    @Override
    public void onResume() {

        super.onResume();
        if (rpApp != null) {
            rpApp.setForeground(true);
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        if (rpApp != null) {
            rpApp.setForeground(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        analyticsPageViewStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        analyticsPageViewEnd();
    }

    protected void analyticsPageViewStart() {
        // record start time
        startTime = new Date();

        // page view
        if (rpApp != null && rpApp.analytics != null && rpApp.analytics.getStandardEventsEnabled()) {
            rpApp.analytics.sendAnalyticsPageView(getPackageName() + "." + this.getClass().getSimpleName(), "N/A", null);
        }
    }

    protected void analyticsPageViewEnd() {

        if (rpApp != null && rpApp.analytics != null && rpApp.analytics.getStandardEventsEnabled()) {
            if (startTime != null) {
                // page view duration event
                long duration = (new Date()).getTime() - startTime.getTime();
                rpApp.analytics.sendAnalyticsEvent("page", "page view duration",
                        this.getClass().getSimpleName(), duration / 1000L);
                startTime = null;
            }
            // end the analytics session for this activity
            rpApp.analytics.sendAnalyticsStopActivity(this);
        }
    }

    @Override
    public void update(Observable observable, Object data) {}

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // Dialogs without a tag are ignored.
        String tag = dialog.getTag();
        if (tag == null) {
            return;
        }

        if (tag.equalsIgnoreCase("NoNetwork")) {
            // server unreachable - network issue (firewall or connectivity)
            try {
                // The settings screen is opened for a result, but the app exits and this activity
                // finishes straight afterwards either way.
                startActivityForResult(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS), NETWORK_SETTINGS_ACTIVITY_RESULT_CODE);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            rpApp.exit();
            finish();
        } else if (tag.equalsIgnoreCase("ForceUpdateDialogFragment")) {
            // force update dialog - link to the app store

            Toast.makeText(rpApp, Build.MANUFACTURER, Toast.LENGTH_LONG).show();
            if (Build.MANUFACTURER.equalsIgnoreCase("Amazon")) {
                Uri uri = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + rpApp.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(rpApp, "Couldn't launch the Amazon App Store", Toast.LENGTH_LONG).show();
                }
            } else {
                Uri uri = Uri.parse("market://details?id=" + rpApp.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(rpApp, "Couldn't launch the Google Play", Toast.LENGTH_LONG).show();
                }
            }
            // After trying the store, the app is cleaned and this activity closed whether or not
            // the launch succeeded.
            rpApp.clean();
            finish();
        } else if (tag.equalsIgnoreCase("DisableDialogFragment")) {
            rpApp.clean();
            finish();
        }
    }

    @Override

    public void onDialogNegativeClick(DialogFragment dialog) {
        String tag = dialog.getTag();
        if (tag == null) {
            return;
        }

        if (tag.equalsIgnoreCase("NoNetwork")) {
            // server unreachable - dismissed
            rpApp.exit();
            finish();
        } else if (tag.equalsIgnoreCase("ForceUpdateDialogFragment")) {
            // force update dialog - exit
            rpApp.clean();
            finish();
        } else if (tag.equalsIgnoreCase("DisableDialogFragment")) {
            // disabled dialog - exit

            // check if there is a disabled url to launch
            String disableUrl = rpApp.config.getValue("app", "disableAppUrl");
            // Only values starting with "http" are launched; a failed launch is logged and the app
            // still cleans up.
            if (disableUrl != null && disableUrl.startsWith("http")) {
                Uri uri = Uri.parse(disableUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    com.renvolia.framework.utils.Log.w(Log.getStackTraceString(e));
                }
            }
            rpApp.clean();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the back key is routed to handleBackPress; a true result consumes the event.
            if (handleBackPress()) return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected boolean handleBackPress() {
        // With fragment back-stack entries present, false is returned so the default handling pops
        // the fragment instead of closing the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            return false;
        }

        // On the task root, on-demand playback that is not paused, or live playback, keeps the app
        // initialised and just finishes; otherwise the app exits. Non-root activities simply
        // finish.
        if (this.isTaskRoot()) {

            // Don't close the app if playback is still ongoing
            if ((rpApp.isOnDemandPlaying() && !rpApp.isOnDemandPaused()) || rpApp.isPlaying()) {
                keepAppInitialised = true;
                finish();
            } else {
                rpApp.exit();
                finish();
            }
            return true;
        } else {
            finish();
            return true;
        }
    }
}
