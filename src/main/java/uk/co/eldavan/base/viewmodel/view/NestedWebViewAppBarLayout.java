/*
 * App bar whose default CoordinatorLayout behavior tells a NestedWebView, on each nested
 * pre-scroll, whether the web view's top is at or above the toolbar's bottom. The behavior finds
 * the toolbar inside the bar by depth-first search and caches it. It then compares screen
 * coordinates, calls onChangeCollapseToolbar with the scroll delta, and finally lets the standard
 * AppBarLayout behavior handle the scroll.
 */
package uk.co.eldavan.base.viewmodel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.eldavan.base.view.webview.NestedWebView;

/**
 * The Appbar layout which wraps content of nested webview subclass.
 * This appbar is collapsed or expanded on webview scroll using
 * nested scroll callbacks of the webview.
 *
 * @see NestedWebView
 */

@CoordinatorLayout.DefaultBehavior(NestedWebViewAppBarLayout.Behavior.class)
public class NestedWebViewAppBarLayout extends AppBarLayout {

    public NestedWebViewAppBarLayout(Context context) {
        super(context);
    }

    public NestedWebViewAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Behavior class for appbar. Tells the NestedWebView target whether
     * its top has reached the bottom of the toolbar during nested pre-scroll.
     */
    public static class Behavior extends AppBarLayout.Behavior {
        /**
         * Cached on the first pre-scroll that finds a toolbar. While none is found, each
         * pre-scroll searches again and returns early, skipping the parent behavior too.
         */
        private Toolbar toolbar;

        @Override
        public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {

            if (toolbar == null) {
                toolbar = findToolbar(child);
                if (toolbar == null) {
                    return;
                }
            }
            int[] outToolbarLocation = new int[2];
            toolbar.getLocationOnScreen(outToolbarLocation);

            int[] outTargetLocation = new int[2];
            target.getLocationOnScreen(outTargetLocation);

            // Bottom edge of the toolbar on screen. For example, a toolbar top of 24 plus a height
            // of 56 gives 80, so a target top of 80 or less counts as collapsed.
            int y = outToolbarLocation[1] + toolbar.getHeight();

            int[] childLocation = new int[2];
            // Holds the target's screen top, not the toolbar's.
            int toolbarY = outTargetLocation[1];
            child.getLocationOnScreen(childLocation);

            // The cast requires the nested scrolling target to be a NestedWebView.
            NestedWebView nestedWebView = (NestedWebView) target;
            if (toolbarY <=  y) {
                nestedWebView.onChangeCollapseToolbar(true, dy);
            } else {
                nestedWebView.onChangeCollapseToolbar(false, dy);
            }
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }

        /**
         * Searches in pre-order, descending into each ViewGroup before moving to the next sibling.
         * Returns the first Toolbar in child order, or null when there is none.
         */
        protected Toolbar findToolbar(final ViewGroup parent) {
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                if (child instanceof Toolbar) {
                    return (Toolbar) child;
                } else if (child instanceof ViewGroup) {
                    Toolbar found = findToolbar((ViewGroup) child);
                    if (found != null) {
                        return found;
                    }
                }
            }

            return null;
        }
    }
}
