package uk.co.eldavan.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.databinding.BindingAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off, so pages change only through code (tabs, buttons).
 */
public class RPViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public RPViewPager(Context context) {
        super(context);
    }

    public RPViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RPViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @BindingAdapter("currentPage")
    public static void setCurrentPage(RPViewPager viewPager, int position) {
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    public interface OnPageSelected {
        void onPageSelected(int newLayoutPosition);
    }

    public interface OnPageReSelected {
        void onTabReSelected(int newLayoutPosition);
    }
}
