/*
 * Provides the shared base for the app's screens: it wires lifecycle checks, window insets,
 * back-press handling and fragment navigation around a view model and a data binding. On creation
 * it restarts the whole app if the framework is not initialised; otherwise it fixes the
 * orientation and listens for top-inset changes, which it forwards to the view model on start and
 * on every change. Navigation methods pack a Bundle of string keys and push the target fragment
 * with the same fade animations onto the back stack. When the activity is destroyed it releases
 * its references and may shut the app down, unless a back press during playback or a restart set
 * keepAppInitialised.
 */
package uk.co.eldavan.base.controller.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.smartdevicelink.proxy.rpc.enums.LockScreenStatus;
import com.renvolia.framework.chromecast.AimChromecast;
import com.renvolia.framework.controller.activity.AimChromecastActivity;
import com.renvolia.framework.lifecycle.AppLifecycleManager;
import com.renvolia.framework.utils.AIMFragmentTransaction;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;

import fr.eldavan.android.view.fragment.RPLocationOnBoardingFragment;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.controller.fragment.az.RPAZFragment;
import uk.co.eldavan.base.controller.fragment.covid19.RPCovid19Fragment;
import uk.co.eldavan.base.controller.fragment.datamanagment.RPDataManagementFragment;
import uk.co.eldavan.base.controller.fragment.episode.RPEpisodeFragment;
import uk.co.eldavan.base.controller.fragment.homefragments.catchup.RPCatchupFragment;
import uk.co.eldavan.base.controller.fragment.homefragments.home.RPHomeFragment;
import uk.co.eldavan.base.controller.fragment.homefragments.search.RPSearchFragment;
import uk.co.eldavan.base.controller.fragment.more.RPMoreFragment;
import uk.co.eldavan.base.controller.fragment.moremenu.MoreMenuSheetDialogFragment;
import uk.co.eldavan.base.controller.fragment.settings.RPSettingsFragment;
import uk.co.eldavan.base.controller.fragment.show.RPShowFragment;
import uk.co.eldavan.base.controller.fragment.station.RPStationFragment;
import uk.co.eldavan.base.controller.fragment.station.schedule.RPStationScheduleFragment;
import uk.co.eldavan.base.controller.fragment.wwd.RPWrongWayDriverSettingsFragment;
import uk.co.eldavan.base.fordsync.LockScreenActivity;
import uk.co.eldavan.base.manager.insets.WindowInsetsManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPShareUtils;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.viewmodel.activity.RPActivityVM;

/**
 * RPActivity: Base activity that knows how to load fragments and dialog fragments
 * Also handles various sharing operations
 */
