/*
 * Gesture listener whose onScroll returns true when vertical movement is at least horizontal
 * movement, ties included, which is the complement of XScrollDetector.
 */
package uk.co.eldavan.base.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return (Math.abs(distanceY) >= Math.abs(distanceX));
	}
}
