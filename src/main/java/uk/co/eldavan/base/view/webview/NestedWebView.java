/*
 * Makes a WebView act as a vertical nested-scrolling child by splitting each drag between the
 * parent and the page. onTouchEvent works on a copy of the event: before the WebView scrolls, it
 * offers the delta to the parent through dispatchNestedPreScroll; afterwards it reports the
 * leftover through dispatchNestedScroll. All nested-scrolling calls delegate to one
 * NestedScrollingChildHelper. The fixedSize flag set from outside makes scrollTo, computeScroll
 * and overScrollBy do nothing, which freezes the page's own scroll position.
 */
package uk.co.eldavan.base.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedWebView extends LollipopFixedWebView implements NestedScrollingChild
{

	private int					mLastY;
	/**
	 * Output buffers the helper fills on each dispatch; index 1 holds the vertical value and is
	 * read right after each call.
	 */
	private final int[]			mScrollOffset	= new int[2];
	private final int[]			mScrollConsumed	= new int[2];
	/**
	 * Total distance the view has moved in the window during the current gesture, cleared on
	 * ACTION_DOWN.
	 */
	private int					mNestedOffsetY;
	private NestedScrollingChildHelper mChildHelper;

	// region -> Constructors

	public NestedWebView(final Context context)
	{
		this(context, null);
	}

	public NestedWebView(	final Context context,
							final AttributeSet attrs)
	{
		// Supplies the platform's default WebView style attribute, as WebView's own two-argument
		// constructor does.
		this(context, attrs, android.R.attr.webViewStyle);
	}

	public NestedWebView(	final Context context,
							final AttributeSet attrs,
							final int defStyle)
	{
		super(context, attrs, defStyle);
		// Must be created before setNestedScrollingEnabled, since that override delegates to this
		// helper and would otherwise dereference null.
		mChildHelper = new NestedScrollingChildHelper(this);
		setNestedScrollingEnabled(true);
	}

	// endregion

	private boolean fixedSize;

	// region -> Super Class Overrides

	@Override
	public boolean onTouchEvent(final MotionEvent ev)
	{
		// This is all to allow nested scrolling between the WebView and Android views.
		boolean returnValue = false;

		final MotionEvent event = MotionEvent.obtain(ev);
		final int action = MotionEventCompat.getActionMasked(event);

		if (action == MotionEvent.ACTION_DOWN)
		{
			mNestedOffsetY = 0;
		}

		// Raw y is taken before any offset so that mLastY tracks the finger in the view's current
		// coordinates.
		int y = (int) event.getY();
		// Shifts the copy by the movement gathered so far in this gesture, so the WebView sees
		// positions continuous with where the touch began.
		event.offsetLocation(0, mNestedOffsetY);

		switch (action)
		{
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves up: with mLastY 500 and y 480, deltaY is 20; if the
			// parent consumes 12 in pre-scroll, only 8 is passed on as unconsumed.
			int deltaY = mLastY - y;
			int totalOffsetY = 0;
			// NestedPreScroll
			if (dispatchNestedPreScroll(0, deltaY, mScrollConsumed, mScrollOffset))
			{
				totalOffsetY += mScrollOffset[1];
				deltaY -= mScrollConsumed[1];
				event.offsetLocation(0, -mScrollOffset[1]);
				mNestedOffsetY += mScrollOffset[1];
			}
			returnValue = super.onTouchEvent(event);

			// NestedScroll
			if (dispatchNestedScroll(0, mScrollOffset[1], 0, deltaY, mScrollOffset))
			{
				totalOffsetY += mScrollOffset[1];
				event.offsetLocation(0, mScrollOffset[1]);
				mNestedOffsetY += mScrollOffset[1];
				mLastY -= mScrollOffset[1];
			}
			// Subtracting the window movement keeps the next delta from counting the view's own
			// shift as finger movement.
			mLastY = y - totalOffsetY;
			break;
		case MotionEvent.ACTION_DOWN:
			returnValue = super.onTouchEvent(event);
			mLastY = y;
			startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
			break;
		// Secondary-pointer events are not passed to the WebView, so this method returns false for
		// them.
		case MotionEvent.ACTION_POINTER_DOWN:
			break;
		case MotionEvent.ACTION_POINTER_UP:
			break;
		case MotionEvent.ACTION_UP:
		// Both ending actions release the nested-scroll session started on ACTION_DOWN.
		case MotionEvent.ACTION_CANCEL:
			returnValue = super.onTouchEvent(event);
			stopNestedScroll();
			break;
		}

		return returnValue;
	}

	// endregion

	// region -> Nested Scrolling Managing

	@Override
	public void setNestedScrollingEnabled(final boolean enabled)
	{
		mChildHelper.setNestedScrollingEnabled(enabled);
	}

	@Override
	public boolean isNestedScrollingEnabled()
	{
		return mChildHelper.isNestedScrollingEnabled();
	}

	@Override
	public boolean startNestedScroll(final int axes)
	{
		return mChildHelper.startNestedScroll(axes);
	}

	@Override
	public void stopNestedScroll()
	{
		mChildHelper.stopNestedScroll();
	}

	@Override
	public boolean hasNestedScrollingParent()
	{
		return mChildHelper.hasNestedScrollingParent();
	}

	@Override
	public boolean dispatchNestedScroll(final int dxConsumed,
										final int dyConsumed,
										final int dxUnconsumed,
										final int dyUnconsumed,
										final int[] offsetInWindow)
	{
		return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
	}

	@Override
	public boolean dispatchNestedPreScroll(	final int dx,
											final int dy,
											final int[] consumed,
											final int[] offsetInWindow)
	{
		return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
	}

	@Override
	public boolean dispatchNestedFling(final float velocityX,
										final float velocityY,
										final boolean consumed)
	{
		return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
	}

	@Override
	public boolean dispatchNestedPreFling(	final float velocityX,
											final float velocityY)
	{
		return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
	}

	public void setFixedSize(final boolean fixedSize)
	{
		this.fixedSize = fixedSize;
	}

	private boolean toolbarCollapsed;

	/**
	 * Told by NestedWebViewAppBarLayout's behaviour, as the page scrolls by dy, whether the
	 * toolbar above it has collapsed.
	 */
	public void onChangeCollapseToolbar(final boolean collapsed, final int dy)
	{
		toolbarCollapsed = collapsed;
	}

	@Override
	public boolean overScrollBy(	final int deltaX,
									final int deltaY,
									final int scrollX,
									final int scrollY,
									final int scrollRangeX,
									final int scrollRangeY,
									final int maxOverScrollX,
									final int maxOverScrollY,
									final boolean isTouchEvent)
	{
		// With fixedSize set, no scroll or overscroll is applied and false is returned without
		// reaching WebView.
		if (fixedSize)
		{
			return false;
		}
		
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
	}

	@Override
	public void scrollTo(final int scrollX,
					final int scrollY)
	{
		// Ignored while fixedSize is set, so programmatic and page-driven scrolls leave the
		// position as it is.
		if (!fixedSize)
		{
			super.scrollTo(scrollX, scrollY);
		}
	}

	@Override
	public void computeScroll()
	{
		// Skipping this while fixedSize is set stops any in-progress scroller animation from
		// moving the content.
		if (!fixedSize)
		{
			super.computeScroll();
		}
	}

	// endregion

}
