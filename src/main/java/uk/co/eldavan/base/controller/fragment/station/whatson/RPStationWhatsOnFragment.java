/*
 * Shows a station's what's-on sections in a RecyclerView. onCreateView sets a wrapped linear
 * layout manager, reads the service id and starts the view model. The overridden
 * RPSectionListFragment hooks supply the layout manager, the view model's service, and a way to
 * install an adapter. Adapter changes and scroll requests run on the UI thread and check again
 * that the fragment is still attached. Visibility hints and share-section bindings are forwarded
 * to the view model, and the adapter is removed when the view is destroyed.
 */
package uk.co.eldavan.base.controller.fragment.station.whatson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvolia.framework.utils.Log;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.adapter.section.RPSectionAdapter;
import uk.co.eldavan.base.controller.fragment.RPSectionListFragment;
import uk.co.eldavan.base.databinding.FragmentRpstationWhatsonBinding;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.view.RPWrappedLinearLayoutManager;
import uk.co.eldavan.base.viewmodel.fragment.station.whatson.RPStationWhatsOnFragmentVM;
import uk.co.eldavan.base.viewmodel.view.RPSectionShareVM;

/**
 * RP station whats on fragment
 */
public class RPStationWhatsOnFragment extends RPSectionListFragment<RPStationWhatsOnFragmentVM, RPStationWhatsOnFragmentCallback, FragmentRpstationWhatsonBinding> implements RPStationWhatsOnFragmentVM.ViewInterface {

    // ////////////////////////////////////////////////////////////////////////
    // static fields
    // ////////////////////////////////////////////////////////////////////////

    public static final String SERVICE_ID = "service_id";

    // ////////////////////////////////////////////////////////////////////////
    // methods
    // ////////////////////////////////////////////////////////////////////////

    public static RPStationWhatsOnFragment newInstance(final Bundle args) {
        final RPStationWhatsOnFragment fragment = new RPStationWhatsOnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rpstation_whatson, container, false);
        rootView = binding.getRoot();
        super.onCreateView(inflater, container, savedInstanceState);

        // init recycler view
        final LinearLayoutManager llm = new RPWrappedLinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(llm);

        // get the args
        final Bundle args = getArguments();
        // The id is null when no arguments were set.
        final String serviceId = args != null ? args.getString(SERVICE_ID) : null;

        // init the view model
        vm = new RPStationWhatsOnFragmentVM();
        vm.setView(this);
        vm.init(rpApp, serviceId);

        return rootView;
    }

    @Override
    protected Services.Service getAssociatedServiceForSections() {
        // Returns null until onCreateView has created the view model.
        return vm != null ? vm.getService() : null;
    }

    @Override
    public void bindData(final RPStationWhatsOnFragmentVM vm) {
        binding.setViewModel(vm);
    }

    @Override
    protected LinearLayoutManager getLayoutManager() {
        // The cast holds because onCreateView installs an RPWrappedLinearLayoutManager, which is
        // assigned to a LinearLayoutManager there.
        return (LinearLayoutManager) binding.recyclerView.getLayoutManager();
    }

    @Override
    protected void setAdapter(final RPSectionAdapter adapter) {
        // The checks run both before and after switching to the UI thread, because the view can be
        // destroyed in between.
        if (binding == null || getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (binding != null && getActivity() != null) binding.recyclerView.setAdapter(adapter);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before onCreateView creates the view model are not forwarded.
        if (vm != null) vm.setVisibleToUser(isVisibleToUser);
    }

    @Override
    public void setScrollStartPosition(final int position, final boolean centerOnPosition) {
        if (!isAdded() || getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                final LinearLayoutManager llm = getLayoutManager();
                if (llm != null && binding != null && binding.recyclerView != null) {
                   // Example: with a measured height of 1000 and a row height of 80, the offset is
                   // 500 - 80 = 420. The row spans 420 to 500 and ends at the middle. When
                   // centerOnPosition is false, the item goes to the top instead.
                   final int offset = binding.recyclerView.getMeasuredHeight() / 2 - Math.round(getResources().getDimension(R.dimen.playable_list_row_item_height));
                    llm.scrollToPositionWithOffset(position, centerOnPosition ? offset : 0);
                }
            }
        });
    }

    @Override
    public void shareSectionBound(final RPSectionShareVM vm) {
        super.shareSectionBound(vm);
        // The base class handles the share view model first, then this fragment's view model
        // receives it.
        if (this.vm != null) this.vm.shareSectionBound(vm);
    }

    /**
     * Does nothing until the view model exists.
     */
    public void setShareButtonColor(final int color) {
        if (vm != null) vm.setShareButtonColor(color);
    }

    @Override
    public void onDestroyView() {
        try {
            // The adapter is removed before super.onDestroyView. An IllegalArgumentException is
            // only logged as a warning, so teardown still reaches the super call.
            if (binding != null) binding.recyclerView.setAdapter(null);

        } catch (final IllegalArgumentException ex) {
            Log.w(ex.getMessage());
        }
        super.onDestroyView();
    }
}
