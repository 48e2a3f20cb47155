/*
 * Settings fragment that binds its view model into the layout and implements the view model's view
 * interface: it requests fine location permission, opens a terms URL and sets up the media-router
 * button. onCreateView inflates the layout, passes the binding and root view to the base class,
 * then creates and initialises the view model. Permission answers come back through
 * onRequestPermissionsResult. That method reports GRANTED or DENIED to the view model and may show
 * a rationale dialog, whose retry button starts the same request again.
 */
package uk.co.eldavan.base.controller.fragment.wwd;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.renvolia.framework.chromecast.AimChromecast;
import com.renvolia.framework.utils.Utils;

import uk.co.eldavan.base.Constants;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.databinding.FragmentWrongWayDriverSettingsBinding;
import uk.co.eldavan.base.manager.location.RPLocationManager;
import uk.co.eldavan.base.utils.RPViewUtils;
import uk.co.eldavan.base.viewmodel.fragment.wwd.RPWrongWayDriverSettingsFragmentVM;

public class RPWrongWayDriverSettingsFragment extends RPFragment<RPWrongWayDriverSettingsFragmentVM, RPWrongWayDriverSettingsFragmentCallback, FragmentWrongWayDriverSettingsBinding> implements RPWrongWayDriverSettingsFragmentVM.ViewInterface {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wrong_way_driver_settings, container, false);
        rootView = binding.getRoot();

        // The base onCreateView runs only after binding and rootView are assigned and before the
        // view model exists, so vm is still null during that call.
        super.onCreateView(inflater, container, savedInstanceState);

        vm = new RPWrongWayDriverSettingsFragmentVM();
        // setView comes before init so the view model already holds this fragment as its view when
        // init runs.
        vm.setView(this);
        vm.init(rpApp);

        return rootView;
    }
    
    @Override
    public void bindData(RPWrongWayDriverSettingsFragmentVM vm) {
        // Hands the view model to the layout's data-binding variable so layout expressions read
        // from it.
        binding.setViewModel(vm);
    }

    @Override
    public void initMediaRouter() {
        // A detached fragment skips both its own button setup and the base call.
        if (isDetached()) {
            return;
        }

        Context context = getContext();

        // The button is wired only when casting is enabled and a context exists; otherwise it
        // stays as inflated, but the base method below still runs.
        if (chromecastEnabled && context != null) {
            binding.mediaRouterButton.setRemoteIndicatorDrawable(RPViewUtils.getMediaRouteButtonDrawable(context));
            AimChromecast.getInstance().addMediaRouterButton(binding.mediaRouterButton);
        }

        super.initMediaRouter();
    }

    @Override
    public void requestForLocationPermission() {
        // The answer arrives in onRequestPermissionsResult under this request code, the only code
        // that method acts on.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, Constants.REQUEST_PERMISSION_FINE_LOCATION_WWD);
    }

    @Override
    public void showWrongWayDriverTerms(String termsUrl) {
        // With no host activity or an empty URL, nothing is opened.
        if (getActivity() == null || Utils.isEmpty(termsUrl)) {
            return;
        }

        // ACTION_VIEW with the parsed URI leaves the choice of the handling app to the system.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(termsUrl));
        startActivity(intent);
    }

    /**
     * Show the user a notice explaining the location permission request.
     */
    protected void showLocationPermissionRationale() {
        if (getActivity() == null) {
            return;
        }

        // The builder needs the activity as its context, which is why a missing activity returns
        // early above.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.wwd_android_permissions_rational_location_request);

        // Retry repeats the request with the same code, so its answer runs through
        // onRequestPermissionsResult again and can bring this dialog back.
        builder.setPositiveButton(R.string.android_permissions_rational_retry, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                // Request for location permission
                if (getActivity() != null) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, Constants.REQUEST_PERMISSION_FINE_LOCATION_WWD);
                }

                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.android_permissions_rational_confirmation, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // When the dialog was opened from a denied result, DENIED is already set, so this
                // repeats that state; vm is checked for null before use.
                if (vm != null) {
                    vm.setLocationPermissionStatus(RPLocationManager.LocationPermissionStatus.DENIED);
                }

                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String permissions[], @NonNull int[] grantResults) {
        // The base class sees the result first; results that arrive with no activity or view model
        // are then dropped.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (getActivity() == null || vm == null) {
            return;
        }

        switch (requestCode) {
            case Constants.REQUEST_PERMISSION_FINE_LOCATION_WWD: {
                // Android delivers an empty grantResults array when the request is interrupted,
                // and that case counts as a denial; only the first entry is read because one
                // permission is requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    vm.setLocationPermissionStatus(RPLocationManager.LocationPermissionStatus.GRANTED);
                } else {
                    // permission denied
                    vm.setLocationPermissionStatus(RPLocationManager.LocationPermissionStatus.DENIED);

                    // This returns false after a "don't ask again" denial, so the dialog appears
                    // only while a new request can still prompt the user.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        // Explain why location permission is needed
                        showLocationPermissionRationale();
                    }
                }
                break;
            }
        }
    }
}
