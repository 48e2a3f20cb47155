/*
 * A single static page: newInstance attaches the caller's Bundle as arguments, and onCreateView
 * inflates the page layout before building a dedicated view model. The base onCreateView receives
 * the binding and root view first; only then is the view model created, given this fragment as its
 * view and initialised with rpApp. The media-router hook and bindData are left empty.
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
import uk.co.eldavan.base.databinding.FragmentRpwrongWayDriverNotYouTwoBinding;
import uk.co.eldavan.base.viewmodel.fragment.wwd.notyou.RPWrongWayDriverFragmentNotYouTwoVM;

public class RPWrongWayDriverFragmentNotYouPageTwo extends RPFragment<RPWrongWayDriverFragmentNotYouTwoVM, RPWrongWayDriverFragmentCallback, FragmentRpwrongWayDriverNotYouTwoBinding> implements RPWrongWayDriverFragmentNotYouTwoVM.ViewInterface {
    /**
     * Android needs this public no-argument constructor to re-instantiate the fragment, which is
     * why newInstance passes data as arguments.
     */
    public RPWrongWayDriverFragmentNotYouPageTwo() {
        // Required empty public constructor
    }

    /**
     * The arguments Bundle is kept by the fragment and restored with it when the system re-creates
     * it.
     */
    public static RPFragment newInstance(Bundle bundle) {
        RPFragment rpFragment = new RPWrongWayDriverFragmentNotYouPageTwo();
        rpFragment.setArguments(bundle);
        return rpFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rpwrong_way_driver_not_you_two, container, false);
        rootView = binding.getRoot();
        super.onCreateView(inflater, container, savedInstanceState);
        // The view model is created only after the base call, so the base onCreateView sees vm as
        // null.
        initVM();
        return rootView;
    }


    /**
     * No super call here, so the base media-router setup never runs for this page.
     */
    @Override
    public void initMediaRouter() {
        // No media router button on this page
    }

    @Override
    public void bindData(RPWrongWayDriverFragmentNotYouTwoVM vm) {

    }

    protected void initVM() {
        vm = new RPWrongWayDriverFragmentNotYouTwoVM();
        vm.setView(this);
        vm.init(rpApp);
    }
}
