/*
 * Shows the splash advert through data binding and hands control to a new view model. onCreateView
 * inflates the layout, creates the view model, registers this fragment as its view and initialises
 * it with the application. bindData attaches the view model to the layout. The navigation methods
 * forward to fragmentCallback and do nothing when no callback is attached, so a detached splash
 * screen cannot start a home activity.
 */
package uk.co.eldavan.base.controller.fragment.splashad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.databinding.FragmentSplashAdvertBinding;
import uk.co.eldavan.base.viewmodel.fragment.splashad.RPSplashAdFragmentVM;

public class RPSplashAdFragment extends RPFragment<RPSplashAdFragmentVM,
        RPSplashAdFragmentCallback, FragmentSplashAdvertBinding>
        implements RPSplashAdFragmentVM.ViewInterface {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding and root view are assigned before the base onCreateView runs, and the view
        // model is created only after it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_splash_advert,
                container, false);
        rootView = binding.getRoot();
        super.onCreateView(inflater, container, savedInstanceState);

        vm = new RPSplashAdFragmentVM();
        // The cast picks the ViewInterface overload of setView for this fragment.
        vm.setView((RPSplashAdFragmentVM.ViewInterface)this);
        vm.init(rpApp);

        return rootView;
    }

    @Override
    public void bindData(RPSplashAdFragmentVM vm) {
        binding.setViewModel(vm);
    }

    @Override
    public void initMediaRouter() {
        // overridden so that none of the media router initialisation is performed
    }

    @Override
    public void startHomeActivity() {
        // A null callback means no host is listening, so the request is dropped.
        if (fragmentCallback == null) return;
        fragmentCallback.startHomeActivity();
    }

    @Override
    public void startTVHomeActivity() {
        if (fragmentCallback == null) return;
        fragmentCallback.startTVHomeActivity();
    }

    @Override
    public void toast(int resId) {

    }
}
