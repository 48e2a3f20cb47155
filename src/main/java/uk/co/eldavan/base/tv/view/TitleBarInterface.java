/*
 * Callback told whether the title bar has gained or left selection.
 */
package uk.co.eldavan.base.tv.view;

public interface TitleBarInterface {
    void onTitleBarSelected(boolean isSelected);
}
