/*
 * Holds one tooltip's text, type and display state, and leaves the decision to show it to a
 * resolver supplied at construction. State starts as NOT_SHOWN and changes only through setShown
 * and setConsumed; nothing here resets it or sets UNKNOWN.
 */
package uk.co.eldavan.base.model.tooltip;

public class RPToolTip
{
    public interface ShouldShowToolTipResolver {
        boolean shouldShow(RPToolTipPage.PageType currentPage, RPToolTip toolTip);
    }

    public enum ToolTipType
    {
        CAST(0),
        FAVOURITES_HOME_PAGE(1),
        RECOMMENDED_HOME_PAGE(2),
        FAVOURITES_MORE_PAGE(3),
        PLAYBAR_BOTTOM(4),
        PLAYBAR_SHARE(5),
        CATCHUP_DOT_TOOLTIP(6),
        WWD_TOOLTIP(7),
        /**
         * Value 1000 stands apart from the numbered core types and is read through getValue.
         */
        TERRITORY_SPECIFIC_TOOLTIP_0(1000),
        ;

        private final int value;

        ToolTipType(int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return value;
        }
    }


    public String title;
    public String subTitle;
    public String buttonText;

    private ShouldShowToolTipResolver shouldShowToolTipResolver;

    public RPToolTip(ShouldShowToolTipResolver shouldShowToolTipResolver) {
        this.shouldShowToolTipResolver = shouldShowToolTipResolver;
        this.state = State.NOT_SHOWN;
    }

    public enum State
    {
        UNKNOWN,
        NOT_SHOWN,
        SHOWN,
        CONSUMED
    }

    private State state;
    public ToolTipType type;

    public State getState()
    {
        return this.state;
    }

    public void setConsumed()
    {
        this.state = State.CONSUMED;
    }

    public void setShown()
    {
        this.state = State.SHOWN;
    }

    /**
     * Returns false when the resolver is null, so such a tooltip is never shown; otherwise the
     * page and this tooltip go to the resolver.
     */
    public boolean shouldShowToolTip(RPToolTipPage.PageType touchedPage) {
        if (this.shouldShowToolTipResolver != null) {
            return this.shouldShowToolTipResolver.shouldShow(touchedPage, this);
        }
        return false;
    }
}
