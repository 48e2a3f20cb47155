/*
 * Base fragment for play-bar containers: each time it resumes with a view model that has a play
 * bar and with an app instance, it hands the view model the app's current-service observer.
 */
package uk.co.eldavan.base.controller.fragment.playbar;

import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.viewmodel.fragment.playbar.RPPlaybarFragmentVM;

/**
 * Base class for a Play-bar container fragment.
 */

public class RPPlaybarFragment<T extends RPPlaybarFragmentVM, Z extends RPFragment.RPFragmentCallback, B extends ViewDataBinding>
        extends RPFragment<T, Z, B> {

    @Override
    public void onResume() {
        super.onResume();
        // With no view model or no play bar, the service stays whatever it was before the resume.
        if (vm == null || vm.playBar == null) return;
        if (rpApp == null) return;
        vm.setCurrentService(rpApp.getCurrentServiceObserver());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vm == null || vm.playBar == null) return;
        if (rpApp == null) return;
    }

}
