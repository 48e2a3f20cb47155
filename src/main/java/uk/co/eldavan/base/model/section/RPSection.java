/*
 * Describes one section of a screen: its type, layout, header, item limits, empty-state text and
 * tooltip. Instances are made only through the nested Builder, whose defaults (generic list
 * layout, header style one, no "more", no item cap) the private constructor copies once into the
 * section. Title, subtitle and content inset are held in ObservableField so bound views see later
 * changes; the other fields are plain values. getSection filters a keyed map of sections down to
 * those of given types, keeping the map's order.
 */
package uk.co.eldavan.base.model.section;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.tooltip.RPToolTip;

public class RPSection
{

    public final SectionType sectionType;

    public final LayoutType layoutType;
    public final boolean more;
    /**
     * -1 unless setSpanCount was called on the builder.
     */
    public final int spanCount;

    public boolean hide;

    /**
     * Integer.MAX_VALUE unless the builder set a smaller count.
     */
    public int numOfItemsToDisplay;

    public boolean canManualRefresh;

    public HeaderStyle headerStyle;

    public boolean hasEmptyState;

    public String emptyStateTitle;
    public String emptyStateSubTitle;

    public Drawable emptyStateDrawable;

    /**
     * Builder default is 2.
     */
    public int minItemsForMore;

    public RPToolTip.ToolTipType toolTipType;

    /**
     * Taken from the button_more string resource unless the builder overrode it.
     */
    public String moreButtonText;
    /**
     * Copies every builder value; title, subtitle and contentInset go through set() because those
     * fields are ObservableField objects made by their initializers, which run before this body
     * even though they appear below it.
     */
    private RPSection(Builder builder)
    {
        this.sectionType = builder.sectionType;
        this.layoutType = builder.layoutType;

        this.title.set(builder.title);
        this.subTitle.set(builder.subTitle);

        this.more = builder.more;
        this.spanCount = builder.spanCount;

        this.hide = builder.hide;

        this.numOfItemsToDisplay = builder.numOfItemsToDisplay ;

        this.canManualRefresh = builder.canManualRefresh;

        this.headerStyle = builder.headerStyle;

        this.contentInset.set(builder.contentInset);

        this.hasEmptyState = builder.hasEmptyState;
        this.emptyStateTitle = builder.emptyStateTitle;
        this.emptyStateSubTitle = builder.emptyStateSubTitle;
        this.emptyStateDrawable = builder.emptyStateDrawable;

        this.minItemsForMore = builder.minItemsForMore;

        this.toolTipType = builder.toolTipType;

        this.moreButtonText = builder.moreButtonText;
    }

    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> subTitle = new ObservableField<>();

    /**
     * Starts at 0F so get() never returns null, then the constructor overwrites it with the
     * builder's inset.
     */
    public ObservableField<Float> contentInset = new ObservableField<>(0F);

    public void setTitle(String title)
    {
        this.title.set(title);
    }

    public void setSubTitle(String subTitle)
    {
        this.subTitle.set(subTitle);
    }

    public enum LayoutType
    {
        PLAYABLE_ITEM_GRID_HEADER,
        PLAYABLE_ITEM_GRID_STYLE_ONE,
        PLAYABLE_ITEM_GRID_STYLE_TWO,
        PLAYABLE_ITEM_GRID_STYLE_THREE,
        PLAYABLE_ITEM_GRID_STYLE_FOUR,
        PLAYABLE_ITEM_GRID_STYLE_FIVE,
        PLAYABLE_ITEM_GRID_STYLE_SIX,
        GENERIC_ITEM_GRID_FIXED, GENERIC_ITEM_GRID,
        PLAYABLE_ITEM_LIST, PLAYABLE_ITEM_EXPANDABLE_LIST, GENERIC_ITEM_LIST, SINGLE_BUTTON, CONTACT_BUTTONS, TOOL_TIP_WWD, TOOL_TIP_COVID19, ON_AIR_ITEMS_GRID,
        TERRITORY_SPECIFIC_LAYOUT_0, TERRITORY_SPECIFIC_LAYOUT_1, TERRITORY_SPECIFIC_LAYOUT_2, TERRITORY_SPECIFIC_LAYOUT_3,
    }

