/*
 * Hosts the onboarding flow, with RPOnBoardingActivityVM deciding which page is shown. The view
 * model calls back through the ViewInterface methods to swap in the location, categories or
 * favourite stations fragment, and finally calls startHome. Those fragments report user input
 * through the three callback interfaces, and this activity forwards it to the view model. The
 * intent extras captured in onCreate are passed on to the home activity, so anything the launcher
 * sent survives the onboarding step.
 */
package fr.eldavan.android.view.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.renvolia.framework.utils.AIMFragmentTransaction;

import fr.eldavan.android.view.fragment.RPCategoriesOnBoardingFragment;
import fr.eldavan.android.view.fragment.RPFavouriteStationsOnBoardingFragment;
import fr.eldavan.android.view.fragment.RPLocationOnBoardingFragment;
import fr.eldavan.android.viewmodel.activity.RPOnBoardingActivityVM;

import java.util.List;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.activity.RPActivity;
import uk.co.eldavan.base.databinding.ActivityRponboardingBinding;
import uk.co.eldavan.base.manager.onboarding.CategoriesOnBoardingFragmentCallback;
import uk.co.eldavan.base.manager.onboarding.FavouriteStationsOnBoardingFragmentCallback;
import uk.co.eldavan.base.manager.onboarding.LocationOnBoardingFragmentCallback;
import uk.co.eldavan.base.utils.RPDataBindingComponent;

public class RPOnBoardingActivity
        extends RPActivity<RPOnBoardingActivityVM, ActivityRponboardingBinding>
        implements RPOnBoardingActivityVM.ViewInterface,
        LocationOnBoardingFragmentCallback,
        CategoriesOnBoardingFragmentCallback,
        FavouriteStationsOnBoardingFragmentCallback {

    //region Variables
    private Bundle extras;
    //endregion

    //region LifeCycle overrides
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the app has been torn down, setup stops here and binding and vm stay unset, which
        // is why every callback below checks vm for null.
        if (hasAppBeenDestroyed()) {
            return;
        }
        // Kept so startHome can forward the same extras to the home activity.
        extras = getIntent().getExtras();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rponboarding,
                RPDataBindingComponent.getInstance(rpApp));
        binding.setLifecycleOwner(this);
        // setView comes before init, so the view is already attached whenever init runs.
        vm = new RPOnBoardingActivityVM();
        vm.setView(this);
        vm.init(rpApp);
    }

    //endregion

    //region View override
    @Override
    public void loadFavouriteStationsPage() {
        // Each load method shows its fragment with the builder's defaults; no arguments,
        // animations or back-stack options are set here.
        new AIMFragmentTransaction.Builder(RPFavouriteStationsOnBoardingFragment.class, this)
                .build().execute();
    }

    @Override
    public void loadCategoriesPage() {
        new AIMFragmentTransaction.Builder(RPCategoriesOnBoardingFragment.class, this)
                .build().execute();
    }

    @Override
    public void loadLocationPage() {
        new AIMFragmentTransaction.Builder(RPLocationOnBoardingFragment.class, this)
                .build().execute();
    }

    @Override
    public void startHome() {
        // Without the application there is no home activity class to start, so onboarding stays
        // open.
        if (rpApp == null) {
            return;
        }
        keepAppInitialised = true;
        Intent i = new Intent(this, rpApp.getHomeActivityClass());
        // CLEAR_TOP with SINGLE_TOP reuses a home activity already in the task: activities above
        // it are cleared and it gets the intent through onNewIntent instead of being created
        // again.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            i.putExtras(extras);
        }
        startActivity(i);
        finish();
        // Called straight after startActivity and finish, so the short fades replace the default
        // transition for this switch.
        overridePendingTransition(R.anim.fade_in_short, R.anim.fade_out_short);
    }
    //endregion

    //region RPActivity overrides

    @Override
    public void bindData(RPOnBoardingActivityVM vm) {
        binding.setViewModel(vm);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only delegates, so permission results are handled by RPActivity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //endregion

    //region Callback overrides
    @Override
    public void onLocationSaved(String name) {
        // No action needed
    }

    @Override
    public void onCustomLocationNameChanged(String text) {
        // vm is null when onCreate returned early; input is then dropped.
        if (vm == null) {
            return;
        }
        vm.setCustomLocationName(text);
    }

    @Override
    public void onCustomLocationChanged(Location location) {
        if (vm == null) {
            return;
        }
        vm.setCustomLocation(location);
    }

    /**
     * Fragments use this to toggle the continue control; the view model holds that state.
     */
    @Override
    public void shouldShowContinue(boolean shouldShow) {
        if (vm == null) {
            return;
        }
        vm.shouldShowContinue(shouldShow);
    }

    @Override
    public void onCategoriesSaved(List<String> selectedCategoryIds) {
        // No action needed
    }

    @Override
    public void onSelectedCategoryIdsChanged(List<String> selectedCategoryIds) {
        if (vm == null) {
            return;
        }
        // The view model receives the whole current selection each time, not a single change.
        vm.onSelectedCategoryIdsChanged(selectedCategoryIds);
    }
    //endregion
}
