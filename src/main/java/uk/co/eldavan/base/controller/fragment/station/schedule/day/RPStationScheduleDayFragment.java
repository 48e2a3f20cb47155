/*
 * Lists one day of a station's schedule in a RecyclerView. newInstance stores the service list in
 * a field, and onCreateView installs a layout manager and starts the view model with that list.
 * The view model calls setItems, which builds an adapter on the UI thread. For a start position
 * past the first item, setItems also scrolls so that item sits at the vertical middle of the list.
 */
package uk.co.eldavan.base.controller.fragment.station.schedule.day;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.adapter.playableitem.RPPlayableItemAdapter;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.databinding.FragmentRpstationScheduleDayBinding;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.model.tooltip.RPToolTip;
import uk.co.eldavan.base.view.RPWrappedLinearLayoutManager;
import uk.co.eldavan.base.viewmodel.fragment.station.schedule.day.RPStationScheduleDayFragmentVM;

/**
 * RP station schedule day fragment
 */
public class RPStationScheduleDayFragment extends RPFragment<RPStationScheduleDayFragmentVM, RPStationScheduleDayFragmentCallback, FragmentRpstationScheduleDayBinding> implements RPStationScheduleDayFragmentVM.ViewInterface {

    // ////////////////////////////////////////////////////////////////////////
    // fields
    // ////////////////////////////////////////////////////////////////////////

    private ObservableArrayList<Services.Service> services;
    /**
     * A new adapter replaces this one on every setItems call.
     */
    private RPPlayableItemAdapter adapter;
    /**
     * Kept in a field so the delayed scroll in setItems can read the list height and scroll.
     */
    private RPWrappedLinearLayoutManager lm;

    // ////////////////////////////////////////////////////////////////////////
    // methods
    // ////////////////////////////////////////////////////////////////////////

    public static RPStationScheduleDayFragment newInstance(final ObservableArrayList<Services.Service> services) {
        // The list is held in a plain field, not in the arguments, and is read only in
        // onCreateView. It must therefore be set through newInstance before the view is created.
        final RPStationScheduleDayFragment fragment = new RPStationScheduleDayFragment();
        fragment.services = services;
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rpstation_schedule_day, container, false);
        rootView = binding.getRoot();
        super.onCreateView(inflater, container, savedInstanceState);

        lm = new RPWrappedLinearLayoutManager(getActivity());
        binding.setLayoutManager(lm);

        // init the view model
        vm = new RPStationScheduleDayFragmentVM();
        vm.setView(this);
        vm.init(rpApp, services);

        return rootView;
    }

    @Override
    public void bindData(final RPStationScheduleDayFragmentVM vm) {
        if (binding == null) return;
        binding.setViewModel(vm);
    }

    @Override
    public void setItems(final ObservableArrayList<Services.Service> services, final int startPos) {
        // setItems may be called off the UI thread. The activity is checked again inside the
        // Runnable because the fragment can detach before it runs.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                // The adapter uses the list passed to setItems, not the services field.
                adapter = new RPPlayableItemAdapter(rpApp, services, RPPlayableItemAdapter.LayoutType.LIST_STATION_SCHEDULE, RPSection.SectionType.SCHEDULE_EPISODES, RPStationScheduleDayFragment.this, true);
                binding.recyclerView.setAdapter(adapter);
                // Position 0 is already at the top, so no scroll is scheduled.
                if (startPos > 0) {
                    final int startPosFinal = startPos;
                    // Posting to the RecyclerView defers the scroll until after the current UI
                    // task, once the new adapter has been set.
                    binding.recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (lm != null) {
                                final int height = lm.getHeight();
                                final int halfHeight = height / 2;
                                final int offset = Math.round(getResources().getDimension(R.dimen.station_schedule_item_height) / 2f);
                                // Example: with a list 1200 pixels high and an item height of 100
                                // pixels, halfHeight is 600 and offset is 50. The item's top lands
                                // at 550, so its middle sits at 600.
                                lm.scrollToPositionWithOffset(startPosFinal, halfHeight - offset);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void showCastToolTip(final RPToolTip toolTip) {

    }
}
