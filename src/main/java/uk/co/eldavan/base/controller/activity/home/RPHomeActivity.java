package uk.co.eldavan.base.controller.activity.home;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.Fragment;

import com.ryanharter.android.tooltips.ToolTip;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.renvolia.framework.utils.AIMFragmentTransaction;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import uk.co.eldavan.base.Constants;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.activity.playbar.RPPlaybarActivity;
import uk.co.eldavan.base.controller.adapter.home.RPHomePage;
import uk.co.eldavan.base.controller.fragment.datamanagment.RPDataManagementFragmentCallback;
import uk.co.eldavan.base.controller.fragment.episode.RPEpisodeFragmentCallback;
import uk.co.eldavan.base.controller.fragment.homefragments.catchup.RPCatchupFragment;
import uk.co.eldavan.base.controller.fragment.homefragments.catchup.RPCatchupFragmentCallback;
import uk.co.eldavan.base.controller.fragment.homefragments.home.RPHomeFragment;
import uk.co.eldavan.base.controller.fragment.homefragments.home.RPHomeFragmentCallback;
import uk.co.eldavan.base.controller.fragment.homefragments.search.RPSearchFragment;
import uk.co.eldavan.base.controller.fragment.homefragments.search.RPSearchFragmentCallback;
import uk.co.eldavan.base.controller.fragment.moremenu.MoreMenuSheetDialogCallback;
import uk.co.eldavan.base.controller.fragment.settings.RPSettingsFragmentCallback;
import uk.co.eldavan.base.controller.fragment.show.RPShowFragmentCallback;
import uk.co.eldavan.base.controller.fragment.station.RPStationFragmentCallback;
import uk.co.eldavan.base.controller.fragment.wwd.RPWrongWayDriverSettingsFragmentCallback;
import uk.co.eldavan.base.databinding.ActivityRphomeBinding;
import uk.co.eldavan.base.fordsync.SdlReceiver;
import uk.co.eldavan.base.manager.onboarding.CategoriesOnBoardingFragmentCallback;
import uk.co.eldavan.base.manager.onboarding.LocationOnBoardingFragmentCallback;
import uk.co.eldavan.base.manager.wrongwaydriver.RPWrongWayDriverManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.tooltip.RPToolTip;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.view.RPToolTipLayout;
import uk.co.eldavan.base.view.RPToolTipView;
import uk.co.eldavan.base.viewmodel.activity.home.RPHomeActivityVM;

/**
 * Home activity hosting the PlayBar.
 * There are multiple fragments with this activity: RPHomeFragment, RPSearchFragment and RPCatchupFragment
 */
public class RPHomeActivity extends RPPlaybarActivity<RPHomeActivityVM, ActivityRphomeBinding> implements RPHomeActivityVM.ViewInterface, DataBindingComponent, RPHomeFragmentCallback, RPSearchFragmentCallback, RPCatchupFragmentCallback, RPSettingsFragmentCallback, RPDataManagementFragmentCallback, RPWrongWayDriverSettingsFragmentCallback, RPStationFragmentCallback, MoreMenuSheetDialogCallback, LocationOnBoardingFragmentCallback, CategoriesOnBoardingFragmentCallback, RPShowFragmentCallback, RPEpisodeFragmentCallback {

    private boolean cameFromPlayerNotification;
    private boolean alarmEditRequest;
    private String newEpisodeSeriesIdExtra;
    private RPWrongWayDriverManager.RoleType wwdRole;
    private FutureTask<Void> futureDeepLinkTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the app has already been torn down, no binding or view model is created. Later
        // callbacks guard on vm, rpApp or hasAppBeenDestroyed() for that reason.
        if (hasAppBeenDestroyed()) {
            return;
        }

        // get intent extras for this activity
        final Intent intent = getIntent();
        if (intent != null) {
            final Bundle extras = intent.getExtras();
            if (extras != null) {
                // Both flags are overwritten on every launch, so a missing key resets them to
                // false rather than keeping an earlier request.
                cameFromPlayerNotification = extras.getBoolean("came_from_player_notification");
                alarmEditRequest = extras.getBoolean("alarm_edit_request");
                if (extras.containsKey("wwd_role")) {
                    final int roleTypeIndex = extras.getInt("wwd_role");
                    // The enum is rebuilt from its int index, so the sender must put the same
                    // index that RoleType.valueOf(int) expects.
                    wwdRole = RPWrongWayDriverManager.RoleType.valueOf(roleTypeIndex);
                } else if (extras.containsKey("show_series")){
                    newEpisodeSeriesIdExtra = extras.getString("show_series");
                }
            }
        }

