package uk.co.eldavan.base.databinding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.co.eldavan.base.R;

@RunWith(RobolectricTestRunner.class)
public class DabServiceIndicatorLayoutBindingTest {

    @Test
    public void theBadgeFollowsItsTextAndColourAfterBinding() {
        Context context = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(context)
                .inflate(R.layout.dab_service_indicator_layout, new FrameLayout(context), false);
        DabServiceIndicatorLayoutBinding binding = new DabServiceIndicatorLayoutBindingImpl(null, root);

        binding.setIndicatorText("DAB");
        binding.executePendingBindings();
        assertEquals("DAB", binding.txtVwIndicator.getText().toString());
        assertEquals(ContextCompat.getColor(context, R.color.rp_color), binding.txtVwIndicator.getCurrentTextColor());

        binding.setIndicatorText("DAB+");
        binding.setInvertTextColor(true);
        binding.executePendingBindings();
        assertEquals("DAB+", binding.txtVwIndicator.getText().toString());
        assertEquals(Color.WHITE, binding.txtVwIndicator.getCurrentTextColor());
    }
}
