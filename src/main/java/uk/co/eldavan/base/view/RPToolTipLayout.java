/*
 * Extends a tooltip layout so that dismissing it marks the linked RPToolTip as consumed. Each
 * addTooltip call shows the tooltip through the base layout and records its RPToolTip, replacing
 * any earlier one. Only the most recent RPToolTip is marked when the layout is dismissed.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ryanharter.android.tooltips.ToolTip;
import com.ryanharter.android.tooltips.ToolTipLayout;

import uk.co.eldavan.base.model.tooltip.RPToolTip;

public class RPToolTipLayout extends ToolTipLayout {
    private RPToolTip currentRPToolTip;

    public RPToolTipLayout(final Context context) {
        super(context);
    }

    public RPToolTipLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public RPToolTipLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void dismiss(final boolean animate) {
        // The base dismissal runs first, then the recorded tooltip is marked consumed, whether or
        // not the dismissal animates.
        super.dismiss(animate);
        if (this.currentRPToolTip != null) {
            this.currentRPToolTip.setConsumed();
        }
    }

    public void addTooltip(final ToolTip tootTip, final RPToolTip currentRPToolTip) {
        super.addTooltip(tootTip);
        this.currentRPToolTip = currentRPToolTip;
    }

    public void addTooltip(final ToolTip toolTip, final RPToolTip currentRPToolTip, final boolean animate) {
        super.addTooltip(toolTip, animate);
        this.currentRPToolTip = currentRPToolTip;
    }
}
