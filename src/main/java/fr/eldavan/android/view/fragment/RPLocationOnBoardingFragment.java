/*
 * A fragment for choosing the user's location during onboarding or from settings. It shows
 * location suggestions with dividers and handles the fine-location permission. The view model
 * starts with the settings-page flag and with the app's allowUserDefinedLocations setting. It asks
 * for the permission through requestLocation, and the result comes back to it as GRANTED or
 * DENIED. When the user denies but may still be asked again, a dialog offers a retry or a
 * confirmation of the denial. Custom location changes, saves and continue state go to the fragment
 * callback. A tapped suggestion goes to the callback the view model supplies instead.
 */
package fr.eldavan.android.view.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.eldavan.android.model.OnBoardingLocationResponse;
import fr.eldavan.android.view.adapter.RPOnBoardingLocationSuggestionAdapter;
import fr.eldavan.android.viewmodel.fragment.RPLocationOnBoardingFragmentVM;
import fr.eldavan.android.viewmodel.view.OnBoardingLocationSuggestionVM;

import java.util.List;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.databinding.FragmentRplocationOnboardingBinding;
import uk.co.eldavan.base.manager.location.RPLocationManager;
import uk.co.eldavan.base.manager.onboarding.LocationOnBoardingFragmentCallback;

public class RPLocationOnBoardingFragment
        extends RPFragment<RPLocationOnBoardingFragmentVM, LocationOnBoardingFragmentCallback,
        FragmentRplocationOnboardingBinding> implements RPLocationOnBoardingFragmentVM.ViewInterface {

    public static final String EXTRA_COMING_FROM_SETTINGS_PAGE = "coming_from_settings_page";

    private RPOnBoardingLocationSuggestionAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final Bundle args = getArguments();

        // When the arguments or the key are missing, this is false.
        final boolean comingFromSettingsPage = args != null ? args.getBoolean(EXTRA_COMING_FROM_SETTINGS_PAGE, false) : false;

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rplocation_onboarding, container, false);
        binding.setLifecycleOwner(this);

        binding.recVwLocations.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                getContext(), DividerItemDecoration.VERTICAL);
        // A custom divider drawable replaces the default divider between suggestion rows.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.location_suggestions_divider));
        binding.recVwLocations.addItemDecoration(dividerItemDecoration);

        vm = new RPLocationOnBoardingFragmentVM();
        vm.setView(this);
        // The third argument comes from the application and decides whether user-defined locations
        // are allowed.
        vm.init(rpApp, comingFromSettingsPage, rpApp.allowUserDefinedLocations());

        return binding.getRoot();
    }

    @Override
    public void bindData(RPLocationOnBoardingFragmentVM vm) {
        binding.setViewModel(vm);
    }

    @Override
    public void requestLocation() {
        // The request code 7890 must match the case in onRequestPermissionsResult and the retry in
        // the rationale dialog.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                7890);
    }

    @Override
    public void onCustomLocationNameChanged(String locationName) {
        if (fragmentCallback == null) return;

        fragmentCallback.onCustomLocationNameChanged(locationName);
    }

    @Override
    public void onCustomLocationChanged(Location location) {
        if (fragmentCallback == null) return;

        fragmentCallback.onCustomLocationChanged(location);
    }

    @Override
    public void setLocationSuggestions(List<OnBoardingLocationResponse.LocationSuggestion> locations,
                                       final OnBoardingLocationSuggestionVM.ViewInterface callback) {
        if (adapter == null) {
            // Selections go to the callback supplied by the view model, not to this fragment.
            adapter = new RPOnBoardingLocationSuggestionAdapter(rpApp,
                    locations,
                    this,
                    callback);

            binding.recVwLocations.setAdapter(adapter);

            // The observer is only registered when the adapter is first created. Whenever rows are
            // inserted, for example by a later updateServices diff, the list scrolls back to the
            // first row so the new suggestions are visible.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);

                    binding.recVwLocations.scrollToPosition(0);
                }
            });
        } else {
            // Later calls diff in the new list and keep the first callback.
            adapter.updateServices(locations);
        }
    }

    @Override
    public void shouldShowContinue(boolean shouldShow) {
        if (fragmentCallback == null) return;

        fragmentCallback.shouldShowContinue(shouldShow);
    }

    @Override
    public void onLocationSaved(String location) {
        if (fragmentCallback == null) return;

        fragmentCallback.onLocationSaved(location);
    }

    /**
     * Shown to user when user has denied access to location permission and before asking
     * permission again.
     */
    protected void showLocationPermissionRationale() {
        // The dialog needs an activity, so nothing is shown once the fragment is detached.
        if (getActivity() == null) return;

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.wwd_android_permissions_rational_location_request);
        builder.setPositiveButton(R.string.android_permissions_rational_retry,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The retry uses the same request code, so its answer goes back through
                        // the same branch in onRequestPermissionsResult.
                        if (getActivity() != null) {
                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 7890);
                        }

                        dialogInterface.dismiss();
                    }
                });
        builder.setNegativeButton(R.string.android_permissions_rational_confirmation,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Choosing the confirmation records the permission as DENIED on the view
                        // model.
                        if (vm != null) {
                            vm.setLocationPermissionStatus(RPLocationManager.LocationPermissionStatus.DENIED);
                        }

                        dialogInterface.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results that arrive after detachment, or before a view model exists, are ignored.
        if (getActivity() == null || vm == null) return;

        switch (requestCode) {
            case 7890:
                // An empty grantResults array, which Android returns when the request is
                // interrupted, is treated as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    vm.setLocationPermissionStatus(RPLocationManager.LocationPermissionStatus.GRANTED);
                } else {
                    vm.setLocationPermissionStatus(RPLocationManager.LocationPermissionStatus.DENIED);

                    // The rationale is shown only when Android reports that the user may still be
                    // asked. After a permanent denial, only DENIED is recorded.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        showLocationPermissionRationale();
                    }
                }

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The adapter is detached before cleanUp, so the list no longer uses it when its
        // references are cleared.
        if (binding != null) {
            binding.recVwLocations.setAdapter(null);
            binding = null;
        }

        if (adapter != null) {
            adapter.cleanUp();
            adapter = null;
        }
    }
}
