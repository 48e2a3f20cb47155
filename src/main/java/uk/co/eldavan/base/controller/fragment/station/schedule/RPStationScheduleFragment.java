/*
 * Shows a station's schedule. onCreateView reads the service id argument and starts the view model
 * with that id and the localized schedule page title. bindData then gives the binding this
 * fragment's child fragment manager and the view model. When the view is destroyed, the adapter is
 * removed from the layout's view pager.
 */
package uk.co.eldavan.base.controller.fragment.station.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.databinding.FragmentRpstationScheduleBinding;
import uk.co.eldavan.base.model.tooltip.RPToolTip;
import uk.co.eldavan.base.viewmodel.fragment.station.schedule.RPStationScheduleFragmentVM;

/**
 * RP station schedule fragment
 */
public class RPStationScheduleFragment extends RPFragment<RPStationScheduleFragmentVM, RPStationScheduleFragmentCallback, FragmentRpstationScheduleBinding> implements RPStationScheduleFragmentVM.ViewInterface {

    // ////////////////////////////////////////////////////////////////////////
    // constants
    // ////////////////////////////////////////////////////////////////////////

    public static final String SERVICE_ID = "service_id";

    // ////////////////////////////////////////////////////////////////////////
    // fields
    // ////////////////////////////////////////////////////////////////////////

    private String serviceId;

    // ////////////////////////////////////////////////////////////////////////
    // methods
    // ////////////////////////////////////////////////////////////////////////

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rpstation_schedule, container, false);
        rootView = binding.getRoot();
        super.onCreateView(inflater, container, savedInstanceState);

        // get the args
        final Bundle args = getArguments();
        // serviceId is reset each time the view is created, so a recreated view never keeps an
        // earlier id when the arguments are missing.
        serviceId = null;
        if (args != null) serviceId = args.getString(SERVICE_ID);

        // init the view model
        vm = new RPStationScheduleFragmentVM();
        vm.setView(this);
        // The page title is resolved here from resources, so the view model receives plain text.
        vm.init(rpApp, serviceId, getString(R.string.schedule_page_title));

        return rootView;
    }

    @Override
    public void bindData(final RPStationScheduleFragmentVM vm) {
        // Returns without effect if no binding has been inflated.
        if (binding == null) return;
        // The child fragment manager is set before the view model on the binding.
        binding.setFragmentManager(getChildFragmentManager());
        binding.setViewModel(vm);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is removed after super.onDestroyView so the pager holds no reference to it.
        // This step is skipped when binding is null.
        if (binding != null) binding.viewPager.setAdapter(null);
    }

    @Override
    public void showCastToolTip(final RPToolTip toolTip) {

    }
}
