/*
 * Settings screen built on the play bar base. It binds its layout, draws content behind a
 * transparent status bar, then creates a view model that calls back through this activity to bind
 * data, load the settings fragment and open the data management and wrong-way-driver screens. Back
 * from the fragment closes the activity.
 */
package uk.co.eldavan.base.controller.activity.settings;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.renvolia.framework.utils.AIMFragmentTransaction;

import java.util.List;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.activity.datamanagment.RPDataManagementActivity;
import uk.co.eldavan.base.controller.activity.playbar.RPPlaybarActivity;
import uk.co.eldavan.base.controller.activity.wwd.RPWrongWayDriverSettingsActivity;
import uk.co.eldavan.base.controller.fragment.settings.RPSettingsFragment;
import uk.co.eldavan.base.controller.fragment.settings.RPSettingsFragmentCallback;
import uk.co.eldavan.base.databinding.ActivityRpsettingsBinding;
import uk.co.eldavan.base.manager.onboarding.CategoriesOnBoardingFragmentCallback;
import uk.co.eldavan.base.manager.onboarding.LocationOnBoardingFragmentCallback;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.viewmodel.activity.settings.RPSettingsActivityVM;

public class RPSettingsActivity extends RPPlaybarActivity<RPSettingsActivityVM, ActivityRpsettingsBinding>
        implements RPSettingsActivityVM.ViewInterface,
        RPSettingsFragmentCallback,
        CategoriesOnBoardingFragmentCallback,
        LocationOnBoardingFragmentCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops before any binding or view model work when the app was destroyed; otherwise
        // bindData would run against no binding.
        if (hasAppBeenDestroyed()) return;
        // data binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rpsettings, RPDataBindingComponent.getInstance(rpApp));
        // set content behind status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The status bar is made transparent because the layout flags above let content draw
        // beneath it.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // XOR flips the light-status-bar bit: it is set if it was clear and cleared if it was
            // already set. The flag is available only from API 23, hence the version check.
            flags ^= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
        // create the vm
        initVM();
    }

    /**
     * Runs after the binding exists, since bindData writes straight into binding.
     */
    protected void initVM() {
        // create the vm and init
        vm = new RPSettingsActivityVM();
        vm.setView(this);
        vm.init(rpApp);
    }

    @Override
    public void initMediaRouter() {
        super.initMediaRouter();
    }

    @Override
    public void onFragmentBackPressed() {
        // Back from the settings fragment ends the whole activity rather than popping the
        // fragment.
        finish();
    }

    @Override
    public void loadSettingsFragment() {
        new AIMFragmentTransaction.Builder(RPSettingsFragment.class, RPSettingsActivity.this)
                .build()
                .execute();
    }

    @Override
    public void bindData(RPSettingsActivityVM vm) {
        // set the view models
        binding.setViewModel(vm);
    }

    @Override
    public void showDataManagementPage() {
        // Goes through the play bar startActivity override, so an expanded bar collapses after the
        // new page opens.
        Intent downloadedCategoriesIntent = new Intent(this, RPDataManagementActivity.class);
        startActivity(downloadedCategoriesIntent);
    }

    @Override
    public void showWrongWayDriverPage() {
        Intent intent = new Intent(this, RPWrongWayDriverSettingsActivity.class);
        startActivity(intent);
    }

    /**
     * The onboarding and fragment callbacks below have empty bodies, so their events go no further
     * than this activity.
     */
    @Override
    public void onSelectedCategoryIdsChanged(List<String> selectedCategoryIds) {

    }

    @Override
    public void onLocationSaved(String locationId) {

    }

    @Override
    public void onCustomLocationNameChanged(String name) {

    }

    @Override
    public void onCustomLocationChanged(Location location) {

    }

    @Override
    public void onCategoriesSaved(List<String> selectedCategoryIds) {

    }

    @Override
    public void shouldShowContinue(boolean shouldShowContinue) {

    }
}
