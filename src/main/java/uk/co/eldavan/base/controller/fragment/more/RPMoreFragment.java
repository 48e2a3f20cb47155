/*
 * Shows a list of playable items for one section type taken from the fragment arguments, driven by
 * a view model that gets this fragment as its view through setView. onCreateView inflates the
 * binding, reads the arguments, sets up the layout manager, item animator and a long-press drag
 * manager, then builds the view model with a section manager chosen by section type. setItems,
 * part of the view interface, builds the adapter on the UI thread and, for favourite stations or
 * shows, wraps it once for drag and drop. The tooltip, no-content and media-router methods adjust
 * bound views, and onPause and onDestroyView cancel drags and release the drag manager.
 */
package uk.co.eldavan.base.controller.fragment.more;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.ryanharter.android.tooltips.ToolTip;
import com.renvolia.framework.chromecast.AimChromecast;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.adapter.playableitem.RPPlayableItemAdapter;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.databinding.FragmentRpmoreBinding;
import uk.co.eldavan.base.manager.section.RPSectionManager;
import uk.co.eldavan.base.manager.whatson.RPStationWhatsOnManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.model.tooltip.RPToolTip;
import uk.co.eldavan.base.utils.RPViewUtils;
import uk.co.eldavan.base.view.RPToolTipView;
import uk.co.eldavan.base.view.RPWrappedLinearLayoutManager;
import uk.co.eldavan.base.viewmodel.fragment.more.RPMoreFragmentVM;

/**
 * Fragment that holds the more fragment view
 */
