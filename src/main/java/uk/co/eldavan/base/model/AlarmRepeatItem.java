/*
 * Holds one alarm repeat option: the title shown for it and whether it is currently selected.
 */
package uk.co.eldavan.base.model;

public class AlarmRepeatItem {

    public String title;
    public boolean selected;

    public AlarmRepeatItem(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }


}
