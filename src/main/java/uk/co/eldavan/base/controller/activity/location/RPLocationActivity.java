/*
 * Shows a location screen that sits on the playbar base activity, with a toolbar that has an Up
 * button and an optional cast button. onCreate inflates the layout, creates the view model and
 * passes it the application; the view model then calls back through the view interface to bind
 * itself to the layout and to load the location fragment. Setup stops early when the application
 * has been destroyed.
 */
package uk.co.eldavan.base.controller.activity.location;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.renvolia.framework.chromecast.AimChromecast;
import com.renvolia.framework.utils.AIMFragmentTransaction;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.activity.playbar.RPPlaybarActivity;
import uk.co.eldavan.base.controller.fragment.location.RPLocationFragment;
import uk.co.eldavan.base.controller.fragment.location.RPLocationFragmentCallback;
import uk.co.eldavan.base.databinding.ActivityRplocationBinding;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.utils.RPViewUtils;
import uk.co.eldavan.base.viewmodel.activity.location.RPLocationActivityVM;

public class RPLocationActivity extends RPPlaybarActivity<RPLocationActivityVM, ActivityRplocationBinding>
        implements RPLocationActivityVM.ViewInterface, RPLocationFragmentCallback {

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning here leaves binding and vm unset, so nothing below may run on a destroyed
        // application.
        if (hasAppBeenDestroyed()) return;

        binding = DataBindingUtil.setContentView(this, R.layout.activity_rplocation, RPDataBindingComponent.getInstance(rpApp));
        setSupportActionBar(binding.toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        vm = new RPLocationActivityVM();
        vm.setView(this);
        vm.init(rpApp);
    }

    @Override
    public void initMediaRouter() {
        // The cast button is configured only when casting is enabled, but the base media-router
        // setup always runs afterwards.
        if (chromecastEnabled) {
            binding.mediaRouterButton.setRemoteIndicatorDrawable(RPViewUtils.getMediaRouteButtonDrawable(this));
            AimChromecast.getInstance().addMediaRouterButton(binding.mediaRouterButton);
        }
        super.initMediaRouter();
    }

    @Override
    public void loadAZFragment() {
        // The location fragment is opened with no arguments.
        new AIMFragmentTransaction.Builder(RPLocationFragment.class, this)
                .build()
                .execute();
    }

    @Override
    public void bindData(final RPLocationActivityVM vm) {
        binding.setViewModel(vm);
    }

}