    public enum SectionType
    {
        NONE(0),
        RECOMMENDED(1),
        RECENT(2),
        NEARBY(3),
        FAVOURITE_STATIONS(4),
        FAVOURITE_SHOWS(5),
        FAVOURITE_EPISODES(6),
        LATEST_EPISODES(7),
        TRENDING_STATIONS(8),
        OD_CATEGORY(9),
        SEARCH_RECENT(10),
        SEARCH_SUGGESTION_KEYWORDS(11),
        SEARCH_SUGGESTION_STATIONS(12),
        SEARCH_SUGGESTION_EPISODES(13),
        SEARCH_STATIONS(14),
        SEARCH_EPISODES(15),
        A_Z_STATIONS(16),
        WHATS_ON_CATCHUP(17),
        WHATS_ON_LIVE(18),
        WHATS_ON_COMING_UP(19),
        WHATS_ON_MORE_FROM(20),
        WHATS_ON_CONTACT_BUTTONS(21),
        NOW_PLAYING(22),
        TV_NOW_PLAYING_SUGGESTIONS_LIVE(23),
        TV_NOW_PLAYING_SUGGESTIONS_OD(24),
        RECOMMENDED_ON_DEMAND(25),
        SHOW_EPISODES(26),
        STATION_PAGE_HEADER(27),
        WWD_TOOL_TIP(28),
        COVID19_LIVE(29),
        COVID19_OD(30),
        COVID19_TOOTIP(31),
        COVID19(32),
        SHOW_PAGE_HEADER(33),
        SCHEDULE_EPISODES(34),
        STATION_NOW_PLAYING(35),
        WHATS_ON_SHOWS(36),
        EPISODE_PAGE_HEADER(37),
        /**
         * Territory values are spaced by 1000 and do not follow declaration order, so lookups must
         * go through getValue rather than ordinal.
         */
        TERRITORY_SPECIFIC_SECTION_0(1000), TERRITORY_SPECIFIC_SECTION_1(2000), TERRITORY_SPECIFIC_SECTION_2(3000), TERRITORY_SPECIFIC_SECTION_3(4000),
        TERRITORY_SPECIFIC_SECTION_4(5000), TERRITORY_SPECIFIC_SECTION_5(6000), TERRITORY_SPECIFIC_SECTION_6(7000),

        ;

        private final int value;

        SectionType(int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return value;
        }

        /**
         * Linear search over values(); an unmatched number such as 38 or 999 falls back to NONE
         * rather than null. Example: 2000 returns TERRITORY_SPECIFIC_SECTION_1.
         */
        public static SectionType getEnum(int value)
        {
            for (SectionType payloadType : SectionType.values())
            {
                if (payloadType.getValue() == value) return payloadType;
            }

            return SectionType.NONE;
        }
    }

    public enum HeaderStyle
    {
        STYLE_GONE, STYLE_ONE,
    }

    /**
     * Returns sections whose type is any of the given types, in the map's insertion order; a null
     * map or null varargs array gives an empty list, and null entries are skipped. The inner loop
     * doesn't break, so a type passed twice adds the same section twice: types (RECENT, RECENT)
     * with one RECENT section yield a list of two.
     */
    public static List<RPSection> getSection(LinkedHashMap<String, RPSection> sectionMap, SectionType... sectionTypes)
    {
        List<RPSection> sectionList = new ArrayList<>();

        if (sectionMap == null || sectionTypes == null) return sectionList;

        // Iterates a copy of the map's values, so the loop reads a snapshot taken at this point.
        ArrayList<RPSection> sections = new ArrayList<>(sectionMap.values());
        for (RPSection section : sections)
        {
            if (section == null) continue;

            for (SectionType type : sectionTypes)
            {
                if (section.sectionType == type)
                {
                    sectionList.add(section);
                }
            }
        }

        return sectionList;
    }

    /**
     * Collects settings for one RPSection; each setter returns this for chaining, and sectionType
     * is fixed by the constructor with no setter.
     */
    public static class Builder
    {
        private String title;
        private String subTitle;

