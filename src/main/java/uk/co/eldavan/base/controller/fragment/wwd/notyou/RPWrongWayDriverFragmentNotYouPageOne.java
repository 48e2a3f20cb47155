/*
 * Shows one fixed page layout backed by its own view model, with no binding variables set and no
 * media-router setup. Instances come from newInstance, which stores the given Bundle as fragment
 * arguments. Creating the view inflates the layout, gives the binding and root view to the base
 * class, then builds and initialises the view model.
 */
package uk.co.eldavan.base.controller.fragment.wwd.notyou;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.controller.fragment.wwd.RPWrongWayDriverFragmentCallback;
import uk.co.eldavan.base.databinding.FragmentRpwrongWayDriverNotYouOneBinding;
import uk.co.eldavan.base.viewmodel.fragment.wwd.notyou.RPWrongWayDriverFragmentNotYouOneVM;

public class RPWrongWayDriverFragmentNotYouPageOne extends RPFragment<RPWrongWayDriverFragmentNotYouOneVM, RPWrongWayDriverFragmentCallback, FragmentRpwrongWayDriverNotYouOneBinding> implements RPWrongWayDriverFragmentNotYouOneVM.ViewInterface {

    /**
     * Returns the base RPFragment type so callers can handle the pages alike; arguments survive
     * fragment recreation, unlike constructor parameters.
     */
    public static RPFragment newInstance(Bundle bundle) {
        RPFragment rpFragment = new RPWrongWayDriverFragmentNotYouPageOne();
        rpFragment.setArguments(bundle);
        return rpFragment;
    }

    /**
     * The framework re-creates fragments through this public no-argument constructor, so any input
     * has to travel in the arguments.
     */
    public RPWrongWayDriverFragmentNotYouPageOne () {}


    // Inflate the view for the fragment based on layout XML
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rpwrong_way_driver_not_you_one, container, false);
        rootView = binding.getRoot();
        super.onCreateView(inflater, container, savedInstanceState);
        // initVM runs after the base onCreateView, so vm is null while that call executes.
        initVM();
        return rootView;
    }


    /**
     * Overriding without calling super also skips the base class's media-router work.
     */
    @Override
    public void initMediaRouter() {
        // No media router button on this page
    }

    protected void initVM() {
        vm = new RPWrongWayDriverFragmentNotYouOneVM();
        vm.setView(this);
        vm.init(rpApp);
    }

    @Override
    public void bindData(RPWrongWayDriverFragmentNotYouOneVM vm) {

    }
}
