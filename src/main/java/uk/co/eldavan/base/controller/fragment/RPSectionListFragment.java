/*
 * Abstract base for fragments that show a vertical list of sections. setVerticalItems builds a
 * snap-to-start smooth scroller and a section adapter, configured with the subclass's layout
 * manager and associated service, then hands the adapter to the subclass through setAdapter.
 * Section events such as more, item taps, tooltips, location permission and scrolling come back
 * through the listener methods. They are forwarded to the fragment callback or the view model.
 * updateVerticalItem posts new section lists to the UI thread, and onDestroyView cleans up the
 * adapter before the parent clears the view model, app reference and binding.
 */
package uk.co.eldavan.base.controller.fragment;

import android.Manifest;

import androidx.core.app.ActivityCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.List;

import uk.co.eldavan.base.Constants;
import uk.co.eldavan.base.controller.adapter.section.RPSectionAdapter;
import uk.co.eldavan.base.controller.adapter.section.RPSectionAdapterConfig;
import uk.co.eldavan.base.manager.section.RPSectionManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.viewmodel.fragment.RPSectionListFragmentVM;
import uk.co.eldavan.base.viewmodel.view.RPSectionShareVM;
import uk.co.eldavan.base.viewmodel.view.RPSimpleGridItemVM;
import uk.co.eldavan.base.viewmodel.view.RPSimpleListItemVM;

/**
 * Subclasses must supply setAdapter and getLayoutManager, and may override getVerticalAdapter or
 * getAssociatedServiceForSections to change how the adapter is built.
 */
