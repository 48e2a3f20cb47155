/*
 * Adds three alarm flags to RadioPlayerItem: whether the station is chosen for the alarm, whether
 * it is only a placeholder, and whether it is enabled.
 */
package uk.co.eldavan.base.model;

public class AlarmStationItem extends RadioPlayerItem {

    public boolean isSelectedForAlarm = false;
    public boolean isPlaceholder = false;
    public boolean enabled = true;

}
