/*
 * Hosts the data management screen under the shared playbar activity base, filling the window edge
 * to edge under a transparent status bar. The view model gets this activity as its view before
 * init, so it can drive the page through the two callbacks: bindData attaches it to the layout
 * binding, and loadDataManagementFragment shows the fragment. The fragment's back callback closes
 * the activity.
 */
package uk.co.eldavan.base.controller.activity.datamanagment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.renvolia.framework.utils.AIMFragmentTransaction;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.activity.playbar.RPPlaybarActivity;
import uk.co.eldavan.base.controller.fragment.datamanagment.RPDataManagementFragment;
import uk.co.eldavan.base.controller.fragment.datamanagment.RPDataManagementFragmentCallback;
import uk.co.eldavan.base.databinding.ActivityRpdataManagementBinding;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.viewmodel.activity.datamanagment.RPDataManagementActivityVM;

public class RPDataManagementActivity extends RPPlaybarActivity<RPDataManagementActivityVM, ActivityRpdataManagementBinding> implements RPDataManagementActivityVM.ViewInterface, RPDataManagementFragmentCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this reports true, setup stops here, so no layout is inflated and no view model is
        // created by this method.
        if (hasAppBeenDestroyed()) {
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_rpdata_management, RPDataBindingComponent.getInstance(rpApp));

        // This call replaces all earlier system UI flags, so the light status bar bit is off
        // afterwards, which the toggle below relies on.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            // XOR flips the light status bar bit on the flags set above: it starts off, so it ends
            // on, giving dark status bar icons on API 23 and later.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        vm = new RPDataManagementActivityVM();
        vm.setView(this);
        vm.init(rpApp);
    }

    @Override
    public void onFragmentBackPressed() {
        // Back from the fragment ends the whole activity rather than popping a fragment.
        finish();
    }

    @Override
    public void loadDataManagementFragment()
    {
        new AIMFragmentTransaction.Builder(RPDataManagementFragment.class, this)
                .build()
                .execute();
    }

    @Override
    public void bindData(RPDataManagementActivityVM vm) {
        binding.setViewModel(vm);
    }
}
