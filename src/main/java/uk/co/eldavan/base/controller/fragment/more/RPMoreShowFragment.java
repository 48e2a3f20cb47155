/*
 * Shows a section as expandable groups of playable items whose rows can be dragged, driven by a
 * view model that gets this fragment as its view. onCreateView reads the arguments, rebuilds the
 * expandable item manager from state that onSaveInstanceState stored under
 * SAVED_STATE_EXPANDABLE_ITEM_MANAGER, sets up a long-press drag manager, then creates the view
 * model. setExpandableItems builds the adapter chain once, with the expandable wrapper inside the
 * drag wrapper, and later calls just refresh it. The other view-interface methods forward child
 * insertions and collapses to the expandable manager, onDestroyView releases both managers, and
 * initMediaRouter is empty, so the base setup does not run.
 */
package uk.co.eldavan.base.controller.fragment.more;

import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.adapter.playableitem.RPExpandablePlayableItemAdapter;
import uk.co.eldavan.base.controller.adapter.playableitem.RPExpandablePlayableItemDataProvider;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.databinding.FragmentRpmoreShowBinding;
import uk.co.eldavan.base.manager.section.RPSectionManager;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.view.RPWrappedLinearLayoutManager;
import uk.co.eldavan.base.viewmodel.fragment.more.RPMoreShowFragmentVM;

/**
 * Fragment that holds the more show fragment view
 */
