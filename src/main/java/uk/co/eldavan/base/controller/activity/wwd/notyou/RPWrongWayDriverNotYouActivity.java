/*
 * Shows the "not you" variant of the wrong-way-driver pager. super.onCreate builds the pager
 * adapter. This class then inflates its own layout, gives the layout that adapter and creates its
 * view model. The adapter asks this class for the two not-you pages.
 */
package uk.co.eldavan.base.controller.activity.wwd.notyou;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.activity.wwd.RPWrongWayDriverActivity;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.controller.fragment.wwd.notyou.RPWrongWayDriverFragmentNotYouPageOne;
import uk.co.eldavan.base.controller.fragment.wwd.notyou.RPWrongWayDriverFragmentNotYouPageTwo;
import uk.co.eldavan.base.databinding.ActivityRpwrongWayDriverNotYouBinding;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.viewmodel.activity.wwd.notyou.RPWrongWayDriverNotYouActivityVM;

public class RPWrongWayDriverNotYouActivity
        extends RPWrongWayDriverActivity<RPWrongWayDriverNotYouActivityVM, ActivityRpwrongWayDriverNotYouBinding>
        implements RPWrongWayDriverNotYouActivityVM.ViewInterface {
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a destroyed app the layout is never inflated, and the view model is never created.
        if (hasAppBeenDestroyed()) return;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rpwrong_way_driver_not_you, RPDataBindingComponent.getInstance(rpApp));

        // The adapter is the one super.onCreate created, so this line must come after that call.
        binding.setPagerAdapter(adapter);

        initVM();
    }

    protected void initVM() {
        // A new view model is created on each onCreate, and it is given this activity as its view
        // before init runs.
        vm = new RPWrongWayDriverNotYouActivityVM();
        vm.setView(this);
        vm.init(rpApp);
    }

    @Override public void bindData(RPWrongWayDriverNotYouActivityVM vm) {
        if (binding == null) return;
        binding.setViewModel(vm);
    }

    @Override public RPFragment newPageOneInstance() {
        // Both pages are created with null arguments, so their content does not come from
        // arguments passed here.
        return RPWrongWayDriverFragmentNotYouPageOne.newInstance(null);
    }

    @Override public RPFragment newPageTwoInstance() {
        return RPWrongWayDriverFragmentNotYouPageTwo.newInstance(null);
    }
}
