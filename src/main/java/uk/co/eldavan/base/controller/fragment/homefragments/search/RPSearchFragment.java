/*
 * Shows search results as a vertical list of expandable sections, connecting the search view model
 * to the section-list machinery of its superclass. onCreateView inflates the binding and reads
 * back any saved search query and expanded-group state. It then sets up the layout manager and
 * item spacing and starts the view model with that query. The adapter built from
 * getSectionAdapterConfig calls create() to get one expandable item manager per section type;
 * these are kept in a map so collapse requests and state saving can reach them. Before navigating
 * to a section's full list or to a service, the current query is written into the fragment
 * arguments so that the next view creation restores it.
 */
package uk.co.eldavan.base.controller.fragment.homefragments.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.renvolia.framework.chromecast.AimChromecast;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.adapter.RPExpandableItemManagerFactory;
import uk.co.eldavan.base.controller.adapter.section.RPSectionAdapter;
import uk.co.eldavan.base.controller.adapter.section.RPSectionAdapterConfig;
import uk.co.eldavan.base.controller.fragment.RPSectionListFragment;
import uk.co.eldavan.base.databinding.FragmentRpsearchBinding;
import uk.co.eldavan.base.manager.section.RPSectionManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPViewUtils;
import uk.co.eldavan.base.view.RPHomeItemOffsetDecoration;
import uk.co.eldavan.base.view.RPWrappedLinearLayoutManager;
import uk.co.eldavan.base.viewmodel.fragment.homefragments.search.RPSearchFragmentVM;

/**
 * Controller for the RPSearchFragment
 */
