/*
 * Displays one fixed layout with a view model of its own and no media-router button. Callers
 * obtain it through newInstance, which sets their Bundle as the fragment's arguments. During
 * onCreateView the layout is inflated, the base class is handed binding and root view, and then
 * initVM builds the view model, attaches this fragment as its view and initialises it.
 */
package uk.co.eldavan.base.controller.fragment.wwd.you;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.controller.fragment.wwd.RPWrongWayDriverFragmentCallback;
import uk.co.eldavan.base.databinding.FragmentRpwrongWayDriverYouOneBinding;
import uk.co.eldavan.base.viewmodel.fragment.wwd.you.RPWrongWayDriverFragmentYouOneVM;

public class RPWrongWayDriverFragmentYouPageOne extends RPFragment<RPWrongWayDriverFragmentYouOneVM, RPWrongWayDriverFragmentCallback, FragmentRpwrongWayDriverYouOneBinding> implements RPWrongWayDriverFragmentYouOneVM.ViewInterface {
    /**
     * Kept public and argument-free because the system uses it to rebuild the fragment after
     * recreation.
     */
    public RPWrongWayDriverFragmentYouPageOne() {
        // Required empty public constructor
    }

    /**
     * Input goes through setArguments so that it is restored along with the fragment.
     */
    public static RPFragment newInstance(Bundle bundle) {
        RPFragment rpFragment = new RPWrongWayDriverFragmentYouPageOne();
        rpFragment.setArguments(bundle);
        return rpFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rpwrong_way_driver_you_one, container, false);
        rootView = binding.getRoot();
        super.onCreateView(inflater, container, savedInstanceState);
        // Called after the base onCreateView, so vm is not yet set during that call.
        initVM();
        return rootView;
    }

    /**
     * The empty override without super leaves the base media-router handling out for this page.
     */
    @Override
    public void initMediaRouter() {
        // No media router button on this page
    }

    protected void initVM() {
        vm = new RPWrongWayDriverFragmentYouOneVM();
        vm.setView(this);
        vm.init(rpApp);
    }

    @Override
    public void bindData(RPWrongWayDriverFragmentYouOneVM vm) {

    }
}
