/*
 * Shows the AZ screen inside the playbar activity, with a toolbar, an up button and a cast button.
 * onCreate first inflates the data-bound layout and reads an optional "title" extra. It then
 * creates the view model, attaches this activity as its view and initialises it with the
 * application and title. Through the view interface, bindData puts the view model on the binding
 * and loadAZFragment shows the AZ fragment, passing it the same intent extras.
 */
package uk.co.eldavan.base.controller.activity.az;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.renvolia.framework.chromecast.AimChromecast;
import com.renvolia.framework.utils.AIMFragmentTransaction;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.activity.playbar.RPPlaybarActivity;
import uk.co.eldavan.base.controller.fragment.az.RPAZFragment;
import uk.co.eldavan.base.controller.fragment.az.RPAZFragmentCallback;
import uk.co.eldavan.base.databinding.ActivityRpazBinding;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.utils.RPViewUtils;
import uk.co.eldavan.base.viewmodel.activity.az.RPAZActivityVM;

public class RPAZActivity extends RPPlaybarActivity<RPAZActivityVM, ActivityRpazBinding>
        implements RPAZActivityVM.ViewInterface, RPAZFragmentCallback {

    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops all further setup when the app has been destroyed, so the binding and view model
        // stay unset.
        if (hasAppBeenDestroyed())
            return;

        // Set the view
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rpaz, RPDataBindingComponent.getInstance(rpApp));
        setSupportActionBar(binding.toolBar);
        // The action bar is non-null here because the toolbar was installed on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Get the title
        Bundle extras = getIntent().getExtras();
        if (extras != null)
            title = extras.getString("title");
        // title stays null when there are no extras or no "title" key, and null is still passed to
        // setTitle and vm.init.
        setTitle(title);

        // Set the view model and initiate it
        vm = new RPAZActivityVM();
        vm.setView(this);
        vm.init(rpApp, title);
    }

    @Override
    public void initMediaRouter() {

        // Set up the Chromecast media route button
        if (chromecastEnabled) {
            binding.mediaRouterButton.setRemoteIndicatorDrawable(RPViewUtils.getMediaRouteButtonDrawable(this));
            AimChromecast.getInstance().addMediaRouterButton(binding.mediaRouterButton);
        }

        // The parent setup runs whether or not casting is enabled.
        super.initMediaRouter();
    }

    @Override
    public void bindData(RPAZActivityVM vm) {
        binding.setViewModel(vm);
    }

    @Override
    public void loadAZFragment() {
        // Load the AZ fragment
        new AIMFragmentTransaction.Builder(RPAZFragment.class, this)
                .setArgs(getIntent().getExtras())
                .build()
                .execute();
    }
}