public class RPSearchFragment extends RPSectionListFragment<RPSearchFragmentVM, RPSearchFragmentCallback, FragmentRpsearchBinding>
        implements RPSearchFragmentVM.ViewInterface, RPExpandableItemManagerFactory {

    //BUNDLE
    public static final String EXTRA_SAVED_SEARCH_QUERY = "saved_search_query";

    //VIEW FIELDS
    HashMap<RPSection.SectionType, RecyclerViewExpandableItemManager> expandableItemManagerHashMap = new HashMap<>();
    /**
     * Bundle key under which expandable item manager state is written in onSaveInstanceState and
     * read back in onCreateView.
     */
    private static final String SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager";
    /**
     * State read from the saved bundle in onCreateView; null on first creation, and handed to
     * every manager built in create().
     */
    private Parcelable eimSavedState;

    /**
     * Attaches args, which may carry EXTRA_SAVED_SEARCH_QUERY to restore an earlier search, and
     * returns the fragment typed as its superclass.
     */
    public static RPSectionListFragment newInstance(final Bundle args) {
        RPSectionListFragment listFragment = new RPSearchFragment();
        listFragment.setArguments(args);
        return listFragment;
    }

    // CLASS LIFECYCLE
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rpsearch, container, false);
        rootView = binding.getRoot();

        super.onCreateView(inflater, container, savedInstanceState);

        // Read here so that managers later built in create() start from the expanded-group state
        // saved before, for example, a rotation.
        eimSavedState = savedInstanceState != null ? savedInstanceState.getParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER) : null;

        String query = null;
        final Bundle args = getArguments();
        if (args != null) {
            // The query is removed once read, so only a value freshly written by saveCurrentSearch
            // is applied; a later recreation without one starts with a null query.
            query = args.getString(EXTRA_SAVED_SEARCH_QUERY);
            //now consume...
            args.remove(EXTRA_SAVED_SEARCH_QUERY);
        }

        final RPWrappedLinearLayoutManager layoutManager = new RPWrappedLinearLayoutManager(getActivity());
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setInitialPrefetchItemCount(4);

        binding.setLayoutManager(layoutManager);

        final RPHomeItemOffsetDecoration itemDecoration = new RPHomeItemOffsetDecoration(this.getContext(), R.dimen.default_spacing);
        binding.recyclerView.addItemDecoration(itemDecoration);

        // A new view model is made on every view creation; setView precedes init so the view model
        // already has this fragment as its view while it initialises with the query.
        vm = new RPSearchFragmentVM();
        vm.setView(this);
        final RPSectionManager sectionManager = RPSectionManager.getInstance(rpApp);
        vm.init(rpApp, sectionManager, query);

        return rootView;
    }

    @Override
    public void initMediaRouter() {
        // Returns without touching the binding once the fragment is detached.
        if (isDetached()) {
            return;
        }

        Context context = getContext();
        // The cast button is styled and registered only when casting is enabled and a context
        // exists; the superclass call runs either way.
        if (chromecastEnabled && context != null) {
            binding.mediaRouterButton.setRemoteIndicatorDrawable(RPViewUtils.getMediaRouteButtonDrawable(context));
            AimChromecast.getInstance().addMediaRouterButton(binding.mediaRouterButton);
        }
        //call super
        super.initMediaRouter();
    }

    @Override
    protected RPSectionAdapterConfig getSectionAdapterConfig(final LinkedHashMap<RPSection.SectionType, RPSection> sections,
                                                             final RPSectionManager sectionProtocol,
                                                             final RecyclerView.SmoothScroller smoothScroller,
                                                             final Services.Service initialLocalService) {
        // The data provider comes from the view model when it exists, otherwise null; passing this
        // as the factory routes manager creation to create().
        return new RPSectionAdapterConfig.Builder(rpApp)
                .setSections(sections)
                .setProtocol(sectionProtocol)
                .setSectionListener(this)
                .setSmoothScroller(smoothScroller)
                .setLayoutManager(getLayoutManager())
                .setExpandableListDataProvider(null != vm ? vm.getDataProvider() : null)
                .setExpandableItemManagerFactory(this)
                .build();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // save current state to support screen rotation, etc...
        if (expandableItemManagerHashMap != null) {
            // Every non-null manager is written under the one key, and the value stored last is
            // what onCreateView reads back and shares among all recreated managers.
            for(Map.Entry<RPSection.SectionType, RecyclerViewExpandableItemManager> entry : expandableItemManagerHashMap.entrySet()) {
                RecyclerViewExpandableItemManager rvEim = entry.getValue();
                if (rvEim != null) {
                    outState.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER, rvEim.getSavedState());
                }
            }
        }
    }

    // ViewInterface
    @Override
    public void bindData(final RPSearchFragmentVM vm) {
        binding.setViewModel(vm);
    }

    @Override
    protected void setAdapter(final RPSectionAdapter sectionAdapter) {
        binding.recyclerView.setAdapter(sectionAdapter);
    }

    @Override
    protected LinearLayoutManager getLayoutManager() {
        // Returns the layout manager stored on the binding in onCreateView, so it is null before
        // that has run.
        return binding.getLayoutManager();
    }

    @Override
    public void resetScrollPositions() {
        // The superclass reset runs first, then the list smooth-scrolls back to its first item.
        super.resetScrollPositions();
        //reset the recycler view scroll position
        binding.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void collapseGroupsAtPosition(RPSection.SectionType sectionType, int groupPosition) {
        if (expandableItemManagerHashMap != null) {
            // Does nothing when no manager exists for this section type, such as before the
            // adapter built that section or after onDestroyView cleared the map.
            RecyclerViewExpandableItemManager expandableItemManager = expandableItemManagerHashMap.get(sectionType);
            if (expandableItemManager != null) {
                expandableItemManager.collapseGroup(groupPosition);
            }
        }
    }

    @Override
    public void notifyChildItemRangeInserted(final RPSection section, final int groupPosition, final int childPositionStart, final int itemCount) {
        // Ignored while there is no vertical adapter; otherwise forwarded, e.g. groupPosition 1,
        // childPositionStart 3, itemCount 2 announces new children 3 and 4 of group 1.
        if (null == verticalAdapter) {
            return;
        }
        verticalAdapter.notifyChildItemRangeInserted(section, groupPosition, childPositionStart, itemCount);
    }

    @Override
    public void loadSettingsPage() {
        // Forwarded to the hosting callback and dropped when none is attached.
        if (null == fragmentCallback) {
            return;
        }
        fragmentCallback.loadSettingsPage();
    }

    @Override
    public void searchFocusChanged(final boolean hasFocus) {
        // Same forwarding rule as loadSettingsPage: no callback means the focus change is ignored.
        if (null == fragmentCallback) {
            return;
        }
        fragmentCallback.searchFocusChanged(hasFocus);
    }

    @Override
    public void onMoreSelected(RPSection section, Services.Service initialLocalService) {
        // The query is saved only when navigation will go ahead, that is with a section and an
        // attached activity.
        if (section != null && getActivity() != null) {
            saveCurrentSearch();
            super.onMoreSelected(section, initialLocalService);
        }
    }

    /**
     * Reuses the existing arguments bundle so other arguments are kept; vm must already exist,
     * which holds once onCreateView has run, and onCreateView consumes this query when the view is
     * rebuilt.
     */
    private void saveCurrentSearch() {
        Bundle bundle = getArguments();
        if (null == bundle) {
            bundle = new Bundle();
        }
        bundle.putString(EXTRA_SAVED_SEARCH_QUERY, vm.currentQuery);
        setArguments(bundle);
    }

    @Override
    public void onServiceSelected(final Services.Service service, final RPSection.SectionType sectionType) {
        // Returns early without saving the query when the app, activity or service is missing.
        if (rpApp == null || getActivity() == null || service == null) {
            return;
        }
        saveCurrentSearch();
        super.onServiceSelected(service, sectionType);
    }

    // LIFECYCLE
    @Override
    public void onDestroyView() {
        if (binding != null) {
            // Detaching the adapter and clearing the map drop everything tied to this view; the
            // next view gets fresh managers through create().
            binding.recyclerView.setAdapter(null);
        }
        if (expandableItemManagerHashMap != null) {
            expandableItemManagerHashMap.clear();
        }
        super.onDestroyView();
    }

    @Override
    public RecyclerViewExpandableItemManager create(final RPSection.SectionType sectionType) {
        // Each call builds a fresh manager from the restored state (or none) and replaces any
        // earlier manager stored for the same section type.
        RecyclerViewExpandableItemManager expandableItemManager = new RecyclerViewExpandableItemManager(eimSavedState);
        expandableItemManagerHashMap.put(sectionType, expandableItemManager);
        return expandableItemManager;
    }
}
