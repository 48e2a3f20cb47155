package uk.co.eldavan.base.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import uk.co.eldavan.base.R;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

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

    @Test
    public void everyLayoutBindsOnAPhone() throws Exception {
        assertEveryLayoutBinds();
    }

    @Test
    @Config(qualifiers = "land")
    public void everyLayoutBindsInLandscape() throws Exception {
        assertEveryLayoutBinds();
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void everyLayoutBindsOnATablet() throws Exception {
        assertEveryLayoutBinds();
    }

    @Test
    @Config(qualifiers = "sw600dp-land-television")
    public void everyLayoutBindsOnATelevision() throws Exception {
        assertEveryLayoutBinds();
    }

    /**
     * Inflates every layout through DataBindingUtil, as the screens do: the mapper picks the
     * binding by the root's tag, and its constructor maps the tree, so a wrong tag, a missing id or
     * include, or a view of another type than the binding casts to, fails here.
     */
    private static void assertEveryLayoutBinds() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // A <fragment> is the activity's to create; a plain view holds its place here.
        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context c, AttributeSet attrs) {
                return "fragment".equals(name) ? new View(c, attrs) : null;
            }

            @Override
            public View onCreateView(String name, Context c, AttributeSet attrs) {
                return onCreateView(null, name, c, attrs);
            }
        });
        int bound = 0;
        List<String> failures = new ArrayList<>();
        // The app's own layouts (the libraries' are theirs to test).
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.substring(0, file.length() - ".xml".length());
            try {
                int layout = R.layout.class.getField(name).getInt(null);
                if (DataBindingUtil.inflate(inflater, layout, new FrameLayout(context), true) != null) {
                    bound++;
                }
            } catch (Throwable e) {
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(name + ": " + cause);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        assertTrue("bound " + bound, bound > 100);
    }
}
