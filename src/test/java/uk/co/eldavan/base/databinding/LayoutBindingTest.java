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

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    /** Every layout whose default binding class is built maps onto it: tags, ids, includes and view types. */
    @Test
    public void everyBuiltBindingMapsItsLayout() throws Exception {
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
        List<String> bound = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            StringBuilder name = new StringBuilder();
            for (String part : field.getName().split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            Class<?> impl;
            try {
                impl = Class.forName("uk.co.eldavan.base.databinding." + name + "BindingImpl");
            } catch (ClassNotFoundException notBuilt) {
                continue;
            }
            FrameLayout parent = new FrameLayout(context);
            ViewDataBinding binding;
            // The constructor maps the tree: a missing tag, id or include, or a view of another
            // type than the binding casts to, throws here.
            try {
                Constructor<?> single = impl.getConstructor(DataBindingComponent.class, View.class);
                View root = inflater.inflate(field.getInt(null), parent, false);
                binding = (ViewDataBinding) single.newInstance(null, root);
            } catch (NoSuchMethodException merged) {
                inflater.inflate(field.getInt(null), parent, true);
                View[] roots = new View[parent.getChildCount()];
                for (int i = 0; i < roots.length; i++) roots[i] = parent.getChildAt(i);
                binding = (ViewDataBinding) impl.getConstructor(DataBindingComponent.class, View[].class)
                        .newInstance(null, roots);
            }
            assertTrue(field.getName(), binding.getRoot() != null);
            bound.add(field.getName());
        }
        assertTrue(bound.toString(), bound.contains("simple_section_list_item"));
    }
}
