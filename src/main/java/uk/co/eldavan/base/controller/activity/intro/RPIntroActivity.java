/*
 * Runs the splash screen: it sets the screen orientation, shows the animated logo, and builds a
 * view model from any deep link in the launching intent. The view model then calls back through
 * the view interface to open onboarding, the phone or TV home screen, or a privacy page, or to
 * check location permission. The IntroActivity hooks initConfig and startMainActivity pass config
 * values into base-class fields and hand control to the view model on the UI thread. A denied
 * location request either proceeds with startup or shows a dialog whose buttons retry the request
 * or carry on.
 */
package uk.co.eldavan.base.controller.activity.intro;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.renvolia.framework.controller.activity.IntroActivity;
import com.renvolia.framework.lifecycle.AppLifecycleManager;

import fr.eldavan.android.view.activity.RPOnBoardingActivity;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.activity.gdpr.RPPrivacyPolicyActivity;
import uk.co.eldavan.base.databinding.ActivityRpintroBinding;
import uk.co.eldavan.base.manager.didomi.DidomiManager;
import uk.co.eldavan.base.manager.insets.WindowInsetsManager;
import uk.co.eldavan.base.manager.location.RPLocationManager;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.view.RPAnimationDrawable;
import uk.co.eldavan.base.viewmodel.activity.intro.RPIntroActivityVM;

public class RPIntroActivity extends IntroActivity implements RPIntroActivityVM.ViewInterface {

    /**
     * The same code is sent with every location request and matched in onRequestPermissionsResult,
     * so both places must keep using this constant.
     */
    private static final int REQUEST_CODE_LOCATION_PERMISSION = 3456;

    /**
     * Created lazily by getVM() and nulled in onDestroy(); any getVM() call after that builds a
     * fresh view model.
     */
    private RPIntroActivityVM vm;
    /**
     * Read once at construction; may be null, which onCreate and the start methods guard against
     * before use.
     */
    private RPMainApplication rpApp;

    ActivityRpintroBinding binding;

    @Override
    public void startOnBoarding() {
        // Base-class extras are forwarded so the onboarding screen receives the same incoming
        // data.
        final Intent onBoarding = new Intent(this, RPOnBoardingActivity.class);
        if (extras != null) {
            onBoarding.putExtras(extras);
        }
        startActivity(onBoarding);
        // Finishing removes the splash from the back stack, so Back from onboarding does not
        // return here.
        finish();
    }

