/*
 * Keeps a page's tooltips keyed by type, one per type in insertion order, plus the tooltip now on
 * screen as an observable and the time of the last tooltip in milliseconds. The constructor builds
 * the map once; addToolTip and removeToolTip then edit it by type.
 */
package uk.co.eldavan.base.model.tooltip;

import androidx.databinding.ObservableField;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import uk.co.eldavan.base.utils.RPUtils;

public class RPToolTipPage
{
    public enum PageType
    {
        HOME,
        MORE_FAVOURITE,
        MORE,
        LOCATION,
        AZ,
        SETTINGS,
        STATION,
    }

    private LinkedHashMap<RPToolTip.ToolTipType, RPToolTip> toolTipsMap;

    private ObservableField<RPToolTip> currentToolTip;


    /**
     * -1 until setLastToolTipTimeMs is called.
     */
    private long lastToolTipTimeByMs = -1;

    public RPToolTipPage(List<RPToolTip> toolTips)
    {
        this.toolTipsMap = setToolTips(toolTips);
        this.currentToolTip = new ObservableField<>();
    }

    /**
     * Skips null tooltips and those with no type; for a repeated type the later tooltip wins but
     * keeps the first one's position, as LinkedHashMap.put does on an existing key.
     */
    private LinkedHashMap<RPToolTip.ToolTipType, RPToolTip> setToolTips(List<RPToolTip> toolTips)
    {
        LinkedHashMap<RPToolTip.ToolTipType, RPToolTip> initToolTipsMap = new LinkedHashMap<>();
        if (RPUtils.isEmpty(toolTips))
        {
            return initToolTipsMap;
        }

        ArrayList<RPToolTip> temps = new ArrayList<>(toolTips);
        for (RPToolTip t : temps)
        {
            if (t != null && t.type !=null)
            {
                initToolTipsMap.put(t.type, t);
            }
        }

        return initToolTipsMap;
    }

    public long getLastToolTipTimeMs()
    {
        return this.lastToolTipTimeByMs;
    }

    public void setLastToolTipTimeMs(long lastToolTipTimeByMs)
    {
        this.lastToolTipTimeByMs = lastToolTipTimeByMs;
    }

    public List<RPToolTip> getToolTips()
    {
        // Returns a new list, so changes to it don't touch the map.
        return (this.toolTipsMap == null) ? null : new ArrayList<>(this.toolTipsMap.values());
    }

    public void setCurrentToolTip(RPToolTip currentToolTip)
    {
        if (this.currentToolTip == null) return;
        this.currentToolTip.set(currentToolTip);
    }

    public ObservableField<RPToolTip> getCurrentToolTip()
    {
        return this.currentToolTip == null ? null : this.currentToolTip;
    }

    public RPToolTip getToolTip(RPToolTip.ToolTipType toolTipType)
    {
        return this.toolTipsMap == null ? null : this.toolTipsMap.get(toolTipType);
    }

    public void addToolTip(RPToolTip toolTip)
    {
        if (this.toolTipsMap == null || toolTip == null) return;
        // A tooltip with a null type is stored under the null key here, whereas the constructor's
        // path drops it.
        this.toolTipsMap.put(toolTip.type, toolTip);
    }

    public void removeToolTip(RPToolTip toolTip)
    {
        if (this.toolTipsMap == null || toolTip == null) return;
        this.toolTipsMap.remove(toolTip.type);
    }
}
