/*
 * Gesture listener whose onScroll returns true only for a mostly horizontal scroll step; a tie,
 * such as distanceX 5 and distanceY 5, counts as vertical.
 */
package uk.co.eldavan.base.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class XScrollDetector extends GestureDetector.SimpleOnGestureListener {
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return (Math.abs(distanceY) < Math.abs(distanceX));
	}
}
