package uk.co.eldavan.base.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.co.eldavan.base.R;

@RunWith(RobolectricTestRunner.class)
public class FixedAspectRatioFrameLayoutTest {

    @Test
    public void theRatioAttributesShapeTheViewUnderTheAppTheme() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.aspectRatioWidth, "16")
                .addAttribute(R.attr.aspectRatioHeight, "9")
                .build();
        FixedAspectRatioFrameLayout layout = new FixedAspectRatioFrameLayout(context, attrs);

        layout.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));

        assertEquals(320, layout.getMeasuredWidth());
        assertEquals(180, layout.getMeasuredHeight());
    }

    @Test
    public void theIdsHeldAsLiteralsInTheTreeNameTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("AppTheme", context.getResources().getResourceEntryName(uk.co.eldavan.common.R.style.AppTheme));
        assertEquals("cardview_light_background",
                context.getResources().getResourceEntryName(androidx.cardview.R.color.cardview_light_background));
    }
}
