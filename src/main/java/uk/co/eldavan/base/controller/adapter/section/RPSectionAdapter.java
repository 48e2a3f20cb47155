/*
 * Turns an ordered map of RPSection objects into the rows of an outer RecyclerView, where each row
 * is one section and the section's layout type picks which inner ViewHolder draws it. The
 * constructor flattens config.sections into sectionsArr. Then getItemViewType turns each position
 * into a layout-type ordinal, onCreateViewHolder inflates the matching data-binding layout, and
 * onBindViewHolder passes the section to that holder's bindSection. Most holders build a view
 * model and a nested RecyclerView whose data comes from config.protocol, and user actions in any
 * row go back out through config.sectionListener. The holders share the config object, one
 * RecycledViewPool, the row spacing and a map of expandable item managers. After cleanUp sets
 * config to null, every bindSection and listener forwarder returns early.
 */
package uk.co.eldavan.base.controller.adapter.section;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.ryanharter.android.tooltips.ToolTip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.RPAdapter;
import uk.co.eldavan.base.controller.adapter.home.RPHomeAZItemAdapter;
import uk.co.eldavan.base.controller.adapter.home.RPHomeShowsCategoriesAdapter;
import uk.co.eldavan.base.controller.adapter.home.RPHomeSimpleListAdapter;
import uk.co.eldavan.base.controller.adapter.onair.RPNowPlayingTracksAdapter;
import uk.co.eldavan.base.controller.adapter.playableitem.RPExpandablePlayableItemAdapter;
import uk.co.eldavan.base.controller.adapter.playableitem.RPPlayableItemAdapter;
import uk.co.eldavan.base.databinding.SectionAutoFitGridRowBinding;
import uk.co.eldavan.base.databinding.SectionCovidTooltipBinding;
import uk.co.eldavan.base.databinding.SectionGenericGridRowBinding;
import uk.co.eldavan.base.databinding.SectionGenericItemRowBinding;
import uk.co.eldavan.base.databinding.SectionOnAirItemsRowBinding;
import uk.co.eldavan.base.databinding.SectionPlayableItemsRowBinding;
import uk.co.eldavan.base.databinding.SectionShareBinding;
import uk.co.eldavan.base.databinding.SectionSingleButtonBinding;
import uk.co.eldavan.base.databinding.SectionWwdTooltipBinding;
import uk.co.eldavan.base.model.OnAirItem;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.model.tooltip.RPToolTip;
import uk.co.eldavan.base.model.tooltip.RPToolTipPage;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.view.RPGridSpacingItemDecoration;
import uk.co.eldavan.base.view.RPHorizontalGridLayout;
import uk.co.eldavan.base.view.RPToolTipLayout;
import uk.co.eldavan.base.view.RPToolTipView;
import uk.co.eldavan.base.view.RPWrappedLinearLayoutManager;
import uk.co.eldavan.base.viewmodel.view.RPGenericItemSectionVM;
import uk.co.eldavan.base.viewmodel.view.RPOnAirItemSectionVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayableSectionVM;
import uk.co.eldavan.base.viewmodel.view.RPSectionCovid19ToolTipVM;
import uk.co.eldavan.base.viewmodel.view.RPSectionShareVM;
import uk.co.eldavan.base.viewmodel.view.RPSectionVM;
import uk.co.eldavan.base.viewmodel.view.RPSectionWWDToolTipVM;
import uk.co.eldavan.base.viewmodel.view.RPSimpleGridItemVM;
import uk.co.eldavan.base.viewmodel.view.RPSimpleListItemVM;
import uk.co.eldavan.base.viewmodel.view.RPSingleButtonSectionVM;

/**
 * The holders are non-static inner classes so they can read config, rowSpacing and the shared view
 * pool. cleanUp comes from RPAdapter, because RecyclerView.Adapter declares no such method.
 */
public class RPSectionAdapter extends RecyclerView.Adapter<RPSectionAdapter.ViewHolder> implements RPAdapter {

    /**
     * This is null when the constructor gets null, and again after cleanUp. Every holder checks it
     * before use, so a detached adapter quietly ignores binds and clicks.
     */
    protected RPSectionAdapterConfig config;

    /**
     * These are the rows shown, in display order. The list is rebuilt from config.sections by
     * setSectionsArr, and only notifySectionsChanged changes it afterwards.
     */
    private List<RPSection> sectionsArr = new ArrayList<>();

    /**
     * Keyed by section, so it relies on RPSection's equals and hashCode. A later bind of the same
     * section replaces and releases the old manager, and notifyChildItemRangeInserted finds the
     * manager here.
     */
    private final HashMap<RPSection, RecyclerViewExpandableItemManager> expandableItemManagerMap = new HashMap<>();

    /**
     * This is a pixel size read from a dimension resource. It stays 0 when config.rpApp is null,
     * which gives grid decorations no spacing.
     */
    private float rowSpacing;
    /**
     * One pool for the nested recyclers of the playable list, expandable list, playable grid,
     * generic grid and on-air rows, so item views scrolled off one nested list can be reused by
     * another. It stays null if config was null.
     */
    private RecyclerView.RecycledViewPool playableItemViewPool;
    /**
     * Only the most recently created expandable-list holder is kept, and it exists only if a
     * PLAYABLE_ITEM_EXPANDABLE_LIST row has been created.
     */
    private PlayableSectionVerticalExpandableListViewHolder playableSectionVEListVH;

    /**
     * With a null config nothing else is set: sectionsArr stays an empty list and the pool stays
     * null, so getItemCount reports 0.
     */
    public RPSectionAdapter(RPSectionAdapterConfig config) {
        this.config = config;

        if (config == null) {
            return;
        }

        if (config.rpApp != null) {
            rowSpacing = config.rpApp.getResources().getDimension(R.dimen.grid_item_spacing);
        }

        playableItemViewPool = new RecyclerView.RecycledViewPool();

        setSectionsArr(config.sections);
    }