public abstract class RPSectionListFragment<
        T extends RPSectionListFragmentVM,
        Z extends RPFragment.RPFragmentCallback,
        B extends ViewDataBinding>
        extends RPFragment<T, Z, B>
        implements RPSimpleGridItemVM.OnItemSelectedListener,
        RPSimpleListItemVM.SimpleListItemInterface, RPSectionAdapter.SectionAdapterListener {

    /**
     * The adapter for the vertical sections of the screen
     */
    protected RPSectionAdapter verticalAdapter;

    /**
     * Created in setVerticalItems and passed into the adapter config; dropped in onDestroyView
     * together with the adapter.
     */
    private LinearSmoothScroller smoothScroller;

    /**
     * Safe to call from a background thread. The outer check avoids posting once the fragment is
     * detached, and the inner check is repeated because the fragment may detach, or onDestroyView
     * may null the adapter, before the runnable runs.
     */
    public void updateVerticalItem(final List<RPSection> sections) {
        // we need to ensure this is executed on the main thread
        if (!isAdded() || getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if ((verticalAdapter != null) && isAdded()) {
                    verticalAdapter.notifySectionsChanged(sections);
                }
            }
        });
    }

    public void setVerticalItems(LinkedHashMap<RPSection.SectionType, RPSection> verticalSections,
                                 RPSectionManager protocol) {
        if (getActivity() == null) {
            return;
        }
        // Uses rpApp as the context, which is set in onCreateView and nulled in onDestroyView, so
        // this must be called while the view exists.
        smoothScroller = new LinearSmoothScroller(rpApp) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        // get the right vertical adapter, depending on what type of view you want to display
        verticalAdapter = getVerticalAdapter(verticalSections, protocol, smoothScroller);

        // RecyclerView only allows stable ids to be switched on before the adapter has observers,
        // so this must come before setAdapter attaches it.
        verticalAdapter.setHasStableIds(true);
        setAdapter(verticalAdapter);
    }

    protected RPSectionAdapter getVerticalAdapter(LinkedHashMap<RPSection.SectionType, RPSection> verticalSections, RPSectionManager protocol, LinearSmoothScroller smoothScroller) {
        // getAssociatedServiceForSections is consulted here, so an override changes the service
        // that the built config carries.
        return new RPSectionAdapter(getSectionAdapterConfig(verticalSections, protocol, smoothScroller,getAssociatedServiceForSections()));
    }

    protected RPSectionAdapterConfig getSectionAdapterConfig(LinkedHashMap<RPSection.SectionType, RPSection> verticalSections, RPSectionManager protocol, RecyclerView.SmoothScroller smoothScroller, Services.Service associatedService) {
        return new RPSectionAdapterConfig.Builder(rpApp)
                .setSections(verticalSections)
                .setProtocol(protocol)
                .setSectionListener(RPSectionListFragment.this)
                .setSmoothScroller(smoothScroller)
                .setLayoutManager(getLayoutManager())
                .setAssociatedService(associatedService)
                .build();
    }

    @Override
    public void shareSectionBound(RPSectionShareVM binding) {
    }


    protected abstract void setAdapter(RPSectionAdapter adapter);

    protected abstract LinearLayoutManager getLayoutManager();

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, which nulls vm and rpApp; nulling the adapter also
        // turns pending updateVerticalItem runnables into no-ops.
        if (verticalAdapter != null) {
            verticalAdapter.cleanUp();
            verticalAdapter = null;
        }
        smoothScroller = null;
        super.onDestroyView();
    }

    /**
     * Passes a null service, so the callback's loadMorePage(section, Service) overload is the one
     * reached.
     */
    public void onMoreSelected(RPSection rpSection) {
        onMoreSelected(rpSection, null);
    }

    @Override
    public void onMoreSelected(RPSection rpSection, Services.Service service) {
        // A null section, or a fragment with no activity, is ignored.
        if (rpSection == null || getActivity() == null) {
            return;
        }
        if (fragmentCallback != null) {
            fragmentCallback.loadMorePage(rpSection,service);
        }
    }


    @Override
    public void onAskForLocationPermission() {

        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            return;
        }


        // The result comes back to the activity's permission callback, identified by this request
        // code.
        ActivityCompat.requestPermissions(
                fragmentActivity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                Constants.REQUEST_PERMISSION_FINE_LOCATION_APP);


    }
    @Override
    public void onShowLocationPrefPage() {

        if (fragmentCallback != null) {
            fragmentCallback.loadLocationPrefPage();}

    }

    @Override
    public void onItemSelected(String s, RPSection.SectionType sectionType) {
        if (getActivity() == null) {
            return;
        }
        // check if a a-z section was selected
        if (sectionType == RPSection.SectionType.A_Z_STATIONS) {
            // load the selected item
            if (fragmentCallback != null) {
                // A null A-Z selection is replaced by "random"; in the category branch "random" is
                // passed as the pre-selected category and the selection as the sub-category.
                fragmentCallback.loadAZPage(sectionType, s == null ? "random" : s);
            }
        } else if (sectionType == RPSection.SectionType.OD_CATEGORY) {
            // load the selected item
            if (fragmentCallback != null) {
                fragmentCallback.loadCategoriesPage(sectionType, "random", s);
            }
        } else {
            // Every other section type is handed to the view model to handle.
            vm.onSimpleListItemSelected(s, sectionType);
        }
    }

    @Override
    public void onCovid19ToolTipSelected() {
        if (fragmentCallback == null) {
            return;
        }
        fragmentCallback.showCovid19Page();
    }

    /**
     * The tooltip is marked handled before the callback check, so it is recorded and removed even
     * when no callback is attached.
     */
    @Override
    public void onWWDToolTipSelected() {
        // Mark the ToolTip as handled
        setWWDToolTipHandled();
        // Go to the Wrong Way Driver page
        if (fragmentCallback == null) {
            return;
        }
        fragmentCallback.showWrongWayDriverPage();
    }

    @Override
    public void onWWDToolTipDismissed() {
        // The ToolTip has been dismissed
        setWWDToolTipHandled();
    }

    /**
     * Informs the main app that the ToolTip has been either been dismissed or the user has selected
     * the ToolTip to go to the Wrong Way Driver page
     */
    private void setWWDToolTipHandled() {
        // After onDestroyView rpApp is null, so nothing is recorded then.
        if (rpApp == null) {
            return;
        }
        // Inform the app that the ToolTip has been handled
        rpApp.setWWDToolTipHandled();
        // Remove the section from the map
        LinkedHashMap<RPSection.SectionType, RPSection> sections = rpApp.getHomeSections();
        if (sections != null) {
            // Removes the tooltip entry from the map returned by getHomeSections.
            sections.remove(RPSection.SectionType.WWD_TOOL_TIP);
        }
    }

    /**
     * Delegates to the adapter; does nothing once the adapter has been cleaned up.
     */
    public void resetScrollPositions() {
        if (verticalAdapter != null) {
            verticalAdapter.resetHorizontalScrollPositions();
        }
    }

    @Override
    public void onSectionScroll(RPSection section, boolean startReached, boolean endReached) {
        // Scroll events are dropped once the view model has been cleared in onDestroyView.
        if(vm == null){
            return;
        }

        vm.onSectionScroll(section, startReached, endReached);
    }

    /**
     * Defaults to no service; read each time getVerticalAdapter builds a config.
     */
    protected Services.Service getAssociatedServiceForSections(){
        return null;
    }
}