public class RPMoreFragment extends RPFragment<RPMoreFragmentVM, RPMoreFragmentCallback, FragmentRpmoreBinding>
        implements RPMoreFragmentVM.ViewInterface {
    /** the section type */
    public static final String SECTION_TYPE = "section_type";
    /** No content text */
    public static final String NO_CONTENT_TEXT = "no_content_text";
    /** Can manually refresh - default is false */
    public static final String CAN_MANUAL_REFRESH = "can_manual_refresh";
    /** The more page title */
    public static final String MORE_PAGE_TITLE = "more_page_title";
    /** The service id */
    public static final String SERVICE_ID = "service_id";

    /** The more pages section type - default is NONE */
    private RPSection.SectionType sectionType = RPSection.SectionType.NONE;

    /** The playable item adapter */
    private RPPlayableItemAdapter adapter;

    /** the view displayed for no content */
    private View noContentView;

    /** The drag drop manager */
    private RecyclerViewDragDropManager dragMgr;
    /** The wrapped playable item adapter */
    private RecyclerView.Adapter wrappedAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding and rootView are assigned before the base onCreateView runs, so both are already
        // set when it executes.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rpmore, container, false);
        rootView = binding.getRoot();
        super.onCreateView(inflater, container, savedInstanceState);

        // get the bundle arguments
        String moreTitle = null;
        String noContentText = null;
        boolean canManualRefresh = false;
        String serviceId = null;

        Bundle args = getArguments();
        if (args != null) {
            // A missing SECTION_TYPE argument reads as 0, which goes through getEnum like any
            // stored int; without arguments the field keeps NONE.
            sectionType = RPSection.SectionType.getEnum(args.getInt(SECTION_TYPE, 0));
            noContentText = args.getString(NO_CONTENT_TEXT);
            // Bundle.getBoolean returns false when the key is absent, matching the documented
            // default.
            canManualRefresh = args.getBoolean(CAN_MANUAL_REFRESH);
            moreTitle = args.getString(MORE_PAGE_TITLE);
            serviceId = args.getString(SERVICE_ID);
        }

        RPWrappedLinearLayoutManager linearLayoutManager = new RPWrappedLinearLayoutManager(getActivity());
        binding.setLayoutManager(linearLayoutManager);

        // drag and drop
        RecyclerView.ItemAnimator animator = new DraggableItemAnimator();
        binding.recyclerView.setItemAnimator(animator);

        dragMgr = new RecyclerViewDragDropManager();
        // Drags start only from a long press held for 500 ms, never from a plain move, so normal
        // scrolling and taps still reach the items.
        dragMgr.setInitiateOnMove(false);
        dragMgr.setInitiateOnLongPress(true);
        dragMgr.setLongPressTimeout(500);
        
        // Called after dragMgr exists, because setItems, which the view model can reach through
        // setView, uses dragMgr.
        initVM(noContentText, canManualRefresh, moreTitle, sectionType, serviceId);

        return rootView;
    }

    /**
     * Initializes the view model
     *
     * @param noContentText - the no content text
     * @param canManualRefresh  - whether the section be manually refreshed
     * @param moreTitle - the more page title
     * @param sectionType - the section type
     * @param serviceId - the service id
     */
    protected void initVM(String noContentText, boolean canManualRefresh,
                          String moreTitle, RPSection.SectionType sectionType, String serviceId) {
        vm = new RPMoreFragmentVM();
        vm.setView(this);
        
        // currentService stays null when no service id argument was given, and that null is what
        // the what's-on manager receives.
        Services.Service currentService = null;
        if (serviceId != null) {
            currentService =  Services.getInstance().getLiveServiceById(serviceId);
        }

        RPSectionManager manager;
        // What's-on show sections use the station what's-on manager, pointed at the looked-up
        // service first; every other section type uses the shared section manager.
        if (sectionType == RPSection.SectionType.WHATS_ON_SHOWS) {
            manager = RPStationWhatsOnManager.getInstance(rpApp);
            ((RPStationWhatsOnManager)manager).setCurrentService(currentService, false);
        } else {
            manager = RPSectionManager.getInstance(rpApp);
        }
        
        vm.init(rpApp, moreTitle, this.sectionType, manager, noContentText, canManualRefresh);
    }

    @Override
    public void setItems(final ObservableArrayList<Services.Service> data) {

        // The activity is checked here and again inside the runnable, because the fragment can
        // detach between posting and running.
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }

                // A new adapter is built on every call, over the list the view model supplied.
                adapter = new RPPlayableItemAdapter(rpApp, data,
                        RPPlayableItemAdapter.LayoutType.LIST, sectionType, RPMoreFragment.this,
                        true);
                boolean canEditList = sectionType != RPSection.SectionType.FAVOURITE_SHOWS;
                adapter.setHasStableIds(canEditList);

                if (sectionType == RPSection.SectionType.FAVOURITE_STATIONS || sectionType == RPSection.SectionType.FAVOURITE_SHOWS) {
                    // Both favourite types get stable ids before drag wrapping, which for
                    // favourite shows overrides the false set just above.
                    adapter.setHasStableIds(true);
                    // Only the first call creates the drag wrapper and attaches the manager; later
                    // calls tell that existing wrapper, built around the first adapter, to
                    // refresh.
                    if (wrappedAdapter == null) {
                        wrappedAdapter = dragMgr.createWrappedAdapter(adapter);
                        dragMgr.attachRecyclerView(binding.recyclerView);
                        binding.recyclerView.setAdapter(wrappedAdapter);
                    } else {
                        wrappedAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Non-favourite sections get the plain adapter, replaced outright on each
                    // call.
                    binding.recyclerView.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    public void showFirstViewToolTip(final RPToolTip toolTipObject) {
        if (getActivity() == null) {
            return;
        }

        // A null tooltip shows nothing.
        if (toolTipObject != null) {
            final RPToolTipView toolTipView = new RPToolTipView(getActivity());
            toolTipView.setTitle(toolTipObject.title);
            toolTipView.setSubTitle(toolTipObject.subTitle);
            toolTipView.setButtonTitle(toolTipObject.buttonText);

            // Posting to the anchor defers building the tooltip until work already queued for that
            // view, such as layout, has run, so the anchor has a position to point from.
            binding.lytToolTipAnchor.post(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }

                    ToolTip toolTip = new ToolTip.Builder(getActivity())
                            .anchor(binding.lytToolTipAnchor)
                            .gravity(Gravity.BOTTOM)
                            .color(ContextCompat.getColor(getActivity(), R.color.rp_color))
                            .pointerSize(35)
                            .contentView(toolTipView)
                            .build();

                    binding.tooltipContainer.addTooltip(toolTip, toolTipObject, true);
                }
            });
        }
    }

    @Override
    public void showNoContentLayout(final int layoutId) {
        if (binding == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        // The binding's ViewStubProxy returns a null stub once it has been inflated, so the first
        // call inflates the given layout and later calls only make that view visible again,
        // ignoring layoutId.
        final ViewStub stub = binding.viewStub.getViewStub();

        if (stub == null) {
            if (noContentView != null) {
                noContentView.setVisibility(View.VISIBLE);
            }
        } else {
            stub.setLayoutResource(layoutId);
            noContentView = binding.viewStub.getViewStub().inflate();
        }
    }

    @Override
    public void hideNoContentLayout() {
        // Does nothing before the no-content view has been inflated.
        if (noContentView != null) {
            noContentView.setVisibility(View.GONE);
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
            // The adapter is detached from the RecyclerView before references are dropped and the
            // drag manager released.
            binding.recyclerView.setAdapter(null);
        }

        adapter = null;
        wrappedAdapter = null;

        if (dragMgr != null) {
            dragMgr.release();
            dragMgr = null;
        }

        super.onDestroyView();
    }

    @Override
    public void bindData(RPMoreFragmentVM viewModel) {
        binding.setViewModel(viewModel);
    }

	@Override
	public void initMediaRouter() {
		// A detached fragment skips setup entirely, including the base call.
		if (isDetached()) {
			return;
		}

        Context context = getContext();

		// The cast button is configured only when chromecastEnabled is set and a context exists;
		// the base setup still runs either way.
		if (chromecastEnabled && context != null) {
			binding.mediaRouterButton.setRemoteIndicatorDrawable(RPViewUtils.getMediaRouteButtonDrawable(context));
			AimChromecast.getInstance().addMediaRouterButton(binding.mediaRouterButton);
		}

		super.initMediaRouter();
	}
}