public class RPMoreShowFragment
        extends RPFragment<RPMoreShowFragmentVM, RPMoreFragmentCallback, FragmentRpmoreShowBinding>
        implements RPMoreShowFragmentVM.ViewInterface {
    /** The section type */
    public static final String SECTION_TYPE = "section_type";
    /** No content text */
    public static final String NO_CONTENT_TEXT = "no_content_text";
    /** Can manually refresh - default is false */
    public static final String CAN_MANUAL_REFRESH = "can_manual_refresh";

    /** Saved state key for the expandable item manager */
    private static final String SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager";

    /** The section type - default is NONE */
    private RPSection.SectionType sectionType = RPSection.SectionType.NONE;

    /** The item manager for the section */
    private RecyclerViewExpandableItemManager expandableItemManager;
    /** The expandable playable item adapter */
    private RPExpandablePlayableItemAdapter adapterExpandable;
    /** The show list item drag and drop manager */
    private RecyclerViewDragDropManager dragMgr;

    /** The wrapped playable item adapter */
    private RecyclerView.Adapter wrappedAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding and rootView are assigned before the base onCreateView runs, so both are already
        // set when it executes.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rpmore_show, container, false);
        rootView = binding.getRoot();
        super.onCreateView(inflater, container, savedInstanceState);

        // get the bundle arguments
        String noContentText = null;
        boolean canManualRefresh = false;
        Bundle args = getArguments();
        if (args != null) {
            // A missing SECTION_TYPE argument reads as 0 and goes through getEnum; without
            // arguments the field keeps NONE and canManualRefresh stays false.
            sectionType = RPSection.SectionType.getEnum(args.getInt(SECTION_TYPE, 0));
            noContentText = args.getString(NO_CONTENT_TEXT);
            canManualRefresh = args.getBoolean(CAN_MANUAL_REFRESH);
        }

        RPWrappedLinearLayoutManager linearLayoutManager = new RPWrappedLinearLayoutManager(getActivity());
        binding.setLayoutManager(linearLayoutManager);

        RecyclerView.ItemAnimator animator = new DraggableItemAnimator();
        binding.recyclerView.setItemAnimator(animator);

        // On a fresh start the state is null and the manager starts with no restored group
        // expansion state.
        Parcelable eimSavedState = (savedInstanceState != null ? savedInstanceState
                .getParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER) : null);

        expandableItemManager = new RecyclerViewExpandableItemManager(eimSavedState);

        dragMgr = new RecyclerViewDragDropManager();
        // Drags start from a long press only; no timeout is set here, so the library default
        // applies.
        dragMgr.setInitiateOnMove(false);
        dragMgr.setInitiateOnLongPress(true);

        // The cast requires material_shadow_z3 to load as a nine-patch, and getContext() must be
        // non-null at this point.
        dragMgr.setDraggingItemShadowDrawable(
                (NinePatchDrawable) ContextCompat.getDrawable(getContext(), R.drawable.material_shadow_z3));

        vm = new RPMoreShowFragmentVM();
        vm.setView(this);
        // The view model is created after both managers exist, since setExpandableItems and the
        // other view-interface methods use them.
        vm.init(rpApp, sectionType, RPSectionManager.getInstance(rpApp), noContentText, canManualRefresh);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores the manager's state under the same key that onCreateView reads back.
        if (expandableItemManager != null) {
            outState.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER,
                    expandableItemManager.getSavedState());
        }
    }

    @Override
    public void setExpandableItems(final RPExpandablePlayableItemDataProvider expandablePlayableItemDataProvider) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }

                // Favourite shows pass FAVOURITE_EPISODES as the parent type to the adapter; every
                // other section passes null.
                RPSection.SectionType parentSectionType = null;
                if (sectionType == RPSection.SectionType.FAVOURITE_SHOWS) {
                    parentSectionType = RPSection.SectionType.FAVOURITE_EPISODES;
                }

                if (wrappedAdapter == null) {
                    adapterExpandable = new RPExpandablePlayableItemAdapter(rpApp,
                            vm.dataProvider, sectionType, parentSectionType, RPMoreShowFragment.this, true, false);

                    expandableItemManager.setOnGroupExpandListener(adapterExpandable);
                    expandableItemManager.setOnGroupCollapseListener(adapterExpandable);
                    adapterExpandable.setHasStableIds(true);
                    // The expandable wrapper goes around the adapter and the drag wrapper around
                    // that, so the RecyclerView gets the drag wrapper as its adapter.
                    wrappedAdapter = expandableItemManager.createWrappedAdapter(adapterExpandable);
                    wrappedAdapter = dragMgr.createWrappedAdapter(wrappedAdapter);
                    dragMgr.attachRecyclerView(binding.recyclerView);
                    expandableItemManager.attachRecyclerView(binding.recyclerView);

                    // set this to false if recyclerView has items whose sizes are changing at runtime
                    binding.recyclerView.setHasFixedSize(false);
                    binding.recyclerView.setAdapter(wrappedAdapter);
                } else {
                    // Later calls keep the existing adapter chain, clean up the adapter's view
                    // models and refresh every row through the outer wrapper.
                    adapterExpandable.cleanUpViewModels();
                    wrappedAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void notifyChildItemRangeInserted(final int groupPosition, final int childPositionStart, final int itemCount) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }

                // The manager is null once onDestroyView has run, so a late post does nothing.
                if (expandableItemManager != null) {
                    expandableItemManager.notifyChildItemRangeInserted(groupPosition, childPositionStart, itemCount);
                }
            }
        });
    }

    @Override
    public void collapseAllGroups() {
        // Runs on the calling thread, unlike setExpandableItems and notifyChildItemRangeInserted,
        // and does nothing after the manager is released.
        if (expandableItemManager != null) {
            expandableItemManager.collapseAll();
        }
    }

    @Override
    public void collapseGroupsAtPosition(int groupPosition) {
        if (expandableItemManager != null) {
            expandableItemManager.collapseGroup(groupPosition);
        }
    }

    @Override
    public void onPause() {
        // Cancels any drag still in progress so it does not carry on while the fragment is paused.
        dragMgr.cancelDrag();

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            // The adapter is detached from the RecyclerView before references are dropped and both
            // managers released.
            binding.recyclerView.setAdapter(null);
        }

        adapterExpandable = null;
        wrappedAdapter = null;

        if (dragMgr != null) {
            dragMgr.release();
            dragMgr = null;
        }

        if (expandableItemManager != null) {
            expandableItemManager.release();
            expandableItemManager = null;
        }

        super.onDestroyView();
    }

    @Override
    public void bindData(RPMoreShowFragmentVM viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    public void initMediaRouter() {
    }
}