    /**
     * The map's values are copied in iteration order, and because config.sections is a
     * LinkedHashMap that is insertion order. Keys mapped to null are dropped, so {A→s1, B→null,
     * C→s3} becomes [s1, s3]. A null map leaves the current list untouched.
     */
    private void setSectionsArr(LinkedHashMap<RPSection.SectionType, RPSection> sections) {
        if (sections == null) {
            return;
        }
        List<RPSection> sectionList = new ArrayList<>(sections.values());
        sectionList.removeAll(Collections.singleton(null));
        sectionsArr = sectionList;
    }

    //----------------------------- View Setup --------------------------------

    @Override
    public int getItemViewType(int position) {
        // The view type is the ordinal of the layout type, and onCreateViewHolder compares against
        // these same ordinals. Reordering LayoutType constants changes the ints but keeps the two
        // sides in step.
        return getSectionType(position).ordinal();
    }

    /**
     * A missing section, or one without a layout type, falls back to the plain vertical playable
     * list.
     */
    private RPSection.LayoutType getSectionType(int position) {
        RPSection rpSection = getSection(position);
        if (rpSection != null && rpSection.layoutType != null) {
            return rpSection.layoutType;
        } else {
            return RPSection.LayoutType.PLAYABLE_ITEM_LIST;
        }
    }

    /**
     * Returns null for a position at or past the end, for example when the list shrank before
     * RecyclerView asked about a stale position.
     */
    private RPSection getSection(int position) {
        if (sectionsArr != null && position < sectionsArr.size()) {
            return sectionsArr.get(position);
        } else {
            return null;
        }
    }

    /**
     * Each branch inflates the binding for its layout and wraps it in the matching holder. The six
     * playable grid styles and the plain and expandable playable lists all use the same
     * section_playable_items_row layout and differ only in their holder. A view type not matched
     * here gets null.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (viewType == RPSection.LayoutType.PLAYABLE_ITEM_LIST.ordinal()) {
            SectionPlayableItemsRowBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.section_playable_items_row, parent, false);
            return new PlayableSectionVerticalListViewHolder(binding);

        } else if (viewType == RPSection.LayoutType.PLAYABLE_ITEM_GRID_STYLE_ONE.ordinal() ||
                viewType == RPSection.LayoutType.PLAYABLE_ITEM_GRID_STYLE_TWO.ordinal() ||
                viewType ==  RPSection.LayoutType.PLAYABLE_ITEM_GRID_STYLE_THREE.ordinal() ||
                viewType == RPSection.LayoutType.PLAYABLE_ITEM_GRID_STYLE_FOUR.ordinal() ||
                viewType == RPSection.LayoutType.PLAYABLE_ITEM_GRID_STYLE_FIVE.ordinal() ||
                viewType == RPSection.LayoutType.PLAYABLE_ITEM_GRID_STYLE_SIX.ordinal()) {

            SectionPlayableItemsRowBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.section_playable_items_row, parent, false);
            return new PlayableSectionHorizontalGridViewHolder(binding);

        } else if (viewType ==  RPSection.LayoutType.PLAYABLE_ITEM_EXPANDABLE_LIST.ordinal()) {
            SectionPlayableItemsRowBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.section_playable_items_row, parent, false);
            // The holder is remembered so notifyChildItemRangeInserted can reach the expandable
            // manager map through it. If several expandable rows are created, the last one created
            // wins.
            playableSectionVEListVH = new PlayableSectionVerticalExpandableListViewHolder(binding);
            return playableSectionVEListVH;

        } else if (viewType ==  RPSection.LayoutType.GENERIC_ITEM_LIST.ordinal()) {
            SectionGenericItemRowBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.section_generic_item_row, parent, false);
            return new GenericListItemHolder(binding);

        } else if (viewType == RPSection.LayoutType.GENERIC_ITEM_GRID_FIXED.ordinal()) {
            SectionAutoFitGridRowBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.section_auto_fit_grid_row, parent, false);
            return new GenericFixedGridItemHolder(binding);

        } else if (viewType == RPSection.LayoutType.GENERIC_ITEM_GRID.ordinal()) {
            SectionGenericGridRowBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.section_generic_grid_row, parent, false);
            return new GenericGridItemHolder(binding);

        } else if (viewType == RPSection.LayoutType.SINGLE_BUTTON.ordinal()) {
            SectionSingleButtonBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.section_single_button, parent, false);
            return new SingleButtonHolder(binding);

        } else if (viewType == RPSection.LayoutType.CONTACT_BUTTONS.ordinal()) {
            SectionShareBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.section_share, parent, false);
            return new ShareButtonHolder(binding);

        } else if (viewType == RPSection.LayoutType.TOOL_TIP_WWD.ordinal()) {
            SectionWwdTooltipBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.section_wwd_tooltip, parent, false);
            return new WWDToolTipHolder(binding);

        } else if (viewType == RPSection.LayoutType.TOOL_TIP_COVID19.ordinal()) {
            SectionCovidTooltipBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.section_covid_tooltip, parent, false);
            return new Covid19ToolTipHolder(binding);

        } else if (viewType == RPSection.LayoutType.ON_AIR_ITEMS_GRID.ordinal()){
            SectionOnAirItemsRowBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.section_on_air_items_row, parent, false);
            return new OnAirGridItemHolder(binding);
        }
        return null;
    }

    /**
     * All per-row work is handed to the holder's bindSection. A position with no section, for
     * example past the end of the list, is left unbound.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (holder == null || holder.itemView == null) {
            return;
        }

        RPSection section = getSection(position);

        if (section == null) {
            return;
        }

        holder.bindSection(section);
    }

    @Override
    public int getItemCount() {
        return (sectionsArr != null) ? sectionsArr.size() : 0;
    }

    /**
     * A section's id is its type's value, so a row keeps the same id when others are inserted
     * before it. Without a section or a section type the position is used, so an out-of-range
     * position 7 gets id 7.
     */
    @Override
    public long getItemId(int position) {
        if (RPUtils.isEmpty(sectionsArr) || position >= sectionsArr.size()) {
            return position;
        } else {
            RPSection.SectionType sectionType = sectionsArr.get(position).sectionType;
            return sectionType != null ? sectionType.getValue() : position;
        }
    }