    public RPIntroActivity() {
        rpApp = RPMainApplication.getInstance();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (rpApp != null) {
            // Large-screen devices follow the sensor and may rotate; other devices are locked to
            // portrait. With no application instance the orientation is left unchanged.
            if (rpApp.getResources().getBoolean(R.bool.isLargeScreen)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        setTitle(R.string.accessibility_splash_page);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rpintro);
        // Insets are watched on the root view of the binding just inflated, so this must follow
        // setContentView.
        WindowInsetsManager.getInstance().listenForInsets(this, binding.getRoot());
        getVM().bindData();
    }

    @Override
    public void onNewIntent(final Intent intent) {
        // An empty Intent is passed on, so the new intent's action, data and extras reach neither
        // the base class nor getIntent(); a deep link arriving while this screen is running does
        // not change the element id.
        super.onNewIntent(new Intent());
    }

    /**
     * Returns the cached view model or builds one, taking the element id from the last path
     * segment of a VIEW intent's URI: for example, a URI ending in /items/42 gives "42". Any other
     * action, or no URI, gives null.
     */
    private RPIntroActivityVM getVM() {
        if (vm != null) {
            return vm;
        }
        String elementId = null;
        final Intent intent = getIntent();
        if (intent != null) {
            final String action = intent.getAction();
            final Uri uri = intent.getData();
            if (Intent.ACTION_VIEW.equals(action) && uri != null) {
                elementId = uri.getLastPathSegment();
            }
        }
        vm = new RPIntroActivityVM(rpApp, elementId);
        vm.setView(this);
        return vm;
    }

    @Override
    protected void initConfig() {
        // The view model is initialised before the config URL, resource id and network and cache
        // settings are copied into the base-class fields.
        getVM().init();
        configUrl = rpApp.getConfigUrl();
        configResId = rpApp.getConfigResourceId();
        rpApp.setNetworkRequired(false);
        setPrioritiseCacheOnFrameworkInit(true);
    }

    @Override
    protected void startMainActivity(final boolean alreadyInitialised) {
        // runOnUiThread runs the call at once when already on the main thread and posts it
        // otherwise, so the view model and its view callbacks always run on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getVM().startMainActivity(alreadyInitialised);
            }
        });
    }

    @Override
    protected void onFrameworkAlreadyInitialised() {
        startMainActivity(true);
    }

    @Override
    public void onDestroy() {
        // The view model is cleared down before the reference is dropped; if vm is already null,
        // getVM() builds a new one only to clear it.
        getVM().clearDown();
        vm = null;
        binding = null;
        super.onDestroy();
    }

    @Override
    public void startHomeActivity() {
        if (rpApp == null) {
            return;
        }
        final Intent homeActivity = new Intent(this, rpApp.getHomeActivityClass());
        // CLEAR_TOP with SINGLE_TOP reuses an existing home instance in the task and removes any
        // activities above it, instead of stacking a second copy.
        homeActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            homeActivity.putExtras(extras);
        }
        startActivity(homeActivity);
        finish();
        // Called after finish() so the change to the home screen uses the short fade instead of
        // the default transition.
        overridePendingTransition(R.anim.fade_in_short, R.anim.fade_out_short);
    }

    @Override
    public void startTVHomeActivity(final boolean alreadyInitialised) {
        if (rpApp == null) {
            return;
        }
        final Intent tvHomeActivity = new Intent(this, rpApp.getHomeTVActivityClass());
        tvHomeActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The TV home receives only the initialised flag; the incoming extras are not forwarded on
        // this path.
        tvHomeActivity.putExtra("already_initialised", alreadyInitialised);
        startActivity(tvHomeActivity);
        finish();
        overridePendingTransition(R.anim.fade_in_short, R.anim.fade_out_short);
    }

    @Override
    public void bindData(final RPIntroActivityVM rpIntroActivityVM) {
        binding.setViewModel(rpIntroActivityVM);
    }

    @Override
    public void launchPrivacyPolicyPage() {
        // With a non-empty consent key the consent manager shows its own UI and this activity
        // stays open; otherwise the built-in privacy policy screen replaces the splash.
        if (rpApp != null && !RPUtils.isEmpty(rpApp.getDidomiKey())) {
            DidomiManager.getInstance(rpApp).setupUI(this);
        } else {
            Intent privacyPolicyPage = new Intent(this, RPPrivacyPolicyActivity.class);
            if (extras != null) {
                privacyPolicyPage.putExtras(extras);
            }
            startActivity(privacyPolicyPage);
            finish();
            overridePendingTransition(R.anim.fade_in_short, R.anim.fade_out_short);
        }
    }

    @Override
    public RPLocationManager.LocationPermissionStatus checkLocationPermissions() {
        // Without the base-class activity reference, no request can be made, so NOT_CHECKED is
        // returned and no prompt is shown.
        if (thisActivity == null) {
            return RPLocationManager.LocationPermissionStatus.NOT_CHECKED;
        }

        if (ContextCompat.checkSelfPermission(thisActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return RPLocationManager.LocationPermissionStatus.GRANTED;
        } else {
            // The request is asynchronous: NOT_CHECKED is returned now, and the outcome arrives
            // later in onRequestPermissionsResult with this request code.
            ActivityCompat.requestPermissions(thisActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION_PERMISSION);
            return RPLocationManager.LocationPermissionStatus.NOT_CHECKED;
        }
    }

    @Override
    public void startSplashLogoAnimation() {
        if (binding == null) {
            return;
        }
        // The drawable resource is cast to AnimationDrawable and wrapped so the view model, as
        // listener, is told about animation events.
        AnimationDrawable splashAnim =
                (AnimationDrawable) ContextCompat.getDrawable(rpApp,
                        R.drawable.splash_animation);
        RPAnimationDrawable animation = new RPAnimationDrawable(splashAnim);

        animation.setAnimationListener(vm);
        // The view shows the inner drawable while the wrapper starts it, so playback drives the
        // listener callbacks.
        binding.imgLogo.setBackground(splashAnim);
        animation.start();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final @NonNull String[] permissions, final int[] grantResults) {
        // Results that arrive after the activity is destroyed are ignored entirely, including the
        // lifecycle manager notification.
        if (destroyed) {
            return;
        }
        // The lifecycle manager is told of every permission result, whatever its request code,
        // before the location case is handled.
        AppLifecycleManager.INSTANCE.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_CODE_LOCATION_PERMISSION: {
                // An empty result array, which a cancelled request produces, falls to the denied
                // branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getVM().setLocationPermissionStatus(RPLocationManager.LocationPermissionStatus.GRANTED);
                    getVM().startMainActivity(false);
                } else {
                    getVM().setLocationPermissionStatus(RPLocationManager.LocationPermissionStatus.DENIED);

                    // A true rationale means the user refused but can still be asked, so the
                    // dialog is offered; false means no further prompt, so startup continues
                    // without location.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(thisActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        // If not granted, and can retry. Then show retry dialog.
                        showLocationPermissionRationale();
                    } else {
                        // If not granted, then we carry on.
                        getVM().startMainActivity(false);
                    }
                }
                break;
            }

        }
    }

    /**
     * Retry sends a new request with the same code, so its outcome comes back through
     * onRequestPermissionsResult; the other button records DENIED and continues startup. Both
     * buttons do nothing but dismiss once the activity is destroyed.
     */
    protected void showLocationPermissionRationale() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.android_permissions_rational_location_request);
        builder.setPositiveButton(R.string.android_permissions_rational_retry,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (!destroyed) {
                            ActivityCompat.requestPermissions(thisActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION_PERMISSION);
                        }
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(R.string.android_permissions_rational_confirmation,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (!destroyed) {
                            getVM().setLocationPermissionStatus(RPLocationManager.LocationPermissionStatus.DENIED);
                            getVM().startMainActivity(false);
                        }
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
