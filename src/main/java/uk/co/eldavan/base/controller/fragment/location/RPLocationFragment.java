/*
 * Shows a list of playable nearby services supplied by its view model. onCreateView inflates the
 * binding, attaches a layout manager and starts the view model with the text shown when no
 * stations are found. The view model later pushes results through setItems, which builds a new
 * adapter on the UI thread, and onDestroyView detaches and drops that adapter.
 */
package uk.co.eldavan.base.controller.fragment.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.adapter.playableitem.RPPlayableItemAdapter;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.databinding.FragmentRplocationBinding;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.view.RPWrappedLinearLayoutManager;
import uk.co.eldavan.base.viewmodel.fragment.location.RPLocationFragmentVM;

/**
 * Controller class for the Location Fragment
 */

public class RPLocationFragment extends RPFragment<RPLocationFragmentVM, RPLocationFragmentCallback, FragmentRplocationBinding>
        implements RPLocationFragmentVM.ViewInterface {

    //VIEW FIELDS
    private RPPlayableItemAdapter adapter;

    //CLASS LIFE CYCLE
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rplocation, container, false);
        rootView = binding.getRoot();

        super.onCreateView(inflater, container, savedInstanceState);

        final RPWrappedLinearLayoutManager layoutManager = new RPWrappedLinearLayoutManager(getActivity());
        binding.setLayoutManager(layoutManager);

        vm = new RPLocationFragmentVM();
        // setView precedes init so the view model already has this fragment to call back into,
        // such as through setItems or bindData.
        vm.setView(this);
        vm.init(rpApp, getString(R.string.no_stations_text));

        return rootView;
    }

    // ViewInterface
    @Override
    public void initMediaRouter() {
        //NO OP
    }

    @Override
    public void bindData(final RPLocationFragmentVM vm) {
        binding.setViewModel(vm);
    }

    @Override
    public void onDestroyView() {
        // The list's adapter is cleared and the field dropped so neither outlives the destroyed
        // view; setItems creates a new one if called again.
        if (binding != null) {
            binding.recyclerView.setAdapter(null);
        }
        this.adapter = null;
        super.onDestroyView();
    }

    @Override
    public void setItems(final ObservableArrayList<Services.Service> items) {
        // Results may arrive off the main thread, so the adapter swap is posted to the UI thread;
        // nothing happens once the fragment has no activity.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again because the fragment can lose its activity between posting and
                // running.
                if (getActivity() == null) {
                    return;
                }
                // Each call replaces the adapter with a list-layout one for the NEARBY section;
                // stable IDs are enabled before setAdapter, as RecyclerView rejects that change
                // once the adapter has observers, and the refresh spinner is then stopped.
                adapter = new RPPlayableItemAdapter(rpApp, items, RPPlayableItemAdapter.LayoutType.LIST,
                        RPSection.SectionType.NEARBY, RPLocationFragment.this, true);
                adapter.setHasStableIds(true);
                binding.recyclerView.setAdapter(adapter);
                binding.lytSwipeRefresh.setRefreshing(false);
            }
        });
    }
}