    /**
     * Brings sectionsArr and config.sections in line with newSectionsList in two passes, additions
     * first and then removals. Each change is reported one item at a time, so RecyclerView can
     * animate it and its count matches the list after every notify. Does nothing once cleanUp has
     * nulled config.
     */
    public void notifySectionsChanged(List<RPSection> newSectionsList) {
        if (config == null || config.sections == null) {
            return;
        }

        if (newSectionsList != null && sectionsArr != null) {

            // Check for new items to add
            for (int i = 0; i < newSectionsList.size(); i++) {
                RPSection newSection = newSectionsList.get(i);

                // A section counts as new when its type has no entry, or maps to null after an
                // earlier removal. Re-putting an existing null key keeps its old slot in the
                // LinkedHashMap, so a section that comes back returns to its earlier position
                // instead of being appended.
                if (newSection != null && config.sections.get(newSection.sectionType) == null) {

                    config.sections.put(newSection.sectionType, newSection);

                    // The whole list is rebuilt after each insertion, so indexOf gives the new
                    // section's true position among the sections already present.
                    setSectionsArr(config.sections);

                    int newItemIndex = sectionsArr.indexOf(newSection);

                    if (newItemIndex >= 0) {
                        notifyItemInserted(newItemIndex);

                        // If the new section went in at the top while the user was looking at the
                        // top, the view scrolls to it. Otherwise it would be inserted just above
                        // the viewport and stay out of sight.
                        if (newItemIndex == 0 && config.smoothScroller != null && config.layoutManager != null &&
                                config.layoutManager.findFirstVisibleItemPosition() == 0) {
                            config.smoothScroller.setTargetPosition(newItemIndex);
                            config.layoutManager.startSmoothScroll(config.smoothScroller);
                        }
                    }
                }
            }

            //Check for old items to delete
            for (int i = 0; i < sectionsArr.size(); i++) {
                RPSection oldSection = sectionsArr.get(i);

                // Removal is decided by equals, so a section with the same type but a different
                // instance counts as removed here. The additions pass would not re-add it, because
                // its type already has a non-null entry.
                if (!newSectionsList.contains(oldSection)) {
                    int oldItemIndex = sectionsArr.indexOf(oldSection);
                    // The key is kept and mapped to null instead of removed. setSectionsArr skips
                    // null values, and a later re-addition reuses this slot in the map.
                    config.sections.put(oldSection.sectionType, null);
                    sectionsArr.remove(oldSection);
                    // Moves the index back one so the element that slid into slot i is checked
                    // next. For [a,b,c] against [a,c], b is removed at i=1, i becomes 0, the loop
                    // goes to 1 and reaches c.
                    i = i - 1;

                    if (oldItemIndex >= 0) {
                        notifyItemRemoved(oldItemIndex);
                    }
                }
            }
        }
    }

    public void resetHorizontalScrollPositions() {}

    /**
     * Forwards to the remembered expandable holder, which looks the manager up by section. Any
     * section with a live manager can be reached, not only the one that holder is showing, and the
     * call does nothing until an expandable row has been created.
     */
    public void notifyChildItemRangeInserted(RPSection section, int groupPosition, int positionStart, int itemCount) {
        if (playableSectionVEListVH == null) {
            return;
        }

        playableSectionVEListVH.notifyChildItemRangeInserted(section, groupPosition, positionStart, itemCount);
    }

    /**
     * Each holder releases its nested adapter and view model when RecyclerView recycles it, so an
     * off-screen row does not keep its data.
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
        holder.cleanUp();
    }

    /**
     * Detaching also tears down config. A reattached adapter then binds nothing until a new
     * adapter is made with a new config.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        cleanUp();
    }

    /**
     * Everything config holds is cleaned up first, and then the reference is dropped so all later
     * holder calls see null.
     */
    @Override
    public void cleanUp() {
        if (config != null) {
            config.cleanUp();
        }

        config = null;
    }

    //----------------------------- View Holders --------------------------------

