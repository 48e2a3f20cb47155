/*
 * Shows a station's "more" menu as a bottom sheet. newInstance puts the service and section type
 * both in fields and in the argument bundle, and onCreateView rebuilds them from the bundle when
 * the fields are empty. onCreateView then creates an RPMoreMenuFragmentVM with this fragment as
 * its view. The view model calls back through the ViewInterface methods, which pass schedule and
 * share requests to the host activity captured in onAttach, show toasts, dismiss the dialog, or
 * put the view model on the binding. onCreateDialog keeps the dialog so close can dismiss it, and
 * on large screens expands the sheet when it is shown.
 */
package uk.co.eldavan.base.controller.fragment.moremenu;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.databinding.FragmentBottomSheetMoreDialogBinding;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.viewmodel.fragment.moremenu.RPMoreMenuFragmentVM;

public class MoreMenuSheetDialogFragment extends BottomSheetDialogFragment implements RPMoreMenuFragmentVM.ViewInterface {

    /**
     * Set in onCreateView; bindData does nothing while it is still null, before the layout is
     * inflated.
     */
    private FragmentBottomSheetMoreDialogBinding binding;
    /**
     * The host activity, cast in onAttach; it is null before attach, so the forwarding methods
     * return without acting.
     */
    private MoreMenuSheetDialogCallback fragmentCallback;

    /**
     * Kept from onCreateDialog so the show listener and close can reach the same dialog.
     */
    private Dialog dialog;

    /**
     * Bundle keys written by newInstance and read back in onCreateView.
     */
    private static final String SERVICE_ID = "service_id", SECTION_TYPE = "section_type";

    /**
     * Set directly by newInstance; when the system recreates the fragment both fields start null
     * and are refilled from the arguments.
     */
    private Services.Service service;
    private RPSection.SectionType sectionType;

    /**
     * The station's id and the section type also go in the arguments, so a fragment the system
     * recreates through its default constructor finds its station again.
     */
    public static MoreMenuSheetDialogFragment newInstance(Services.Service service, RPSection.SectionType sectionType) {
        MoreMenuSheetDialogFragment fragment = new MoreMenuSheetDialogFragment();
        fragment.setStyle(R.style.SheetDialog, R.style.SheetDialog);
        fragment.service = service;
        fragment.sectionType = sectionType;
        Bundle args = new Bundle();
        // A null service stores a null id, which onCreateView would later look up as it stands.
        args.putString(SERVICE_ID, service != null ? service.getLiveServiceId() : null);
        args.putInt(SECTION_TYPE, sectionType.getValue());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_sheet_more_dialog, container, false);

        // The arguments are only read when newInstance's fields are absent, that is, after
        // recreation through the default constructor; the section type is restored together with
        // the service.
        if (service == null && getArguments() != null) {
            service = RPMainApplication.getInstance().getLiveServiceForId(getArguments().getString(SERVICE_ID));
            sectionType = RPSection.SectionType.getEnum(getArguments().getInt(SECTION_TYPE));
        }

        // A new view model is made on each onCreateView and is not kept in a field; the layout
        // only gets it when bindData is called.
        RPMoreMenuFragmentVM vm = new RPMoreMenuFragmentVM();
        vm.setView(this);
        // setView runs first, so any view callback made from init already has this fragment to
        // call.
        vm.init(RPMainApplication.getInstance(), service, sectionType);

        return binding.getRoot();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);

        // Load full size for larger screen devices.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Only large screens force STATE_EXPANDED on show; other devices keep the bottom
                // sheet's default state.
                if (RPMainApplication.getInstance().isLargeScreen()) {
                    View bottomSheetView = MoreMenuSheetDialogFragment.this.dialog
                            .findViewById(com.google.android.material.R.id.design_bottom_sheet);
                    // If the Material sheet container is not found, the sheet stays in its default
                    // state.
                    if (bottomSheetView == null) return;

                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });

        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement MoreMenuSheetDialogCallback; a failed cast is rethrown with
            // a message naming the context and this class.
            fragmentCallback = (MoreMenuSheetDialogCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement fragment callback for " + getClass().getSimpleName());
        }
    }

    // ----------
    // region ViewInterface
    // ----------

    @Override
    public void initMediaRouter() {
        // No-op.
    }

    @Override
    public void showStationSchedule(Services.Service service) {
        // Without an attached host the request is dropped.
        if (fragmentCallback == null) return;
        fragmentCallback.showStationSchedule(service);
    }

    @Override
    public void onShare(Services.Service service) {
        if (fragmentCallback == null) return;
        fragmentCallback.onShare(service);
    }

    @Override
    public void toast(int message) {
        // message is a string resource id, shown for the short duration.
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void close() {
        // Does nothing if onCreateDialog has not yet run.
        if (dialog == null) return;
        dialog.dismiss();
    }

    @Override
    public void bindData(RPMoreMenuFragmentVM viewModel) {
        if (binding == null) return;
        binding.setViewModel(viewModel);
    }

    // endregion ViewInterface
}
