/*
 * Runs the settings screen. onCreateView inflates the layout and creates an RPSettingsFragmentVM
 * with this fragment as its view. The view model is initialised with the app on every onResume
 * rather than at creation. Its ViewInterface calls open the hybrid DAB settings or about
 * activities, hand the data-management and wrong-way-driver pages to the host callback, or pass
 * the activity to the onboarding and privacy managers.
 */
package uk.co.eldavan.base.controller.fragment.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.renvolia.framework.chromecast.AimChromecast;
import com.renvolia.framework.controller.activity.AimFragmentActivity;

import fr.eldavan.android.manager.RPOnBoardingManager;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.activity.about.RPAboutActivity;
import uk.co.eldavan.base.controller.activity.dab.HybridSettingsActivity;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.databinding.FragmentRpsettingsBinding;
import uk.co.eldavan.base.manager.didomi.DidomiManager;
import uk.co.eldavan.base.manager.onboarding.OnBoardingManagerType;
import uk.co.eldavan.base.utils.RPViewUtils;
import uk.co.eldavan.base.viewmodel.fragment.settings.RPSettingsFragmentVM;

public class RPSettingsFragment extends RPFragment<RPSettingsFragmentVM, RPSettingsFragmentCallback, FragmentRpsettingsBinding> implements RPSettingsFragmentVM.ViewInterface {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding and rootView are filled before the base onCreateView runs, and the method
        // returns rootView rather than the base result.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rpsettings, container, false);
        rootView = binding.getRoot();
        super.onCreateView(inflater, container, savedInstanceState);
        initVM();
        return rootView;
    }

    /**
     * Only creates the view model and links the view; init is left to onResume so it runs again
     * each time the screen returns.
     */
    private void initVM() {
        vm = new RPSettingsFragmentVM();
        vm.setView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // vm is null only if the view was never created.
        if (vm == null) return;
        vm.init(rpApp);
    }

    @Override
    public void initMediaRouter() {
        // Returns when detached; the context is still checked because it can be null even when not
        // detached.
        if (isDetached()) return;
        Context context = getContext();
        // The cast button gets its icon and is registered with AimChromecast only when casting is
        // enabled; the base initMediaRouter is called in both cases.
        if (chromecastEnabled && context != null) {
            binding.mediaRouterButton.setRemoteIndicatorDrawable(RPViewUtils.getMediaRouteButtonDrawable(context));
            AimChromecast.getInstance().addMediaRouterButton(binding.mediaRouterButton);
        }
        super.initMediaRouter();
    }

    @Override
    public void bindData(RPSettingsFragmentVM viewModel) {
        binding.setViewModel(viewModel);
    }

    // ----------
    // region ViewInterface
    // ----------

    @Override
    public void showAdvancedDABSettings() {
        // The activity is needed as the Intent's context, so nothing opens while the fragment is
        // not attached.
        if (getActivity() == null) return;

        Intent settingsIntent = new Intent(getActivity(), HybridSettingsActivity.class);
        startActivity(settingsIntent);
    }

    @Override
    public void launchAboutPage() {
        if (getActivity() == null) return;

        Intent aboutIntent = new Intent(getActivity(), RPAboutActivity.class);
        startActivity(aboutIntent);
    }

    @Override
    public void showDataManagementPage() {
        if (getActivity() == null) return;
        // The host shows this page; without a callback the request is dropped.
        if (fragmentCallback != null) {
            fragmentCallback.showDataManagementPage();
        }
    }

    @Override
    public void showWrongWayDriverPage() {
        if (getActivity() == null) return;
        // As with data management, the host shows this page.
        if (fragmentCallback != null) {
            fragmentCallback.showWrongWayDriverPage();
        }
    }

    @Override
    public void launchCategoryPreferences() {
        // The app may have no onboarding manager, in which case nothing opens.
        OnBoardingManagerType onBoardingManager = rpApp.getOnBoardingManager();
        if (onBoardingManager != null) {
            // The cast requires the host activity to be an AimFragmentActivity; any other host
            // throws ClassCastException.
            onBoardingManager.launchCategoryPreferences((AimFragmentActivity) getActivity());
        }
    }

    @Override
    public void launchLocationPreferences() {
        // Uses the RPOnBoardingManager singleton directly, not the app's onboarding manager.
        RPOnBoardingManager.getInstance().launchLocationPreferences((AimFragmentActivity) getActivity());
    }

    @Override
    public void launchPrivacyPreferences() {
        // The privacy manager is obtained with the application instance; the activity is cast as
        // above.
        DidomiManager.getInstance(RPMainApplication.getInstance()).launchPrivacyPreferences((AimFragmentActivity) getActivity());
    }

    // endregion ViewInterface

}
