/*
 * Runs easy mode inside the playbar base and lets the screen rotate with the device. Its view
 * model decides when to open settings or the wrong way driver page, warn that there are no
 * favourites, or ask for fine location access. The permission result is mapped to GRANTED or
 * DENIED and passed back to the view model. On denial, a rationale dialog may offer a retry, which
 * asks again with the same request code, so the result returns through the same path.
 */
package uk.co.eldavan.base.controller.activity.easymode;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.activity.playbar.RPPlaybarActivity;
import uk.co.eldavan.base.controller.activity.settings.RPSettingsActivity;
import uk.co.eldavan.base.controller.activity.wwd.RPWrongWayDriverSettingsActivity;
import uk.co.eldavan.base.databinding.ActivityRpeasyModeBinding;
import uk.co.eldavan.base.manager.location.RPLocationManager;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.viewmodel.activity.easymode.RPEasyModeActivityVM;

public class RPEasyModeActivity extends RPPlaybarActivity<RPEasyModeActivityVM, ActivityRpeasyModeBinding> implements RPEasyModeActivityVM.ViewInterface {

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // When this reports true, setup stops before the layout and view model are created.
        if (hasAppBeenDestroyed()) {
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_rpeasy_mode, RPDataBindingComponent.getInstance(rpApp));

        vm = new RPEasyModeActivityVM();
        vm.setView(this);
        // The flag is true only when the activity is being recreated from saved state, for example
        // after a rotation, which this screen allows.
        vm.init(rpApp, savedInstanceState != null);
    }

    @Override
    protected void setOrientation()
    {
        // SENSOR follows the device's sensor, so all rotations are allowed here, unlike a fixed
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    public void bindData(RPEasyModeActivityVM vm) {
        binding.setViewModel(vm);
    }

    @Override
    public void loadSettingsPage() {
        startActivity(new Intent(this, RPSettingsActivity.class));
    }

    @Override
    public void showNoFavouritesDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(R.string.easy_mode_no_favourites_title);
        builder.setMessage(R.string.easy_mode_no_favourites_message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
    @Override
    public void requestForLocationPermission() {
        // Request code 7890 must match the case in onRequestPermissionsResult and the retry in the
        // rationale dialog, or the result is ignored.
        ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 7890);
    }

    @Override
    public void loadWWDPage() {
        startActivity(new Intent(this, RPWrongWayDriverSettingsActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result can arrive after the activity has begun finishing, so nothing is updated and
        // no dialog is shown then.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        switch (requestCode) {
            case 7890:
                // An empty result array, which Android delivers when a request is interrupted,
                // counts as denied, as does an explicit denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    vm.setLocationPermissionStatus(RPLocationManager.LocationPermissionStatus.GRANTED);
                } else {
                    vm.setLocationPermissionStatus(RPLocationManager.LocationPermissionStatus.DENIED);
                    // Android returns false here once the user has chosen not to be asked again,
                    // so the rationale is shown only while asking again can still work.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        showLocationPermissionRationale();
                    }
                }
                break;
        }
    }

    protected void showLocationPermissionRationale() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.wwd_android_permissions_rational_location_request);

        // Set up the buttons
        builder.setPositiveButton(R.string.android_permissions_rational_retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The activity may have closed while the dialog was open, so the permission is
                // only asked for again if it is still alive.
                if (!isFinishing() && !isDestroyed()) {
                    ActivityCompat.requestPermissions(RPEasyModeActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            7890);
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.android_permissions_rational_confirmation, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The same DENIED status as the original result is set again here, with a null
                // check on vm before use.
                if (vm != null) {
                    vm.setLocationPermissionStatus(RPLocationManager.LocationPermissionStatus.DENIED);
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
