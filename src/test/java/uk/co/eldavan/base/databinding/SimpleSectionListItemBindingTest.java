package uk.co.eldavan.base.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.co.eldavan.base.R;

@RunWith(RobolectricTestRunner.class)
public class SimpleSectionListItemBindingTest {

    @Test
    public void theSectionTitleShowsInTheLayoutsTaggedTextView() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.simple_section_list_item, new FrameLayout(RuntimeEnvironment.getApplication()), false);
        SimpleSectionListItemBinding binding = new SimpleSectionListItemBindingImpl(null, root);

        binding.setSectionTitle("Recently played");
        binding.executePendingBindings();

        TextView title = (TextView) ((LinearLayout) root).getChildAt(0);
        assertEquals("Recently played", title.getText().toString());
    }
}