        public boolean canManualRefresh;

        public RPToolTip.ToolTipType toolTipType;

        /**
         * Resolved when the Builder is created, so RPMainApplication.getInstance() must already
         * return the application at that point.
         */
        private String moreButtonText = RPMainApplication.getInstance().getString(R.string.button_more);

        public Builder(SectionType sectionType)
        {
            this.sectionType = sectionType;
        }

        private boolean more = false;

        private LayoutType layoutType = LayoutType.GENERIC_ITEM_LIST;

        private boolean hide;

        // more setup
        private static final int DEFAULT_MIN_ITEMS_FOR_MORE = 2;
        /**
         * Applies unless setMinItemsForMore is called.
         */
        public int minItemsForMore = DEFAULT_MIN_ITEMS_FOR_MORE;
        /**
         * -1 marks a span count that was never set.
         */
        private int spanCount = -1;
        /**
         * No cap on displayed items by default.
         */
        public int numOfItemsToDisplay = Integer.MAX_VALUE;

        private final SectionType sectionType;

        /**
         * Static and mutable: a new value affects only Builders created afterwards, since
         * contentInset copies it when each Builder is initialised.
         */
        public static float defaultContentInset = 0F;

        public float contentInset = defaultContentInset;

        public Builder setTitle(String title)
        {
            this.title = title;
            return this;
        }

        public Builder setSubTitle(String subTitle)
        {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setLayoutType(LayoutType layoutType)
        {
            this.layoutType = layoutType;
            return this;
        }

        public Builder setMore(boolean more)
        {
            this.more = more;
            return this;
        }

        public Builder setMinItemsForMore(int minItemsForMore)
        {
            this.minItemsForMore = minItemsForMore;
            return this;
        }

        public Builder setSpanCount(int spanCount)
        {
            this.spanCount = spanCount;
            return this;
        }

        public Builder setHide(boolean hide)
        {
            this.hide = hide;
            return this;
        }

        public Builder setNumOfItemsToDisplay(int numOfItemsToDisplay)
        {
            this.numOfItemsToDisplay = numOfItemsToDisplay;
            return this;
        }

        public Builder setCanManualRefresh(boolean canManualRefresh)
        {
            this.canManualRefresh = canManualRefresh;
            return this;
        }

        /**
         * Headers use STYLE_ONE unless set to STYLE_GONE.
         */
        public HeaderStyle headerStyle = HeaderStyle.STYLE_ONE;

        public Builder setHeaderStyle(HeaderStyle headerStyle)
        {
            this.headerStyle = headerStyle;
            return this;
        }

        public Builder setContentInset(float contentInset)
        {
            this.contentInset = contentInset;
            return this;
        }

        public boolean hasEmptyState;

        public String emptyStateTitle;
        public String emptyStateSubTitle;
        public Drawable emptyStateDrawable;

        public Builder setHasEmptyState(boolean hasEmptyState)
        {
            this.hasEmptyState = hasEmptyState;
            return this;
        }

        public Builder setEmptyStateTitle(String emptyStateTitle)
        {
            this.emptyStateTitle = emptyStateTitle;
            return this;
        }

        public Builder setEmptyStateSubTitle(String emptyStateSubTitle)
        {
            this.emptyStateSubTitle = emptyStateSubTitle;
            return this;
        }

        public Builder setEmptyStateDrawable(Drawable emptyStateDrawable)
        {
            this.emptyStateDrawable = emptyStateDrawable;
            return this;
        }

        public Builder setToolTip(RPToolTip.ToolTipType toolTipType)
        {
            this.toolTipType = toolTipType;
            return this;
        }

        public Builder setMoreButtonText(String moreButtonText)
        {
            this.moreButtonText = moreButtonText;
            return this;
        }

        /**
         * Each call returns a new section from the current values, so later setter calls don't
         * change sections already built, though object fields such as the Drawable refer to the
         * same instance.
         */
        public RPSection build()
        {
            return new RPSection(this);
        }
    }
}