        // setup activity content view using DataBindingUtil
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rphome, RPDataBindingComponent.getInstance(rpApp));

        // lay the content out behind the status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // setup default tabs
        List<Integer> tabIds = new ArrayList<>();
        // The tab ids and titles are paired by index, so both lists must stay the same length and
        // in the same order.
        tabIds.add(R.id.home_tab_home);
        tabIds.add(R.id.home_tab_discover);
        tabIds.add(R.id.home_tab_search);
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.nav_live));
        tabTitles.add(getString(R.string.nav_shows));
        tabTitles.add(getString(R.string.nav_search));

        setStatusBarStyle(true);

        // The view model is created after the binding exists, because its init can call bindData,
        // which writes to binding.
        initVM(tabIds, tabTitles);
    }

    /**
     * This is a protected hook so subclasses can supply a different tab set or view model setup.
     */
    protected void initVM(List<Integer> tabIds, List<String> tabTitles) {
        vm = new RPHomeActivityVM();
        vm.setView(this);
        vm.init(rpApp, R.layout.home_tab_layout, tabIds, tabTitles);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Log.d("onNewIntent()");

        // rpApp can be null here if onCreate returned early. In that case nothing is handled, not
        // even a restart.
        if (rpApp == null) {
            return;
        } else if (hasAppBeenDestroyed()) { // check if the application is dead, and handing
            // A dead application is restarted instead of trying to route this intent.
            restartApp(false);
            return;
        }

        if (intent != null) {
            final Bundle extras = intent.getExtras();
            if (extras != null) {
                cameFromPlayerNotification = extras.getBoolean("came_from_player_notification");
                alarmEditRequest = extras.getBoolean("alarm_edit_request");
                if (extras.containsKey("wwd_role")) {
                    final int roleTypeIndex = extras.getInt("wwd_role");
                    wwdRole = RPWrongWayDriverManager.RoleType.valueOf(roleTypeIndex);
                } else if (extras.containsKey("show_series")){
                    newEpisodeSeriesIdExtra = extras.getString("show_series");
                }
            }

            // The extras above are still stored without vm; they are then picked up by onResume
            // even though the deep link is skipped.
            if (vm == null) {
                return;
            }

            // Handle deeplink: the returned task is run in onResume
            futureDeepLinkTask = vm.handleAnyDeepLink();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        if (hasAppBeenDestroyed()) {
            return;
        }

        // check if the app was started from the player notification, and expand the player if the player is playing
        if (cameFromPlayerNotification) {
            // Each flag is cleared before it is acted on, so a later resume without a new intent
            // does not repeat the action.
            cameFromPlayerNotification = false;
            if (rpApp.isPlaying() || rpApp.isOnDemandPlaying()) {
                // The panel is expanded on a post so that it happens after layout. The destroyed
                // check covers the activity finishing before the runnable runs.
                binding.slidingLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if(!destroyed) {
                            binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                        }
                    }
                });
            }
        }

        // check if the alarm page needs to be loaded
        if (alarmEditRequest) {
            alarmEditRequest = false;
            loadAlarmPage();
        }

        // Show any available content
        if (newEpisodeSeriesIdExtra != null) {
            ObservableArrayList<Services.Service> favouriteOnDemands = rpApp.getFavouriteOnDemands();
            // Every favourite whose series id matches gets its own loadShowPage call, so duplicate
            // entries open the page more than once. When nothing matches, the id is still cleared.
            for(int i=0; i<favouriteOnDemands.size();i++){
                Services.Service show = favouriteOnDemands.get(i);
                if(show!=null){
                    if(Utils.safeStringCompare(show.getSeriesId(), newEpisodeSeriesIdExtra)){
                        loadShowPage(show, true);
                    }
                }
            }
            newEpisodeSeriesIdExtra = null;
        }

        // handle wrong way driver notification on resume
        if (vm != null) {
            // This is called on every resume, with null when no wrong way driver role arrived. The
            // role is cleared afterwards so it is handled only once.
            vm.handlePendingPushMessage(wwdRole);
            // reset wwd role
            wwdRole = null;
        }

        // start the deep link task prepared in onNewIntent
        if(futureDeepLinkTask != null){
            // The task is run synchronously on the UI thread and dropped, so each deep link
            // executes at most once.
            futureDeepLinkTask.run();
            futureDeepLinkTask = null;
        }

    }

    @Override
    public void bindData(RPHomeActivityVM vm) {
        binding.setViewModel(vm);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // check if the current fragment is the RPHomeFragment, if so detach and attach the fragment so it is rebuilt with the new configuration
        if(mCurrentFragment!=null && mCurrentFragment.getClass() == RPHomeFragment.class){
            RPHomeFragment homeFragment = (RPHomeFragment)mCurrentFragment;
            int currentPosition = homeFragment.getCurrentHeaderPosition(); // get the current position
            Bundle args;
            // Existing arguments are reused so their other keys survive; only
            // header_start_position is added or replaced.
            if(homeFragment.getArguments()==null){
                args = new Bundle();
            } else {
                args = homeFragment.getArguments();
            }
            // add the current header position to the arguments and set on the fragment
            args.putInt("header_start_position", currentPosition);
            homeFragment.setArguments(args);
            // detach and attach to re inflate the fragment, keeping the current position
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in,R.anim.fade_out,R.anim.fade_in,R.anim.fade_out)
                    .detach(homeFragment)
                    .attach(homeFragment)
                    .commit();
        }

    }

    @Override
    public Fragment getFragment(String fragmentTag, Bundle fragArgs) {
        // if the fragment can't be found by the tag,
        // and we're trying to load the home page fragment
        // and the current fragment is the same as the home page fragment, return the current fragment instead of re-creating and animating in.
        if (mFragmentManager.findFragmentByTag(fragmentTag) == null && Utils.safeStringCompare(fragmentTag, RPHomeFragment.class.toString()) && currentFragmentIsHome()){
            return mCurrentFragment;
        } else {
            return super.getFragment(fragmentTag, fragArgs);
        }
    }

    private boolean currentFragmentIsHome() {
        if(mCurrentFragment == null) {
            return false;
        }
        return mCurrentFragment.getClass() == RPHomeFragment.class;
    }

    @Override
    public void onLocationSaved(String stationDescription) {
        // Both onboarding save callbacks simply pop the onboarding screen off the back stack.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onCategoriesSaved(List<String> selectedCategories) {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onCustomLocationChanged(Location location) {
        // nothing to handle
    }

    @Override
    public void onSelectedCategoryIdsChanged(List<String> categoryIds) {
        // nothing to handle
    }

    @Override
    public void onCustomLocationNameChanged(String name) {
        // nothing to handle
    }

    @Override
    public void searchFocusChanged(boolean hasFocus) {
        if (vm == null) {
            return;
        }
        // The footer is hidden while the search field has focus and shown again when focus leaves.
        vm.setFooterVisible(!hasFocus);
    }

    @Override
    public void resetScrollPositionsForCurrentPage() {
        // nothing to handle
    }

    @Override
    public void checkContextualRating() {
        if (rpApp == null) {
            return;
        }
        rpApp.checkContextualRating(this);
    }

    @Override
    public void startSDLService() {
        // The SDL query is posted to the UI thread because this callback may arrive from
        // elsewhere.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdlReceiver.queryForConnectedService(RPHomeActivity.this);
            }
        });
    }

    @Override
    public void showMyRadioDotToolTip(final RPToolTip toolTip) {
        if (toolTip == null) {
            return;
        }

        final RPToolTipView toolTipView = new RPToolTipView(this);
        toolTipView.setTitle(toolTip.title);
        toolTipView.setSubTitle(toolTip.subTitle);
        toolTipView.setButtonTitle(toolTip.buttonText);
        // The tooltip is anchored on the my radio tab. It is silently skipped when either the
        // anchor or the activity-level container is absent from the current layout.
        final ViewGroup lytToolTipAnchorPlaybar = (ViewGroup) binding.tabLayout.findViewById(R.id.home_tab_my_radio);
        final RPToolTipLayout lytTooltipContainerPlaybar = (RPToolTipLayout) findViewById(R.id.tooltipContainerActivityLevel);
        if (lytToolTipAnchorPlaybar == null || lytTooltipContainerPlaybar == null) {
            return;
        }
        // The tooltip is posted so the anchor has been laid out before the tooltip is measured
        // against it.
        lytToolTipAnchorPlaybar.post(new Runnable() {
            @Override
            public void run() {
                ToolTip tooltip = new ToolTip.Builder(RPHomeActivity.this)
                        .anchor(lytToolTipAnchorPlaybar)
                        .gravity(Gravity.BOTTOM)
                        .color(ContextCompat.getColor(RPHomeActivity.this, R.color.rp_color))
                        .pointerSize(35)
                        .contentView(toolTipView)
                        .build();
                lytTooltipContainerPlaybar.addTooltip(tooltip, toolTip, true);
            }
        });
    }

    @Override
    public void loadPage(RPHomePage.Page page) {
        // handle loading the correct page from the home pages
        switch (page) {
            case HOME:
                setStatusBarStyle(true);
                loadFragment(RPHomeFragment.class, null, true);
                break;
            case CATCHUP:
                setStatusBarStyle(true);
                loadFragment(RPCatchupFragment.class, null, true);
                break;
            case SEARCH:
                // The search page uses dark icons on a transparent bar, while the other pages use
                // light icons on the tinted bar. It is also the only page given a non-null, empty
                // argument bundle.
                setStatusBarStyle(false);
                loadFragment(RPSearchFragment.class, new Bundle(), true);
                break;
        }
    }

    @Override
    public void setFutureDeepLinkTask(FutureTask<Void> deepLinkTask){
        this.futureDeepLinkTask = deepLinkTask;
    }

    /**
     * Called when the user requests a permission request, but we need to show some further information as to why we need the permission
     * @param messageId - resource message id
     * @param requestCode - Permission id
     */
    protected void showLocationPermissionRationale(int messageId, final int requestCode) {
        //Create an AlertDialog super class
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);

        //Set the app name as the title
        alertBuilder.setTitle(R.string.app_name);

        //Set the dialog message from string resources
        alertBuilder.setMessage(messageId);

        alertBuilder.setPositiveButton(R.string.android_permissions_rational_retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retry only re-requests ACCESS_FINE_LOCATION, using the original request code, so
                // the result comes back into onRequestPermissionsResult.
                ActivityCompat.requestPermissions(RPHomeActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        requestCode);
                dialog.dismiss();
            }
        });

        alertBuilder.setNegativeButton(R.string.android_permissions_rational_confirmation, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertBuilder.create().show();
    }

    /**
     * Handle the permission requests when the user replies to the permission question
     * @param requestCode - permission id
     * @param permissions - permissions being requested
     * @param grantResults - grant response (if user accepted or denied the permissions)
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are dropped while there is no view model, even though the handling below uses
        // only rpApp.
        if (vm == null) {
            return;
        }
        switch (requestCode) {
            case Constants.REQUEST_PERMISSION_FINE_LOCATION_WWD:
                // An empty grantResults, as when the request is interrupted, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    rpApp.setWrongWayDriverEnabled(true);
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showLocationPermissionRationale(R.string.wwd_android_permissions_rational_location_request, Constants.REQUEST_PERMISSION_FINE_LOCATION_WWD);
                }
                break;
            case Constants.REQUEST_PERMISSION_FINE_LOCATION_APP: // location monitoring permission
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    rpApp.withPermissionStartMonitoringLocation(false);
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showLocationPermissionRationale(R.string.android_permissions_rational_location_request, Constants.REQUEST_PERMISSION_FINE_LOCATION_APP);
                }
                break;
        }
    }

    @Override
    public void shouldShowContinue(boolean show) {
        // Not used for home page
    }

    /**
     * Change the status bar light/dark styling
     *
     * @param darkStatusBarLightText - true for light icons on a translucent dark status bar, false for dark icons on a transparent status bar
     */
    protected void setStatusBarStyle(boolean darkStatusBarLightText) {

        // Below API 23 the status bar always gets the translucent dark tint, because the
        // light-icon flag used further down only exists from API 23 (M). Otherwise dark icons on a
        // transparent bar could end up unreadable.
        if (android.os.Build.VERSION.SDK_INT > 22) {
            // 0x30000000 is an ARGB colour: alpha 0x30 (48 of 255, about 19% opacity) over black.
            getWindow().setStatusBarColor(darkStatusBarLightText ? 0x30000000 : Color.TRANSPARENT);
        } else {
            getWindow().setStatusBarColor(0x30000000);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // The 0xf000 mask isolates the high system-UI flag bits that include
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. The first two branches are no-ops when the flag is
            // already in the requested state.
            if (darkStatusBarLightText && (decorView.getSystemUiVisibility()
                    & 0xf000) == 0) {

            } else if (!darkStatusBarLightText && (decorView.getSystemUiVisibility()
                    & 0xf000) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) {

            } else {
                // XOR is only reached when light text is requested and the flag is currently set,
                // so XOR clears it. Running XOR when the flag was clear would set it instead,
                // which is why the no-op branches must stay ahead of this one.
                decorView.setSystemUiVisibility(darkStatusBarLightText
                        ? decorView.getSystemUiVisibility() ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Loads a fragment using the fragment transaction client
     * @param fragmentClass - Class of the fragment to load
     * @param bundle - Arguments to set on the fragment before loading it to the screen
     * @param addToBackStack - boolean to add fragment to the back stack
     */
    protected void loadFragment(Class fragmentClass, Bundle bundle, boolean addToBackStack){
        // The same fade animations are used for enter, exit, pop-enter and pop-exit.
        new AIMFragmentTransaction.Builder(fragmentClass, this)
                .setArgs(bundle)
                .setAddToBackStack(addToBackStack)
                .setAnim(new int[]{R.anim.fade_in,R.anim.fade_out,R.anim.fade_in,R.anim.fade_out})
                .build()
                .execute();
    }

    @Override
    public void onDestroy() {
        Log.d("onDestroy()");
        super.onDestroy();
    }

}
