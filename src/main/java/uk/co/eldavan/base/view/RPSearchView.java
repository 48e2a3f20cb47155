/*
 * Styles an AppCompat SearchView and connects it to data binding. Each constructor runs the same
 * styling pass. That pass tints the stock icons, formats the query text field, keeps the view
 * expanded and hides the magnifying glass. The focusValue attribute works in both directions:
 * setFocusValue pushes focus, and optionally the soft keyboard, from the model. The newFocus
 * adapter installs a focus listener whose callback makes data binding read the value back through
 * captureFocusValue. The keyboard helpers act on the text field found during styling, so they
 * depend on that pass having found it.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import com.renvolia.framework.view.TypefaceManager;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.utils.RPViewUtils;

public class RPSearchView extends SearchView {
    /**
     * Query text field looked up by id during styling; the cursor and keyboard helpers act on it.
     */
    private SearchAutoComplete searchSrcTextView;

    public RPSearchView(Context context) {
        super(context);
        styleSearchViewForRP(context, null, 0);
    }

    public RPSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        styleSearchViewForRP(context, attrs, 0);
    }

    public RPSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        styleSearchViewForRP(context, attrs, defStyleAttr);
    }

    private void styleSearchViewForRP(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        // Without a context there are no resources to read, so all styling is skipped.
        if (context == null) {
            return;
        }

        requestFocus();

        final int rpColor = ContextCompat.getColor(context, R.color.rp_color);

        // Each stock icon's drawable is passed with rp_color to RPViewUtils.colorDrawable; an id
        // not present in the layout gives null, which styleImageViewForRP ignores.
        styleImageViewForRP((ImageView) findViewById(R.id.search_button), rpColor);
        styleImageViewForRP((ImageView) findViewById(R.id.search_go_btn), rpColor);
        styleImageViewForRP((ImageView) findViewById(R.id.search_close_btn), rpColor);
        styleImageViewForRP((ImageView) findViewById(R.id.search_voice_btn), rpColor);

        final ImageView magnifyingGlassImageView = (ImageView) findViewById(R.id.search_mag_icon);
        styleImageViewForRP(magnifyingGlassImageView, rpColor);

        searchSrcTextView = (SearchAutoComplete) findViewById(R.id.search_src_text);

        final int textBlackColor = ContextCompat.getColor(context, R.color.search_text_black);
        String fontTypeface = null;

        // searchFont is read only when XML attributes exist, so a view built in code keeps the
        // default typeface.
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RPSearchView, defStyleAttr, 0);
            fontTypeface = a.getString(R.styleable.RPSearchView_searchFont);
            a.recycle();
        }

        styleAutoCompleteForRP(searchSrcTextView, textBlackColor, fontTypeface);

        // Keeps the query field shown rather than collapsed behind the search icon.
        setIconifiedByDefault(false);

        // Hiding the icon and clearing its drawable removes both its space and its image from the
        // expanded field.
        magnifyingGlassImageView.setVisibility(View.GONE);
        magnifyingGlassImageView.setImageDrawable(null);
    }

    private void styleAutoCompleteForRP(final SearchAutoComplete autoComplete, final int textColor, String fontTypeface) {
        if (autoComplete == null) {
            return;
        }

        // setTextSize(float) treats 16 as scaled pixels.
        autoComplete.setTextSize(16);
        autoComplete.setTextColor(textColor);

        final Context c = autoComplete.getContext();

        // A font given as a reference such as "@name" is stripped to "name" and looked up as a
        // string resource. If one exists, its text is the font name passed to TypefaceManager;
        // otherwise "name" itself is passed.
        if (fontTypeface != null) {
            fontTypeface = fontTypeface.replace("@", "");
            final int resId = c.getResources().getIdentifier(fontTypeface, "string", c.getPackageName());
            if (resId == 0) {
                autoComplete.setTypeface(TypefaceManager.getTypeface(fontTypeface));
            } else {
                autoComplete.setTypeface(TypefaceManager.getTypeface(c.getString(resId)));
            }
        }
    }

    private void styleImageViewForRP(final ImageView v, final int rpColor) {
        if (v == null) {
            return;
        }
        RPViewUtils.colorDrawable(rpColor, v.getDrawable());
    }

    /**
     * Event side of the two-way focusValue binding: every focus change on the query field calls
     * onChange, which makes data binding fetch the new value from captureFocusValue.
     */
    @BindingAdapter("newFocus")
    public static void requestFocus(final RPSearchView rpSearchView, final InverseBindingListener focusChanged) {
        if (rpSearchView == null) {
            return;
        }

        rpSearchView.setOnQueryTextFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focusChanged.onChange();
            }
        });
    }

    @BindingAdapter(value = {"focusValue", "withKeyboard"}, requireAll = true)
    public static void setFocusValue(final RPSearchView rpSearchView, final boolean newFocus, final boolean withKeyboard) {
        // Returning when focus already matches stops a loop. Changing focus fires the newFocus
        // listener, which writes the value back and calls this again.
        if (newFocus == rpSearchView.hasFocus()) {
            return;
        }

        if (newFocus) {
            rpSearchView.requestFocus();

            // withKeyboard must be bound together with focusValue; it decides whether the soft
            // keyboard follows the focus change.
            if (withKeyboard) {
                rpSearchView.showKeyboard();
            }
        } else {
            rpSearchView.clearFocus();

            if (withKeyboard) {
                rpSearchView.hideKeyboard();
            }
        }
    }

    private void setCursorVisible(final boolean cursorVisible) {
        if (searchSrcTextView == null) {
            return;
        }

        searchSrcTextView.setCursorVisible(cursorVisible);
    }

    @InverseBindingAdapter(attribute = "focusValue", event = "newFocus")
    public static boolean captureFocusValue(final RPSearchView rpSearchView) {
        return rpSearchView.hasFocus();
    }

    public void showKeyboard() {
        final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchSrcTextView, 0);
    }

    public void hideKeyboard() {
        final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchSrcTextView.getWindowToken(), 0);
    }

    /**
     * One-way text binding; false tells setQuery to replace the shown text without submitting it.
     */
    @BindingAdapter(value = "value")
    public static void setText(RPSearchView rpSearchView, String newValue) {
        rpSearchView.setQuery(newValue, false);
    }
}
