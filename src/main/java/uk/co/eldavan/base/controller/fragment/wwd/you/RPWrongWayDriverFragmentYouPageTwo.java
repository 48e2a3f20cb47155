/*
 * One page of fixed content with its own view model and no cast button setup. newInstance stores
 * the caller's Bundle as arguments; onCreateView inflates the layout, lets the base class take the
 * binding and root view, and then initVM creates, attaches and initialises the view model. Nothing
 * is bound into the layout from bindData.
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
import uk.co.eldavan.base.databinding.FragmentRpwrongWayDriverYouTwoBinding;
import uk.co.eldavan.base.viewmodel.fragment.wwd.you.RPWrongWayDriverFragmentYouTwoVM;

public class RPWrongWayDriverFragmentYouPageTwo extends RPFragment<RPWrongWayDriverFragmentYouTwoVM, RPWrongWayDriverFragmentCallback, FragmentRpwrongWayDriverYouTwoBinding> implements RPWrongWayDriverFragmentYouTwoVM.ViewInterface {
    /**
     * The system re-creates fragments through this public no-argument constructor, so data must
     * come through arguments.
     */
    public RPWrongWayDriverFragmentYouPageTwo() {
        // Required empty public constructor
    }

    /**
     * The Bundle set here as arguments is restored with the fragment when the system re-creates
     * it.
     */
    public static RPFragment newInstance(Bundle bundle) {
        RPFragment rpFragment = new RPWrongWayDriverFragmentYouPageTwo();
        rpFragment.setArguments(bundle);
        return rpFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rpwrong_way_driver_you_two, container, false);
        rootView = binding.getRoot();
        super.onCreateView(inflater, container, savedInstanceState);
        // The base onCreateView has already run by now, so it saw vm as null.
        initVM();
        return rootView;
    }

    /**
     * Without a super call, the base class's media-router setup is skipped for this page.
     */
    @Override
    public void initMediaRouter() {
        // No media router button on this page
    }

    @Override
    public void bindData(RPWrongWayDriverFragmentYouTwoVM vm) {

    }

    protected void initVM() {
        vm = new RPWrongWayDriverFragmentYouTwoVM();
        vm.setView(this);
        vm.init(rpApp);
    }
}
