/*
 * Shows the data management settings screen and handles its reset flow. onCreateView inflates the
 * layout and starts a view model that has this fragment as its view. When the view model asks for
 * showResetDialog, the fragment shows a confirmation dialog. Confirming tells the view model to
 * reset and then asks the host, through the callback, to restart the app. The cast button is set
 * up in the same way as on the other screens.
 */
package uk.co.eldavan.base.controller.fragment.datamanagment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.renvolia.framework.chromecast.AimChromecast;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.databinding.FragmentRpdataManagementBinding;
import uk.co.eldavan.base.utils.RPViewUtils;
import uk.co.eldavan.base.viewmodel.fragment.datamanagment.RPDataManagementFragmentVM;

public class RPDataManagementFragment extends RPFragment<RPDataManagementFragmentVM, RPDataManagementFragmentCallback, FragmentRpdataManagementBinding>
        implements RPDataManagementFragmentVM.ViewInterface {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding and root view are assigned first, so both fields are already set when the
        // superclass method runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rpdata_management, container, false);
        rootView = binding.getRoot();

        super.onCreateView(inflater, container, savedInstanceState);

        vm = new RPDataManagementFragmentVM();
        vm.setView(this);
        vm.init(rpApp);

        return rootView;
    }

    @Override
    public void bindData(RPDataManagementFragmentVM vm) {
        binding.setViewModel(vm);
    }

    /**
     * Shows the app reset warning dialog.
     */
    @Override
    public void showResetDialog() {
        // No dialog can be shown without an activity, so the request is silently dropped.
        if (getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                .setTitle(R.string.settings_reset_alert_title)
                .setMessage(R.string.settings_reset_alert_message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // continue with reset
                        if (vm != null) {
                            // The view model resets first and only then is the restart requested.
                            // If the view model is null, neither step happens.
                            vm.confirmResetApp();
                            // Without a host callback the reset still takes place, but the app is
                            // not restarted.
                            if (fragmentCallback != null) {
                                fragmentCallback.restartApp(true);
                            }
                        }
                        // The dialog is dismissed in every case, whether or not a reset was
                        // performed.
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void initMediaRouter() {
        if (isDetached()) {
            return;
        }
        final Context context = getContext();
        // The button is configured only when casting is enabled and a context exists; the
        // superclass call below always follows.
        if (chromecastEnabled && context != null) {
            binding.mediaRouterButton.setRemoteIndicatorDrawable(RPViewUtils.getMediaRouteButtonDrawable(context));
            AimChromecast.getInstance().addMediaRouterButton(binding.mediaRouterButton);
        }

        super.initMediaRouter();
    }
}