public abstract class RPActivity<T extends RPActivityVM, B extends ViewDataBinding>
        extends AimChromecastActivity
        implements RPFragment.RPFragmentCallback {

    /**
     * Captured once when the activity object is built, then nulled in onDestroy, which is why
     * later callers check it for null before use.
     */
    protected RPMainApplication rpApp = RPMainApplication.getInstance();
    /**
     * View model and binding are never assigned in this class; every use of vm here checks for
     * null first.
     */
    protected T vm;
    protected B binding;
    protected int topNotchInset;
    /**
     * When true, handlePotentialAppExit skips the app-wide exit. A back press during playback sets
     * it, and restartApp sets it from its argument.
     */
    protected boolean keepAppInitialised;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // super runs first, even when the app turns out to be uninitialised, so the framework's
        // own setup always happens.
        super.onCreate(savedInstanceState);

        // Returning early skips the orientation, Glide and inset setup, because restartApp has
        // already finished every activity in this task.
        if (hasAppBeenDestroyed()) {
            // App has been destroyed, return now because no further checks need to be done
            // and restart the app
            restartApp(false);
            return;
        }

        setOrientation();
        // Uses Glide's LOW memory category, which shrinks its in-memory caches below the default
        // size for as long as this screen is created.
        Glide.get(this).setMemoryCategory(MemoryCategory.LOW);

        // Registered here and removed in onDestroy; without the removal the singleton inset field
        // would keep this activity reachable after it is gone.
        WindowInsetsManager.getInstance().topInset.addOnPropertyChangedCallback(onWindowInsetChangeListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pushes the current inset on every start, so a value that changed while the activity was
        // stopped still reaches the view model.
        setTopInset(WindowInsetsManager.getInstance().topInset);
    }

    private void setTopInset(ObservableField<Integer> topInset) {
        if (topInset == null) {
            return;
        }

        // The observable may hold null before any inset is known; the view model then gets 0
        // instead of null.
        Integer topInsetValue = topInset.get();
        if (vm != null) {
            this.vm.setTopNotchInset((topInsetValue == null) ? 0 : topInsetValue);
        }
    }

    /**
     * Reads the singleton field again instead of using the sender, so setTopInset always gets the
     * same ObservableField type.
     */
    private Observable.OnPropertyChangedCallback onWindowInsetChangeListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(final Observable sender, final int propertyId) {
            setTopInset(WindowInsetsManager.getInstance().topInset);
        }
    };


    /**
     * Set screen orientation
     * Note: Need to ensure that the particular screen (activity) doesn't
     * break when a device sensor is trying to rotate between the correct dimensions
     */
    protected void setOrientation() {
        if (this.rpApp == null) {
            return;
        }

        // isLargeScreen is a resource boolean, so its value depends on the device's resource
        // qualifiers: large screens follow the sensor and may rotate, all others stay locked to
        // portrait.
        if (this.rpApp.getResources().getBoolean(R.bool.isLargeScreen)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void restartApp(final boolean keepAppInitialised) {
        Log.i("restartApp()");
        // Stored before the activities finish, so the onDestroy that finishAffinity triggers reads
        // this value in handlePotentialAppExit.
        this.keepAppInitialised = keepAppInitialised;
        // If the package has no launch activity the method returns without finishing anything.
        final Intent intent = getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
        if (intent == null) {
            return;
        }
        // CLEAR_TASK together with NEW_TASK makes the launcher activity start in a fresh task,
        // discarding every activity stacked above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Finishes this activity and every activity below it in the same task that shares its
        // affinity.
        ActivityCompat.finishAffinity(this);
    }

    public void initMediaRouter() {
        // chromecastEnabled is inherited; cast discovery starts only when it is set.
        if (chromecastEnabled) {
            AimChromecast.getInstance().startCastDiscovery();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same framework check as onCreate; here there is no restart, only nothing further is
        // done.
        if (hasAppBeenDestroyed()) {
            // App has been destroyed, return now because no further checks need to be done
            return;
        }

        // When the connected car reports that a lock screen is required, it is shown over the app
        // on every resume until the status changes.
        if (LockScreenActivity.LOCKSCREEN_STATUS == LockScreenStatus.REQUIRED) {
            final Intent intent = new Intent(RPActivity.this, LockScreenActivity.class);
            // NEW_TASK starts the lock screen in its own task; EXCLUDE_FROM_RECENTS keeps it out
            // of the recents list, and NO_USER_ACTION suppresses this activity's onUserLeaveHint
            // for the switch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intent);
        }
    }

    /**
     * Update the current device orientation
     *
     * @param newConfig : New device config
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Update the orientation
        if (this.rpApp != null) {
            // The application keeps the latest orientation so other code can read it without an
            // activity reference.
            this.rpApp.setDeviceOrientation(newConfig.orientation);
        }
    }

    @Override
    public void onDestroy() {
        // clearDown runs before the reference is dropped, while the view model is still reachable.
        if (this.vm != null) {
            this.vm.clearDown();
        }
        WindowInsetsManager.getInstance().topInset.removeOnPropertyChangedCallback(onWindowInsetChangeListener);
        this.vm = null;
        this.binding = null;
        this.rpApp = null;

        // Runs before super.onDestroy, while isTaskRoot still reflects this activity's place in
        // its task.
        handlePotentialAppExit();

        super.onDestroy();
    }

    protected void handlePotentialAppExit() {
        // Exits only when all four hold: this is the task's root activity, nothing asked to keep
        // the app alive, the app is not midway through initialising, and it has finished
        // initialising. For example, a back press while radio plays sets keepAppInitialised, so
        // playback survives the finish.
        if (isTaskRoot()
                && !this.keepAppInitialised
                && !RPMainApplication.getInstance().isAppInitialising()
                && RPMainApplication.getInstance().isAppInitialised()) {
            // Exit the whole app / shut down / close everything
            RPMainApplication.getInstance().exit();
        }
    }

    /**
     * Three buttons map to the view model: positive "rate" calls ratingDialogPositive, neutral
     * "cancel" calls ratingDialogCancel and negative "later" calls ratingDialogNegative.
     */
    public void showContextualRatingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(R.string.rate_app_dialog_title);
        builder.setMessage(R.string.rate_app_dialog_message);
        builder.setPositiveButton(R.string.rate_app_dialog_rate_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With no view model the click handler returns before calling it or dismissing the
                // dialog.
                if (vm == null) {
                    return;
                }
                vm.ratingDialogPositive();
                dialog.dismiss();
            }
        });
        builder.setNeutralButton(R.string.rate_app_dialog_cancel_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (vm == null) {
                    return;
                }
                vm.ratingDialogCancel();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.rate_app_dialog_later_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (vm == null) {
                    return;
                }
                vm.ratingDialogNegative();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public void rateApp() {
        if (this.rpApp == null) {
            return;
        }

        // Delegates to the application, passing this activity as the context the rating flow runs
        // in.
        this.rpApp.rateApp(this);
    }

    protected boolean hasAppBeenDestroyed() {
        // If the framework hasn't been initialised
        // then the base framework variables will be null, so we don't want to do extra stuff and trigger NPE
        return !(RPMainApplication.getInstance().frameworkInitialised);
    }

    public int getTopNotchInset() {
        return topNotchInset;
    }

    @Override
    protected boolean handleBackPress() {
        // Ignore if app is null for some reason
        if (app == null) {
            // app is the inherited framework application, separate from rpApp.
            return false;
        }

        /**
         * 1. If backstack is empty / user is on a home screen then we need to check if app is playing
         * 2. If app is not playing then kill app
         * 3. If app is playing leave it in a running state havent been destroyed,
         * this will allow continuity when users go back into the app, seamless
         * failover back into the active radio session
         */
        if (this.mFragmentManager.getBackStackEntryCount() == 0 || currentFragmentIsAHomeFragment()) {
            if (isTaskRoot()) {
                // && binds tighter than ||, so this reads (on-demand playing and not paused) or
                // live playing. A paused on-demand item with no live radio therefore leads to a
                // full exit.
                if (this.app.isOnDemandPlaying() && !this.app.isOnDemandPaused()
                        || this.app.isPlaying()) {
                    // App is playing radio
                    // Recreate / do not destroy
                    this.keepAppInitialised = true;
                    finish();
                    return true;
                }

                // Not playing: shut the app down before finishing the last activity.
                this.app.exit();

                finish();

                // we've handled the back press
                return true;
            }
        }

        // base handles the backpress
        // i.e. base pops the backstack
        return false;
    }

    protected boolean currentFragmentIsAHomeFragment() {
        if (this.mCurrentFragment == null) {
            return false;
        }

        // Compares exact classes, so a subclass of one of these home fragments is not treated as a
        // home fragment.
        Class currentFragmentClass = mCurrentFragment.getClass();

        return currentFragmentClass == RPHomeFragment.class
                || currentFragmentClass == RPCatchupFragment.class
                || currentFragmentClass == RPSearchFragment.class;
    }

    @Override
    public void onFragmentBackPressed() {
        final FragmentManager fm = getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        // Pops the top back stack entry of the support fragment manager, whichever activity
        // subclass hosts the fragment.
        fm.popBackStack();
    }

    @Override
    public void loadShowPage(@NonNull final Services.Service service,
                             final boolean openSingleEpisode) {
        if (this.rpApp == null || service == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // Both IDs travel as strings under fixed keys; episode_view tells the show fragment
        // whether a single episode was asked for.
        bundle.putString("service_id", service.getODServiceId());
        bundle.putString("series_id", service.getSeriesId());
        bundle.putBoolean("episode_view", openSingleEpisode);

        if (!openSingleEpisode) {
            // Fragment tags here are Class.toString() values, that is "class " followed by the
            // fully qualified name, so the comparison must use the same form.
            if (Utils.safeStringCompare(RPShowFragment.class.toString(), mCurrentFragmentTag)) {
                //We're already on the show page, so just replace the fragment
                String replaceTag = RPShowFragment.class.toString();
                // Four fade animation resources, passed identically by every navigation call in
                // this class.
                int[] anim = new int[]{
                        R.anim.fade_in,
                        R.anim.fade_out,
                        R.anim.fade_in,
                        R.anim.fade_out
                };
                // The transaction must be opened before removing and attaching, and committed only
                // after both, so the old and new show pages swap in one commit.
                ensureTransaction(anim);
                removeFragment(getFragment(mCurrentFragmentTag, null), anim);
                RPShowFragment newFragment = new RPShowFragment();
                newFragment.setArguments(bundle);
                // The replacement keeps the same tag, so a further request while on this page
                // takes this branch again instead of stacking another show page.
                mCurrentFragment = attachFragment(com.renvolia.framework.R.id.lytContentFrame, newFragment, replaceTag, true, anim);
                mCurrentFragmentTag = replaceTag;
                commitTransactions();
            } else {
                // Coming from any other screen, the show page is pushed onto the back stack so
                // back returns to the caller.
                new AIMFragmentTransaction.Builder(RPShowFragment.class, this)
                        .setArgs(bundle)
                        .setAnim(new int[]{
                                R.anim.fade_in,
                                R.anim.fade_out,
                                R.anim.fade_in,
                                R.anim.fade_out
                        })
                        .setAddToBackStack(true)
                        .build()
                        .execute();
            }
        } else {
            // Same in-place swap as the show branch, keyed on the episode fragment's tag.
            if (Utils.safeStringCompare(RPEpisodeFragment.class.toString(), mCurrentFragmentTag)) {
                //We're already on the Episode page, so just replace the fragment
                String replaceTag = RPEpisodeFragment.class.toString();
                int[] anim = new int[]{
                        R.anim.fade_in,
                        R.anim.fade_out,
                        R.anim.fade_in,
                        R.anim.fade_out
                };
                ensureTransaction(anim);
                removeFragment(getFragment(mCurrentFragmentTag, null), anim);
                RPEpisodeFragment newFragment = new RPEpisodeFragment();
                newFragment.setArguments(bundle);
                mCurrentFragment = attachFragment(com.renvolia.framework.R.id.lytContentFrame, newFragment, replaceTag, true, anim);
                mCurrentFragmentTag = replaceTag;
                commitTransactions();
            } else {
                new AIMFragmentTransaction.Builder(RPEpisodeFragment.class, this)
                        .setArgs(bundle)
                        .setAnim(new int[]{
                                R.anim.fade_in,
                                R.anim.fade_out,
                                R.anim.fade_in,
                                R.anim.fade_out
                        })
                        .setAddToBackStack(true)
                        .build()
                        .execute();
            }
        }
    }

    @Override
    public void loadStationPage(@NonNull final Services.Service service) {
        if (this.rpApp == null || service == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // The station page needs both the live ID and the on-demand ID, under separate keys.
        bundle.putString("service_id", service.getLiveServiceId());
        bundle.putString("service_od_id", service.getODServiceId());
        new AIMFragmentTransaction.Builder(RPStationFragment.class, this)
                .setArgs(bundle)
                .setAnim(new int[]{
                        R.anim.fade_in,
                        R.anim.fade_out,
                        R.anim.fade_in,
                        R.anim.fade_out
                })
                .setAddToBackStack(true)
                .build()
                .execute();
    }

    @Override
    public void loadMorePage(final RPSection section,
                             Services.Service service) {
        if (section == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // The bundle built above stays unused in this branch; showStationSchedule builds its own,
        // and does nothing when service is null.
        if (section.sectionType == RPSection.SectionType.WHATS_ON_CATCHUP) {
            // Open the whats on/catchup screen only - provide it the service
            showStationSchedule(service);
        } else {
            if (section.sectionType == RPSection.SectionType.SEARCH_STATIONS ||
                    section.sectionType == RPSection.SectionType.SEARCH_EPISODES) {
                // Search sections append the query in quotes: title "Stations" with query "jazz"
                // gives Stations "jazz". Without rpApp the plain title is used.
                bundle.putString("more_page_title", this.rpApp == null
                        ? section.title.get() : section.title.get() + " \"" + this.rpApp.getSearchQuery() + "\"");
            } else {
                bundle.putString("more_page_title", section.title.get());
            }
            bundle.putString("no_content_text", section.emptyStateTitle);
            bundle.putInt("section_type", section.sectionType.getValue());
            bundle.putBoolean("can_manual_refresh", section.canManualRefresh);
            // service_id is optional; without a service the more page opens with only the section
            // data.
            if (service != null) {
                bundle.putString("service_id", service.getId());
            }
            new AIMFragmentTransaction.Builder(RPMoreFragment.class, this)
                    .setArgs(bundle)
                    .setAnim(new int[]{
                            R.anim.fade_in,
                            R.anim.fade_out,
                            R.anim.fade_in,
                            R.anim.fade_out
                    })
                    .setAddToBackStack(true)
                    .build()
                    .execute();
        }
    }

    @Override
    public void loadMorePage(final RPSection section,
                             @NonNull final String searchQuery) {
        // Do nothing
    }

    @Override
    public void loadAZPage(RPSection.SectionType sectionType,
                           String letter) {
        // Both arguments are required; a null sectionType or letter opens nothing.
        if (sectionType == null || letter == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("jump_to_letter", letter);
        // The title always comes from the all-stations string resource, whatever letter is passed.
        bundle.putString("title", getString(R.string.header_all_stations_title));
        bundle.putInt("section_type", sectionType.getValue());
        new AIMFragmentTransaction.Builder(RPAZFragment.class, this)
                .setArgs(bundle)
                .setAnim(new int[]{
                        R.anim.fade_in,
                        R.anim.fade_out,
                        R.anim.fade_in,
                        R.anim.fade_out
                })
                .setAddToBackStack(true)
                .build()
                .execute();
    }

    @Override
    public void loadCategoriesPage(RPSection.SectionType sectionType,
                                   String categoryId,
                                   String categoryName) {
        // Reuses the A–Z fragment, with the category name as its title and the section type passed
        // as its integer value.
        Bundle bundle = new Bundle();
        bundle.putString("title", categoryName);
        bundle.putInt("section_type", sectionType.getValue());
        new AIMFragmentTransaction.Builder(RPAZFragment.class, this)
                .setArgs(bundle)
                .setAnim(new int[]{
                            R.anim.fade_in,
                            R.anim.fade_out,
                            R.anim.fade_in,
                            R.anim.fade_out
                        })
                .setAddToBackStack(true)
                .build()
                .execute();
    }

    @Override
    public void loadLocationPrefPage() {
        Bundle args = new Bundle();
        // Flag read by the onboarding fragment so it knows it was opened from settings rather than
        // first-run onboarding.
        args.putBoolean("coming_from_settings_page", true);

        new AIMFragmentTransaction.Builder(RPLocationOnBoardingFragment.class, this)
                .setArgs(args)
                .setAnim(new int[]{
                        R.anim.fade_in,
                        R.anim.fade_out,
                        R.anim.fade_in,
                        R.anim.fade_out
                })
                .setAddToBackStack(true)
                .build()
                .execute();
    }

    /**
     * Load the settings fragment.
     */
    public void loadSettingsPage() {
        new AIMFragmentTransaction.Builder(RPSettingsFragment.class, this)
                .setAnim(new int[]{
                        R.anim.fade_in,
                        R.anim.fade_out,
                        R.anim.fade_in,
                        R.anim.fade_out
                })
                .setAddToBackStack(true)
                .build()
                .execute();
    }

    /**
     * Load the data management fragment.
     */
    public void showDataManagementPage() {
        new AIMFragmentTransaction.Builder(RPDataManagementFragment.class, this)
                .setAnim(new int[]{
                        R.anim.fade_in,
                        R.anim.fade_out,
                        R.anim.fade_in,
                        R.anim.fade_out
                })
                .setAddToBackStack(true)
                .build()
                .execute();
    }

    @Override
    public void showWrongWayDriverPage() {
        new AIMFragmentTransaction.Builder(RPWrongWayDriverSettingsFragment.class, this)
                .setAnim(new int[]{
                        R.anim.fade_in,
                        R.anim.fade_out,
                        R.anim.fade_in,
                        R.anim.fade_out
                })
                .setAddToBackStack(true)
                .build()
                .execute();
    }

    @Override
    public void showCovid19Page() {
        new AIMFragmentTransaction.Builder(RPCovid19Fragment.class, this)
                .setAnim(new int[]{
                        R.anim.fade_in,
                        R.anim.fade_out,
                        R.anim.fade_in,
                        R.anim.fade_out
                })
                .setAddToBackStack(true)
                .build()
                .execute();
    }

    @Override
    public void showStationSchedule(Services.Service service) {
        if (service == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("service_id", service.getId());

        // Open the schedule page only
        new AIMFragmentTransaction.Builder(RPStationScheduleFragment.class, this)
                .setArgs(args)
                .setAnim(new int[]{
                        R.anim.fade_in,
                        R.anim.fade_out,
                        R.anim.fade_in,
                        R.anim.fade_out
                })
                .setAddToBackStack(true)
                .build()
                .execute();
    }

    public void applyDisplayMetrics(DisplayMetrics displayMetrics) {
        // Fills the caller's DisplayMetrics in place from the default display; nothing is
        // returned.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    @Override
    public void onShare(Services.Service service) {
        if (this.rpApp == null || service == null) {
            return;
        }

        // The subject is computed before the asynchronous message callback.
        final String emailSubject = RPUtils.getShareSubject(this.rpApp);
        RPUtils.generateShareMessage(this, this.rpApp, service, new RPUtils.ShareMessageCallback() {
            @Override
            public void onComplete(String shareMessage) {
                // A null message from generateShareMessage means there is nothing to share, so no
                // image is made and no share sheet opens.
                if (shareMessage == null) {
                    // Nothing to share
                    return;
                }
                // Generate an image to share for the service
                final String imagePath = RPUtils.generateShareImage(service);

                // Share via share intent
                share(emailSubject, shareMessage, imagePath, service);
            }
        });
    }

    public void onShareSeries(Services.Service service) {
        if (this.rpApp == null || service == null) {
            return;
        }

        final String emailSubject = RPUtils.getShareSubject(this.rpApp);
        // Same flow as onShare, but the message text comes from the series variant.
        RPUtils.generateSeriesShareMessage(this, this.rpApp, service, new RPUtils.ShareMessageCallback() {
            @Override
            public void onComplete(String shareMessage) {
                if (shareMessage == null) {
                    // Nothing to share
                    return;
                }
                // Generate an image to share for the service
                final String imagePath = RPUtils.generateShareImage(service);

                // Share via share intent
                share(emailSubject, shareMessage, imagePath, service);
            }
        });
    }

    /**
     * Call to invoke a share request
     *
     * @param emailSubject: Email subject
     * @param shareText:    Share message
     * @param generatedImagePath:  Local image path to share
     * @param service:      Service being shared
     */
    public void share(final String emailSubject, final String shareText, final String generatedImagePath, final Services.Service service) {
        // Forwards the text, the generated image path, the launcher drawable and the service to
        // RPShareUtils.
        RPShareUtils.share(RPActivity.this, shareText, generatedImagePath, R.drawable.launcher, service);
    }

    @Override
    public void showMore(final Services.Service service, RPSection.SectionType sectionType) {
        // Skips the sheet once the activity is finishing or destroyed, so no dialog fragment is
        // attached to a fragment manager that is being torn down.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        MoreMenuSheetDialogFragment bottomSheetDialogFragment = MoreMenuSheetDialogFragment.newInstance(service, sectionType);
        // The fixed tag lets the fragment manager find the sheet again by name.
        bottomSheetDialogFragment.show(getSupportFragmentManager(), "MoreMenuSheetDialogFragment");
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // After the framework's handling, the result is also passed to the app lifecycle manager
        // together with this activity.
        AppLifecycleManager.INSTANCE.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
