/*
 * Hosts the wrong-way-driver settings screen. onCreate inflates the layout, draws it under a
 * transparent status bar and then creates the view model. The view model is handed this activity
 * as its view, and through that interface the binding receives the view model and the settings
 * fragment is shown. When the fragment reports a back press, the whole activity finishes.
 */
package uk.co.eldavan.base.controller.activity.wwd;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.renvolia.framework.utils.AIMFragmentTransaction;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.activity.playbar.RPPlaybarActivity;
import uk.co.eldavan.base.controller.fragment.wwd.RPWrongWayDriverSettingsFragment;
import uk.co.eldavan.base.controller.fragment.wwd.RPWrongWayDriverSettingsFragmentCallback;
import uk.co.eldavan.base.databinding.ActivityRpwrongWayDriverSettingsBinding;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.viewmodel.activity.wwd.RPWrongWayDriverSettingsActivityVM;

public class RPWrongWayDriverSettingsActivity
        extends RPPlaybarActivity<RPWrongWayDriverSettingsActivityVM, ActivityRpwrongWayDriverSettingsBinding>
        implements RPWrongWayDriverSettingsActivityVM.ViewInterface, RPWrongWayDriverSettingsFragmentCallback {
    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class may report that the app was torn down; returning here leaves binding and
        // vm unset.
        if (hasAppBeenDestroyed()) return;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rpwrong_way_driver_settings, RPDataBindingComponent.getInstance(rpApp));

        // transparent status bar drawn behind the layout, with dark icons..
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // With LAYOUT_FULLSCREEN the content already extends under the status bar, so a
        // transparent colour lets it show through.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // The light-status-bar flag only exists from API 23, so older devices keep light icons.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // The previous call set only STABLE and FULLSCREEN, so the XOR turns LIGHT_STATUS_BAR
            // on and gives dark icons; calling it a second time would turn them off again.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // setup the VM..
        initVM();
    }

    protected void initVM() {
        vm = new RPWrongWayDriverSettingsActivityVM();
        // The view is attached before init, so it is already in place for anything init does.
        vm.setView(this);
        vm.init(rpApp);
    }

    @Override public void onFragmentBackPressed() {
        // finish this activity
        finish();
    }

    @Override public void bindData(RPWrongWayDriverSettingsActivityVM vm) {
        // binding stays null when onCreate returned early, and the call is then ignored.
        if (binding == null) return;
        binding.setViewModel(vm);
    }

    @Override public void displaySettingsFragment() {
        // The transaction targets the settings fragment class, with this activity as its host.
        final AIMFragmentTransaction transaction = new AIMFragmentTransaction.Builder(RPWrongWayDriverSettingsFragment.class, this).build();
        transaction.execute();
    }
}