    protected abstract class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Called from onBindViewHolder with a non-null section, possibly many times on the same
         * holder as rows are reused.
         */
        public abstract void bindSection(RPSection section);
        /**
         * Called from onViewRecycled. It must undo what bindSection attached, such as the nested
         * adapter, the view model and the tooltip registration.
         */
        public abstract void cleanUp();
    }

    protected abstract class SectionViewHolder extends ViewHolder {
        protected SectionViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * These forwarders drop the event instead of failing when the adapter has been cleaned up
         * or no listener was given.
         */
        public void onMoreSelected(RPSection sectionItem, Services.Service service) {
            if (config == null || config.sectionListener == null) {
                return;
            }

            config.sectionListener.onMoreSelected(sectionItem, service);
        }

        public void onSectionScroll(RPSection sectionItem, boolean shouldScrollUp, boolean enabled) {
            if (config == null || config.sectionListener == null) {
                return;
            }
            config.sectionListener.onSectionScroll(sectionItem, shouldScrollUp, enabled);
        }

        public void onAskForLocationPermission() {
            if (config == null || config.sectionListener == null) {
                return;
            }
            config.sectionListener.onAskForLocationPermission();
        }

        public void onShowLocationPrefPage() {
            if (config == null || config.sectionListener == null) {
                return;
            }
            config.sectionListener.onShowLocationPrefPage();
        }

        /**
         * Looks up the app's tooltip for this page and type, then uses the overload below. A null
         * result leads to no tooltip and no registration there.
         */
        protected void showToolTip(final Context context, RPToolTipLayout toolTipContainer, RPToolTip.ToolTipType toolTipType, RPToolTipPage.PageType pageType, Observable.OnPropertyChangedCallback toolTipCallback) {
            if (config == null || config.rpApp == null) {
                return;
            }
            RPToolTip toolTip = config.rpApp.getToolTipFor(pageType, toolTipType);

            showToolTip(context, toolTipContainer, toolTip, pageType, toolTipCallback);
        }

        /**
         * Either shows the tooltip now and records it as shown, or registers callback so the app
         * can report when a tooltip for this page becomes available. The horizontal grid's
         * handleNewToolTip feeds that result back into this method.
         */
        protected void showToolTip(final Context context, final RPToolTipLayout toolTipContainer, final RPToolTip toolTip, final RPToolTipPage.PageType pageType, final Observable.OnPropertyChangedCallback toolTipCallback) {

            if (config == null || config.rpApp == null || context == null ||
                    toolTipContainer == null || toolTip == null) {
                return;
            }

            // The RPToolTipView is built and bound right away, but placing it is put off with
            // post.
            if (toolTip.shouldShowToolTip(pageType)) {
                final RPToolTipView toolTipView = new RPToolTipView(context);
                toolTipView.bind(toolTip);

                // Runs after the current message, so itemView has usually been laid out and the
                // tooltip can be placed below the anchor's real position instead of at zero size.
                itemView.post(new Runnable() {
                    @Override
                    public void run() {

                        ToolTip.Builder viewToolTipBuilder = new ToolTip.Builder(context)
                                .anchor(itemView)
                                .gravity(Gravity.BOTTOM)
                                .color(ContextCompat.getColor(context, R.color.rp_color))
                                .pointerSize(35)
                                .contentView(toolTipView);

                        ToolTip viewToolTip = viewToolTipBuilder.build();
                        toolTipContainer.addTooltip(viewToolTip, toolTip, true);
                    }
                });

                // This happens straight away, before the posted runnable runs, so a quick rebind
                // of the same row does not queue the same tooltip twice.
                config.rpApp.setHaveShownToolTip(toolTip.type, pageType);

            } else {
                // Unregistering first means repeated binds leave at most one registration of this
                // callback for the page, and the new registration carries the current tooltip
                // type.
                config.rpApp.unRegisterForToolTips(pageType, toolTipCallback);
                config.rpApp.registerForToolTips(pageType, toolTipCallback, toolTip.type);
            }
        }
    }

    /**
     * Shows a playable section as a vertical list with expandable groups. Each bind creates a
     * fresh RecyclerViewExpandableItemManager, and the map keyed by section holds it so the
     * adapter can later signal child insertions into it.
     */
    public class PlayableSectionVerticalExpandableListViewHolder extends SectionViewHolder implements RPPlayableSectionVM.ViewInterface, RPPlayableItemVM.PlayableItemInterface {

        private final SectionPlayableItemsRowBinding binding;
        private final RPWrappedLinearLayoutManager lm;

        PlayableSectionVerticalExpandableListViewHolder(SectionPlayableItemsRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The layout manager is made once per holder and reused on each bind. Prefetching 4
            // items lets the nested list get ready while the outer list scrolls.
            lm = new RPWrappedLinearLayoutManager(binding.getRoot().getContext());
            lm.setInitialPrefetchItemCount(4);
        }

        private RPSection section;

        @Override
        public void bindSection(RPSection section) {
            // Unlike the other holders, this one also needs config.eimFactory. Without it the row
            // is left unbound.
            if (config == null || section == null || config.eimFactory == null) {
                return;
            }

            this.section = section;

            // A manager left from an earlier bind of this same section is released before a new
            // one replaces it in the map.
            RecyclerViewExpandableItemManager eim = expandableItemManagerMap.get(section);

            if (eim != null) {
                eim.release();
            }

            eim = config.eimFactory.create(section.sectionType);

            expandableItemManagerMap.put(section, eim);

            // When no protocol is set the view model gets a null service list.
            ObservableArrayList<Services.Service> servicesFromSection = config.protocol != null ? config.protocol.getServicesForType(section.sectionType) : null;

            RPPlayableSectionVM viewModel = new RPPlayableSectionVM(section, servicesFromSection, config.associatedService);
            viewModel.setView(this);
            binding.setViewModel(viewModel);

            binding.recyclerView.setLayoutManager(lm);
            // Every bind sets the shared pool again, since a recycled holder may be showing a
            // different section than before.
            binding.recyclerView.setRecycledViewPool(playableItemViewPool);

            // generate adapter
            final RPExpandablePlayableItemAdapter listAdapter = new RPExpandablePlayableItemAdapter(config.rpApp, config.expandableListDataProvider, section.sectionType,
                    config.childItemSectionType != null ? config.childItemSectionType : section.sectionType,
                    this, section.hasEmptyState, true);

            // ** need for stable ID **

            listAdapter.setHasStableIds(true);
            // The manager wraps the item adapter so it can convert between flat positions and
            // group or child positions. That wrapped adapter, not listAdapter, is what the
            // recycler must get.
            RecyclerView.Adapter wrappedAdapter = eim.createWrappedAdapter(listAdapter);

            eim.attachRecyclerView(binding.recyclerView);

            // additional decorations
            binding.recyclerView.setHasFixedSize(false);

            // listeners
            eim.setOnGroupCollapseListener(listAdapter);
            eim.setOnGroupExpandListener(listAdapter);

            binding.recyclerView.setAdapter(wrappedAdapter);  // requires *wrapped* adapter

            binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            // The manager is only removed from the map here, not released. Releasing happens on
            // the next bind of the same section.
            expandableItemManagerMap.remove(section);
            binding.recyclerView.setAdapter(null);

            binding.getViewModel().clearDown();
        }

        @Override
        public void onShare(Services.Service service) {
            if (config == null || config.sectionListener == null) {
                return;
            }

            config.sectionListener.share(service);
        }

        @Override
        public void onServiceSelected(Services.Service service, RPSection.SectionType sectionType) {
            if (config == null || config.sectionListener == null) {
                return;
            }

            config.sectionListener.onServiceSelected(service, sectionType);
        }

        @Override
        public void onGroupSelected(Services.GroupService group) {
            if (config == null || config.sectionListener == null) {
                return;
            }

            config.sectionListener.onGroupSelected(group);
        }

        /**
         * If the section has no manager in the map, the insertion is ignored, for example when its
         * row was recycled.
         */
        public void notifyChildItemRangeInserted(RPSection section, int groupPosition, int positionStart, int itemCount) {
            if(expandableItemManagerMap == null){
                return;
            }

            RecyclerViewExpandableItemManager eim = expandableItemManagerMap.get(section);

            if(eim != null) {
                eim.notifyChildItemRangeInserted(groupPosition, positionStart, itemCount);
            }
        }
    }

    /**
     * Shows a playable section as a plain vertical list whose items come from the protocol's
     * services for the section's type.
     */
    private class PlayableSectionVerticalListViewHolder extends SectionViewHolder implements RPPlayableSectionVM.ViewInterface, RPPlayableItemVM.PlayableItemInterface {

        private final SectionPlayableItemsRowBinding binding;
        private final RPWrappedLinearLayoutManager lm;

        PlayableSectionVerticalListViewHolder(SectionPlayableItemsRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            lm = new RPWrappedLinearLayoutManager(binding.getRoot().getContext());
            lm.setInitialPrefetchItemCount(4);

        }

        @Override
        public void bindSection(RPSection section) {
            if (config == null || section == null) {
                return;
            }

            ObservableArrayList<Services.Service> servicesFromSection = config.protocol != null ? config.protocol.getServicesForType(section.sectionType) : null;

            RPPlayableSectionVM viewModel = new RPPlayableSectionVM(section, servicesFromSection, config.associatedService);
            viewModel.setView(this);
            binding.setViewModel(viewModel);

            binding.recyclerView.setLayoutManager(lm);
            binding.recyclerView.setRecycledViewPool(playableItemViewPool);

            // The nested adapter shows at most section.numOfItemsToDisplay items, and
            // hasEmptyState decides how an empty list is drawn.
            RPPlayableItemAdapter adapter = new RPPlayableItemAdapter(config.rpApp, servicesFromSection, RPPlayableItemAdapter.LayoutType.LIST, section.sectionType, this,
                    section.numOfItemsToDisplay, section.hasEmptyState);
            adapter.setHasStableIds(true);
            binding.recyclerView.setAdapter(adapter);

            binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            binding.recyclerView.setAdapter(null);

            binding.getViewModel().clearDown();
        }

        @Override
        public void onShare(Services.Service service) {
            if (config == null || config.sectionListener == null) {
                return;
            }

            config.sectionListener.share(service);
        }

        @Override
        public void onServiceSelected(Services.Service service, RPSection.SectionType sectionType) {
            if (config == null || config.sectionListener == null) {
                return;
            }

            config.sectionListener.onServiceSelected(service, sectionType);
        }

        @Override
        public void onGroupSelected(Services.GroupService group) {
            if (config == null || config.sectionListener == null) {
                return;
            }

            config.sectionListener.onGroupSelected(group);
        }
    }

    /**
     * Shows a playable section as a horizontally scrolling grid that snaps to its start. It can
     * also show a tooltip anchored to the row, and it listens for tooltips that arrive later.
     */
    private class PlayableSectionHorizontalGridViewHolder extends SectionViewHolder implements RPPlayableSectionVM.ViewInterface, RPPlayableItemVM.PlayableItemInterface {

        private RPHorizontalGridLayout lm;

        private final SectionPlayableItemsRowBinding binding;
        private RPGridSpacingItemDecoration spacingItemDecoration;

        PlayableSectionHorizontalGridViewHolder(SectionPlayableItemsRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The snap helper is attached once in the constructor, so rebinding never attaches a
            // second helper to the same recycler.
            final GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
            snapHelper.attachToRecyclerView(binding.recyclerView);
        }

        @Override
        public void bindSection(RPSection section) {
            if (config == null || section == null) {
                return;
            }

            ObservableArrayList<Services.Service> servicesFromSection = config.protocol != null ? config.protocol.getServicesForType(section.sectionType) : null;

            RPPlayableSectionVM viewModel = new RPPlayableSectionVM(section, servicesFromSection, config.associatedService);
            viewModel.setView(this);
            binding.setViewModel(viewModel);

            Context context = itemView.getContext();
            // section.spanCount is used twice: as the second argument of getInstance, and with the
            // item list to compute the decoration's span count.
            int orientation = section.spanCount;
            int spanCount = RPHorizontalGridLayout.getSpanCount(section.spanCount, servicesFromSection);

            // A new layout manager is made on every bind, because getInstance takes this section's
            // data. cleanUp calls its cleanUp and drops it.
            lm = RPHorizontalGridLayout.getInstance(context, orientation, RecyclerView.HORIZONTAL, false, servicesFromSection);
            lm.setInitialPrefetchItemCount(4);
            binding.recyclerView.setLayoutManager(lm);
            binding.recyclerView.setRecycledViewPool(playableItemViewPool);

            // Add spacing
            if (spacingItemDecoration == null) {
                // The decoration is added only the first time, so its span count comes from the
                // first section this holder showed. Adding it on every bind would stack
                // decorations and multiply the gaps.
                spacingItemDecoration = new RPGridSpacingItemDecoration(spanCount, (int) rowSpacing, false, 0);
                binding.recyclerView.addItemDecoration(spacingItemDecoration);
            }

            final Context finalContext = binding.getRoot().getContext();
            // The tooltip is tried on every bind. Either it shows, or the callback is registered
            // so handleNewToolTip runs when one arrives.
            showToolTip(finalContext, config.toolTipContainer, section.toolTipType, config.toolTipPage, toolTipCallback);

            RPPlayableItemAdapter.LayoutType layoutType = RPPlayableItemAdapter.LayoutType.GRID_STYLE_ONE;
            // Maps the section's grid style to the matching item layout. Any other layout type
            // keeps GRID_STYLE_ONE.
            switch (section.layoutType) {
                case PLAYABLE_ITEM_GRID_STYLE_ONE:
                    layoutType = RPPlayableItemAdapter.LayoutType.GRID_STYLE_ONE;
                    break;
                case PLAYABLE_ITEM_GRID_STYLE_TWO:
                    layoutType = RPPlayableItemAdapter.LayoutType.GRID_STYLE_TWO;
                    break;
                case PLAYABLE_ITEM_GRID_STYLE_THREE:
                    layoutType = RPPlayableItemAdapter.LayoutType.GRID_STYLE_THREE;
                    break;
                case PLAYABLE_ITEM_GRID_STYLE_FOUR:
                    layoutType = RPPlayableItemAdapter.LayoutType.GRID_STYLE_FOUR;
                    break;
                case PLAYABLE_ITEM_GRID_STYLE_FIVE:
                    layoutType = RPPlayableItemAdapter.LayoutType.GRID_STYLE_FIVE;
                    break;
                case PLAYABLE_ITEM_GRID_STYLE_SIX:
                    layoutType = RPPlayableItemAdapter.LayoutType.GRID_STYLE_SIX;
            }

            RPPlayableItemAdapter adapter = new RPPlayableItemAdapter(config.rpApp, servicesFromSection, layoutType,
                    section.sectionType, this, section.numOfItemsToDisplay, section.hasEmptyState);
            adapter.setHasStableIds(true);
            binding.recyclerView.setAdapter(adapter);

            binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            // The tooltip callback is unregistered last, and only while config and rpApp still
            // exist. After cleanUp of the adapter it stays registered with the app.
            binding.recyclerView.setAdapter(null);

            binding.getViewModel().clearDown();

            if (lm != null) {
                lm.cleanUp();
            }

            lm = null;

            if (config == null || config.rpApp == null) {
                return;
            }

            config.rpApp.unRegisterForToolTips(config.toolTipPage, toolTipCallback);
        }

        /**
         * Called through toolTipCallback when the app publishes a tooltip. It reads the section
         * from the bound view model, since this holder stores no section of its own.
         */
        private void handleNewToolTip(ObservableField<RPToolTip> observableToolTip) {
            if (config == null || observableToolTip == null) {
                return;
            }

            RPToolTip toolTip = observableToolTip.get();

            if (binding == null || toolTip == null) {
                return;
            }

            RPSectionVM viewModel = binding.getViewModel();

            if (viewModel == null) {
                return;
            }

            RPSection section = viewModel.getSection();

            if (section == null) {
                return;
            }

            // Only a tooltip whose type matches this row's section is shown, so a row does not
            // show a tooltip meant for another section on the same page.
            if (section.toolTipType == toolTip.type) {
                showToolTip(binding.getRoot().getContext(), config.toolTipContainer, toolTip, config.toolTipPage, toolTipCallback);
            }
        }

        /**
         * The same callback instance is used to register and unregister, and the app needs that
         * identity to find and remove it.
         */
        private Observable.OnPropertyChangedCallback toolTipCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                handleNewToolTip((ObservableField) sender);
            }
        };

        @Override
        public void onShare(Services.Service service) {
            if (config == null || config.sectionListener == null) {
                return;
            }

            config.sectionListener.share(service);
        }

        @Override
        public void onServiceSelected(Services.Service service, RPSection.SectionType sectionType) {
            if (config == null || config.sectionListener == null) {
                return;
            }

            config.sectionListener.onServiceSelected(service, sectionType);
        }

        @Override
        public void onGroupSelected(Services.GroupService group) {
            if (config == null || config.sectionListener == null) {
                return;
            }

            config.sectionListener.onGroupSelected(group);
        }
    }

    /**
     * Shows a section of plain strings, taken from the protocol for the section's type, as a
     * vertical list. A tap sends back the chosen string with the section type.
     */
    private class GenericListItemHolder extends SectionViewHolder implements RPGenericItemSectionVM.ViewInterface, RPSimpleListItemVM.SimpleListItemInterface {

        private RPWrappedLinearLayoutManager lm;
        private final SectionGenericItemRowBinding binding;

        GenericListItemHolder(SectionGenericItemRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindSection(RPSection section) {
            if (config == null || section == null) {
                return;
            }

            // When no protocol is set, the list, view model and adapter all get null.
            ObservableArrayList<String> stringsFromSection = config.protocol != null ? config.protocol.getStringsForType(section.sectionType) : null;

            final Context finalContext = itemView.getContext();
            final RPGenericItemSectionVM viewModel = new RPGenericItemSectionVM(section, stringsFromSection);
            viewModel.setView(this);
            binding.setViewModel(viewModel);

            // Unlike the playable list holders, a new layout manager is made on every bind.
            lm = new RPWrappedLinearLayoutManager(binding.getRoot().getContext());
            lm.setInitialPrefetchItemCount(4);
            binding.recyclerView.setLayoutManager(lm);

            RPHomeSimpleListAdapter adapter = new RPHomeSimpleListAdapter(finalContext, stringsFromSection, section.sectionType, this);
            binding.recyclerView.setAdapter(adapter);

            binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            binding.recyclerView.setAdapter(null);

            binding.getViewModel().clearDown();

            lm = null;
        }

        @Override
        public void onItemSelected(String token, RPSection.SectionType sectionType) {
            if (config == null || config.sectionListener == null) {
                return;
            }

            config.sectionListener.onItemSelected(token, sectionType);
        }
    }

    /**
     * Shows a section of strings as a horizontal grid, using the shared view pool and half the row
     * spacing between items.
     */
    private class GenericGridItemHolder extends SectionViewHolder implements RPSimpleGridItemVM.OnItemSelectedListener, RPGenericItemSectionVM.ViewInterface {

        private RPHorizontalGridLayout lm;
        private final SectionGenericGridRowBinding binding;
        private RPGridSpacingItemDecoration spacingItemDecoration;

        GenericGridItemHolder(SectionGenericGridRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindSection(RPSection section) {
            if (config == null) {
                return;
            }

            // This holder reads section.sectionType with no null check on section, so it relies on
            // onBindViewHolder never passing null.
            ObservableArrayList<String> stringsFromSection = config.protocol != null ? config.protocol.getStringsForType(section.sectionType): null;

            final Context finalContext = itemView.getContext();
            int orientation = section.spanCount;
            int spanCount = RPHorizontalGridLayout.getSpanCount(section.spanCount, stringsFromSection);

            lm = RPHorizontalGridLayout.getInstance(finalContext, orientation, RecyclerView.HORIZONTAL, false, stringsFromSection);
            lm.setInitialPrefetchItemCount(4);
            binding.recyclerView.setLayoutManager(lm);
            binding.recyclerView.setRecycledViewPool(playableItemViewPool);

            if (spacingItemDecoration == null) {
                // The cast comes before the division, so it is integer division. A spacing of 15.5
                // px gives (int) 15.5 / 2 = 15 / 2 = 7.
                spacingItemDecoration = new RPGridSpacingItemDecoration(spanCount, (int) rowSpacing / 2, false, 0);
                binding.recyclerView.addItemDecoration(spacingItemDecoration);
            }

            final RPGenericItemSectionVM viewModel = new RPGenericItemSectionVM(section, stringsFromSection);
            binding.setViewModel(viewModel);

            // Unlike the generic list holder, no setView call is made on this view model. Taps
            // reach the listener only through the adapter's onItemSelected.
            RPHomeShowsCategoriesAdapter adapter = new RPHomeShowsCategoriesAdapter(stringsFromSection, section.sectionType, this);
            binding.recyclerView.setAdapter(adapter);

            binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            binding.recyclerView.setAdapter(null);

            binding.getViewModel().clearDown();
            if (lm != null) {
                lm.cleanUp();
            }
            lm = null;
        }

        @Override
        public void onItemSelected(String token, RPSection.SectionType sectionType) {
            if (config == null || config.sectionListener == null) {
                return;
            }

            config.sectionListener.onItemSelected(token, sectionType);
        }
    }

    /**
     * Shows a grid of A-Z entries with a fixed layout. The data is the protocol's station A-Z
     * list, whatever the section type.
     */
    private class GenericFixedGridItemHolder extends SectionViewHolder implements RPSimpleGridItemVM.OnItemSelectedListener, RPGenericItemSectionVM.ViewInterface {

        private final SectionAutoFitGridRowBinding binding;
        private RPGridSpacingItemDecoration spacingItemDecoration;

        GenericFixedGridItemHolder(SectionAutoFitGridRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindSection(RPSection section) {
            if (config == null) {
                return;
            }

            if (section != null) {

                if (spacingItemDecoration == null) {
                    // Passes -1 as the span count, with full row spacing. Like the other holders,
                    // it adds the decoration only once.
                    spacingItemDecoration = new RPGridSpacingItemDecoration(-1, (int) rowSpacing, false, 0);
                    binding.recyclerView.addItemDecoration(spacingItemDecoration);
                }

                ObservableArrayList<String> azList = config.protocol != null ? config.protocol.getAZListForStations() : null;

                final RPGenericItemSectionVM viewModel = new RPGenericItemSectionVM(section, azList);
                binding.setViewModel(viewModel);

                RPHomeAZItemAdapter adapter = new RPHomeAZItemAdapter(azList, section.sectionType, this);
                binding.recyclerView.setAdapter(adapter);
            }

            // Pending bindings run even when section is null, so a stale view model is still
            // flushed.
            binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            binding.recyclerView.setAdapter(null);

            binding.getViewModel().clearDown();
        }

        @Override
        public void onItemSelected(String token, RPSection.SectionType sectionType) {
            if (config == null || config.sectionListener == null) {
                return;
            }

            config.sectionListener.onItemSelected(token, sectionType);
        }
    }

    /**
     * Shows one button whose text comes from the button_all_stations string resource. A click is
     * reported as an item selection with no token.
     */
    private class SingleButtonHolder extends SectionViewHolder implements RPSingleButtonSectionVM.ViewInterface {

        private final SectionSingleButtonBinding binding;

        SingleButtonHolder(SectionSingleButtonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindSection(RPSection section) {
            if (config == null) {
                return;
            }

            if (section != null) {
                // Without the app the button text is the empty string.
                String buttonText = config.rpApp != null ? config.rpApp.getString(R.string.button_all_stations) : "";

                RPSingleButtonSectionVM viewModel = new RPSingleButtonSectionVM(section, buttonText);
                viewModel.setView(this);
                // The same view model is set on both of the layout's variables.
                binding.setSection(viewModel);
                binding.setViewModel(viewModel);
            }
            binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            binding.getViewModel().clearDown();
        }

        @Override
        public void onButtonClick(RPSection.SectionType sectionType) {
            if (config == null || config.sectionListener == null) {
                return;
            }

            // A null token tells the listener this came from the button and not from a list item.
            config.sectionListener.onItemSelected(null, sectionType);
        }
    }

    /**
     * Shows share buttons for the protocol's services of this section type, and gives the view
     * model to the listener once bound.
     */
    private class ShareButtonHolder extends SectionViewHolder implements RPSectionShareVM.ViewInterface {

        private final SectionShareBinding binding;

        ShareButtonHolder(SectionShareBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindSection(RPSection section) {
            if (config == null) {
                return;
            }

            if (section != null) {

                // Unlike the other holders, this reads config.protocol without a null fallback.
                ObservableArrayList<Services.Service> itemsFromSection = config.protocol.getServicesForType(section.sectionType);
                RPSectionShareVM viewModel = new RPSectionShareVM(section, itemsFromSection);
                viewModel.setView(this);
                binding.setViewModel(viewModel);

                if (config.sectionListener != null) {
                    // The listener gets the view model on each bind, so it can act on the share
                    // row directly.
                    config.sectionListener.shareSectionBound(viewModel);
                }
            }

            binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            binding.getViewModel().clearDown();
        }

        @Override
        public void share(Services.Service service) {
            if (config == null || config.sectionListener == null) {
                return;
            }

            config.sectionListener.share(service);
        }
    }

    /**
     * Shows a tooltip row that removes itself from the adapter when dismissed or tapped, then
     * tells the listener which of the two happened.
     */
    private class WWDToolTipHolder extends SectionViewHolder implements RPSectionWWDToolTipVM.ViewInterface {

        private final SectionWwdTooltipBinding binding;

        private RPSection section;

        WWDToolTipHolder(SectionWwdTooltipBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindSection(RPSection section) {
            if (config == null) {
                return;
            }

            this.section = section;

            if (section != null) {
                // The view model gets an empty list, because this row shows no items.
                RPSectionWWDToolTipVM viewModel = new RPSectionWWDToolTipVM(section, new ObservableArrayList());
                viewModel.setView(this);
                binding.setViewModel(viewModel);
            }
            binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            section = null;
            binding.getViewModel().clearDown();
        }

        /**
         * Removing the key from config.sections and then calling notifySectionsChanged with the
         * remaining values makes the removal pass find this section missing. It deletes the
         * section from sectionsArr, sends notifyItemRemoved, and puts its type back into the map
         * with a null value. None of this runs without a sectionListener.
         */
        @Override
        public void dismiss() {
            if (config == null || config.sectionListener == null) {
                return;
            }

            if (section != null) {
                config.sections.remove(section.sectionType);
                notifySectionsChanged(new ArrayList<>(config.sections.values()));
            }

            config.sectionListener.onWWDToolTipDismissed();
        }

        /**
         * Removes the row the same way dismiss does before reporting the tap.
         */
        @Override
        public void showWrongWayDriverPage() {
            if (config == null || config.sectionListener == null) {
                return;
            }

            if (section != null) {
                config.sections.remove(section.sectionType);
                notifySectionsChanged(new ArrayList<>(config.sections.values()));
            }

            config.sectionListener.onWWDToolTipSelected();
        }
    }

    /**
     * Shows a tooltip row whose tap opens a page through the listener. Unlike the WWD row, tapping
     * it does not remove the section.
     */
    private class Covid19ToolTipHolder extends SectionViewHolder implements RPSectionCovid19ToolTipVM.ViewInterface {

        private final SectionCovidTooltipBinding binding;

        private RPSection section;

        Covid19ToolTipHolder(SectionCovidTooltipBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindSection(RPSection section) {
            if (config == null) {
                return;
            }

            this.section = section;

            if (section != null) {
                // An empty item list is passed, as for the WWD row.
                RPSectionCovid19ToolTipVM viewModel = new RPSectionCovid19ToolTipVM(section, new ObservableArrayList());
                viewModel.setView(this);
                binding.setViewModel(viewModel);
            }
            binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            section = null;
            binding.getViewModel().clearDown();
        }

        @Override
        public void showCovid19Page() {
            if (config == null || config.sectionListener == null) {
                return;
            }

            config.sectionListener.onCovid19ToolTipSelected();
        }
    }

    /**
     * Shows on-air items in a horizontal grid that snaps to its start. When new items arrive at
     * the front, it scrolls back to them if the user is still near the start.
     */
    private class OnAirGridItemHolder extends SectionViewHolder implements RPSimpleGridItemVM.OnItemSelectedListener, RPGenericItemSectionVM.ViewInterface {

        private RPHorizontalGridLayout lm;
        private final SectionOnAirItemsRowBinding binding;
        private RPGridSpacingItemDecoration spacingItemDecoration;
        private final GravitySnapHelper snapHelper;

        OnAirGridItemHolder(SectionOnAirItemsRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The snap helper is attached once per holder. Its snapped position later decides
            // whether an insertion scrolls the list.
            snapHelper = new GravitySnapHelper(Gravity.START);
            snapHelper.attachToRecyclerView(binding.recyclerView);
        }

        @Override
        public void bindSection(RPSection section) {
            if (config == null) {
                return;
            }

            // section is used here with no null check, which relies on onBindViewHolder never
            // passing null.
            ObservableArrayList<OnAirItem> stationsFromSection = config.protocol != null ? config.protocol.getOnAirForType(section.sectionType) : null;

            final Context finalContext = itemView.getContext();
            int orientation = section.spanCount;
            int spanCount;
            spanCount = RPHorizontalGridLayout.getSpanCount(section.spanCount, stationsFromSection);

            lm =  RPHorizontalGridLayout.getInstance(finalContext, orientation, RecyclerView.HORIZONTAL, false, stationsFromSection);
            lm.setInitialPrefetchItemCount(4);
            binding.recyclerView.setLayoutManager(lm);
            binding.recyclerView.setRecycledViewPool(playableItemViewPool);

            if (spacingItemDecoration == null) {
                spacingItemDecoration = new RPGridSpacingItemDecoration(spanCount, (int) rowSpacing / 2, false, 0);
                binding.recyclerView.addItemDecoration(spacingItemDecoration);
            }

            final RPOnAirItemSectionVM sectionVM = new RPOnAirItemSectionVM(section, stationsFromSection);
            binding.setViewModel(sectionVM);
            // The adapter gets the application from RPMainApplication.getInstance, not from
            // config.rpApp as the other holders do.
            RPNowPlayingTracksAdapter nowPlayingTracksAdapter = new RPNowPlayingTracksAdapter(RPMainApplication.getInstance(), stationsFromSection);

            // A new adapter and observer are made on each bind. The observer belongs to that
            // adapter, so it goes away when cleanUp clears the recycler's adapter.
            nowPlayingTracksAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    // Only insertions at index 0 count, and only while the snapped position is 0
                    // or 1. If the user has moved further in, their position is kept; otherwise
                    // the list jumps to show the new first item.
                    if (positionStart == 0 && snapHelper.getCurrentSnappedPosition() <= 1) {
                        binding.recyclerView.scrollToPosition(positionStart);
                    }
                }
            });

            binding.recyclerView.setAdapter(nowPlayingTracksAdapter);
            binding.executePendingBindings();
        }

        /**
         * Clears the adapter before the view model and releases the grid layout manager, as the
         * playable grid does. No tooltip state is involved here.
         */
        @Override
        public void cleanUp() {
            binding.recyclerView.setAdapter(null);
            binding.getViewModel().clearDown();
            if (lm != null) {
                lm.cleanUp();
            }
            lm = null;
        }

        @Override
        public void onItemSelected(String token, RPSection.SectionType sectionType) {
            if (config == null || config.sectionListener == null) {
                return;
            }

            config.sectionListener.onItemSelected(token, sectionType);
        }
    }

    /**
     * Everything the rows report upward goes through this one listener, which config holds. The
     * holders call it only while config is non-null.
     */
    public interface SectionAdapterListener {

        /**
         * Called on each bind of a share row with that row's fresh view model.
         */
        void shareSectionBound(RPSectionShareVM viewModel);

        void share(Services.Service service);
        void onServiceSelected(Services.Service service, RPSection.SectionType sectionType);
        void onGroupSelected(Services.GroupService group);
        /**
         * token is null when the event comes from the single-button row, and a string from the
         * section's list otherwise.
         */
        void onItemSelected(String token, RPSection.SectionType sectionType);

        void onMoreSelected(RPSection sectionItem, Services.Service service);
        void onSectionScroll(RPSection sectionItem, boolean shouldScrollUp, boolean enabled);

        /**
         * Each of these fires only after the WWD row has asked the adapter to remove its section.
         */
        void onWWDToolTipSelected();
        void onWWDToolTipDismissed();

        void onCovid19ToolTipSelected();

        /**
         * These are forwarded by SectionViewHolder's helpers, which any row subclass can call.
         */
        void onAskForLocationPermission();
        void onShowLocationPrefPage();
    }
}
