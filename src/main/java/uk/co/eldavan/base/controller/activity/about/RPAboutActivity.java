/*
 * Sets up the about screen on top of the playbar activity. After the parent's onCreate it inflates
 * the data-bound layout with the app's binding component and installs the toolbar with an Up
 * button. It then creates the view model, registers itself as that model's view and initialises it
 * with the application. bindData attaches a view model to the layout, and initMediaRouter adds the
 * cast button before deferring to the parent.
 */
package uk.co.eldavan.base.controller.activity.about;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.renvolia.framework.chromecast.AimChromecast;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.activity.playbar.RPPlaybarActivity;
import uk.co.eldavan.base.databinding.ActivityRpaboutBinding;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.utils.RPViewUtils;
import uk.co.eldavan.base.viewmodel.activity.about.RPAboutActivityVM;

/**
 * Activity showing the about screen, binding its view to the view model
 */
public class RPAboutActivity extends RPPlaybarActivity<RPAboutActivityVM, ActivityRpaboutBinding>
        implements RPAboutActivityVM.ViewInterface {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before touching the layout when the parent reports the app was destroyed, which
        // leaves binding and vm unset.
        if (hasAppBeenDestroyed())
            return;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rpabout, RPDataBindingComponent.getInstance(rpApp));
        setSupportActionBar(binding.toolBar);
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        vm = new RPAboutActivityVM();
        // The view is attached before init so the view model already has this activity as its view
        // while it initialises.
        vm.setView(this);
        vm.init(rpApp);
    }

    @Override
    public void initMediaRouter() {
        if (chromecastEnabled) {
            binding.mediaRouterButton.setRemoteIndicatorDrawable(RPViewUtils.getMediaRouteButtonDrawable(this));
            AimChromecast.getInstance().addMediaRouterButton(binding.mediaRouterButton);
        }
        super.initMediaRouter();
    }

    @Override
    public void bindData(RPAboutActivityVM vm) {
        // A null view model leaves the existing binding unchanged.
        if (vm == null)
            return;
        binding.setViewModel(vm);
    }

}
