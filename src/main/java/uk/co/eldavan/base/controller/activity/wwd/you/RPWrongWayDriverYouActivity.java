/*
 * The "you" counterpart of the not-you screen: the same lifecycle, but with its own layout, its
 * own view model and the two you-pages. The inherited adapter is created in super.onCreate. It is
 * passed to the binding after inflation, and the view model is set up last.
 */
package uk.co.eldavan.base.controller.activity.wwd.you;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.activity.wwd.RPWrongWayDriverActivity;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.controller.fragment.wwd.you.RPWrongWayDriverFragmentYouPageOne;
import uk.co.eldavan.base.controller.fragment.wwd.you.RPWrongWayDriverFragmentYouPageTwo;
import uk.co.eldavan.base.databinding.ActivityRpwrongWayDriverYouBinding;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.viewmodel.activity.wwd.you.RPWrongWayDriverYouActivityVM;

public class RPWrongWayDriverYouActivity
        extends RPWrongWayDriverActivity<RPWrongWayDriverYouActivityVM, ActivityRpwrongWayDriverYouBinding>
        implements RPWrongWayDriverYouActivityVM.ViewInterface {
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipping the rest here leaves binding null, which bindData checks for.
        if (hasAppBeenDestroyed()) return;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rpwrong_way_driver_you, RPDataBindingComponent.getInstance(rpApp));

        // It relies on super.onCreate having already assigned the adapter.
        binding.setPagerAdapter(adapter);

        initVM();
    }

    protected void initVM() {
        vm = new RPWrongWayDriverYouActivityVM();
        vm.setView(this);
        vm.init(rpApp);
    }

    @Override public void bindData(RPWrongWayDriverYouActivityVM vm) {
        if (binding == null) return;
        binding.setViewModel(vm);
    }

    @Override public RPFragment newPageOneInstance() {
        // The page fragments receive null arguments.
        return RPWrongWayDriverFragmentYouPageOne.newInstance(null);
    }

    @Override public RPFragment newPageTwoInstance() {
        // This is the second page that the inherited adapter requests from this provider.
        return RPWrongWayDriverFragmentYouPageTwo.newInstance(null);
    }
}
