/*
 * A material TabLayout that applies the font named by the tabFont XML attribute to every TextView
 * inside its tabs, and that can be bound to a ViewPager. The constructors read the font name once,
 * and it is reapplied after each measure pass because tab text views can be created after
 * construction. As a ViewPager.OnPageChangeListener, it selects the tab matching a newly selected
 * page.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renvolia.framework.view.TypefaceManager;

import uk.co.eldavan.base.R;

public class RPTabLayout extends TabLayout implements ViewPager.OnPageChangeListener {
    /**
     * Font name or "@" reference from tabFont; null leaves tab text in its default font.
     */
    private String typeface;

    public RPTabLayout(Context context) {
        super(context);
    }

    public RPTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RPTabLayout, 0, 0);
        typeface = a.getString(R.styleable.RPTabLayout_tabFont);
        a.recycle();

        setTextViewStyle(this, typeface);
    }

    public RPTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RPTabLayout, defStyleAttr, 0);
        typeface = a.getString(R.styleable.RPTabLayout_tabFont);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Reapply the custom font to the tab text views on every measure
        if (typeface != null) {
            // Tabs added after construction, for example by setupWithViewPager, get the font only
            // through this pass.
            setTextViewStyle(this, typeface);
        }
    }

    private void setTextViewStyle(ViewGroup tabLayout, String typeface) {
        // Walks descendants depth first, from last child to first, restyling TextViews at any
        // depth.
        for (int j = tabLayout.getChildCount() - 1; j >= 0; j--) {
            View child = tabLayout.getChildAt(j);
            if (child instanceof TextView) {
                applyFont((TextView) child, typeface);
            } else if (child instanceof ViewGroup) {
                setTextViewStyle((ViewGroup) child, typeface);
            }
        }
    }

    @SuppressWarnings("ResourceType")
    private void applyFont(TextView textView, String typeface) {
        if (textView != null && typeface != null) {
            // A reference such as "@name" becomes "name" and is looked up as a string resource. If
            // found, its text names the font; otherwise "name" goes to TypefaceManager unchanged.
            // The typeface is set only when a different instance is shown, so repeated measure
            // passes leave matching views alone.
            typeface = typeface.replace("@", "");
            int resId = getResources().getIdentifier(typeface, "string", textView.getContext().getPackageName());
            if (resId == 0) {
                Typeface tf = TypefaceManager.getTypeface(typeface);
                if (textView.getTypeface() != tf) {
                    textView.setTypeface(tf);
                }
            } else {
                Typeface tf = TypefaceManager.getTypeface(getResources().getString(resId));
                if (textView.getTypeface() != tf) {
                    textView.setTypeface(tf);
                }
            }
        }
    }

    @BindingAdapter("viewPager")
    public static void setViewPager(final RPTabLayout rpTabLayout, final ViewPager viewPager) {
        // The base TabLayout creates one tab per pager page and keeps the selection in step with
        // the pager.
        rpTabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        // getTabAt gives null for a position with no tab, and a tab already selected is not
        // selected again.
        final Tab activeTab = getTabAt(position);

        if (activeTab != null && !activeTab.isSelected()) {
            activeTab.select();
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }
}
