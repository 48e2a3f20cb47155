package uk.co.eldavan.base.view.mediarouter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.mediarouter.app.MediaRouteButton;

import uk.co.eldavan.base.utils.RPViewUtils;

/**
 * The cast button of the app's toolbars and device rows. It shows the app's cast icon, and its
 * route chooser can be opened from a binding: setting "showDialog" to true opens the dialog, after
 * which the value drops back to false (through the two-way binding) so the next request opens it
 * again.
 */
public class ThemeableMediaRouteButton extends MediaRouteButton {

    private boolean showDialogValue;
    private InverseBindingListener showDialogChanged;
    private Drawable remoteIndicator;

    public ThemeableMediaRouteButton(Context context) {
        super(context);
        init(context);
    }

    public ThemeableMediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeableMediaRouteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setRemoteIndicatorDrawable(RPViewUtils.getMediaRouteButtonDrawable(context));
    }

    @Override
    public void setRemoteIndicatorDrawable(Drawable drawable) {
        remoteIndicator = drawable;
        super.setRemoteIndicatorDrawable(drawable);
    }

    /**
     * Tints the cast icon; the device rows grey it out while the device is unavailable.
     */
    public void setIconColor(int color) {
        if (remoteIndicator == null) {
            return;
        }
        Drawable tinted = DrawableCompat.wrap(remoteIndicator.mutate());
        DrawableCompat.setTint(tinted, color);
        super.setRemoteIndicatorDrawable(tinted);
    }

    @BindingAdapter("showDialog")
    public static void setShowDialogValue(ThemeableMediaRouteButton button, boolean show) {
        if (!show || button.showDialogValue) {
            return;
        }
        button.showDialogValue = true;
        button.showDialog();
        button.showDialogValue = false;
        if (button.showDialogChanged != null) {
            button.showDialogChanged.onChange();
        }
    }

    @InverseBindingAdapter(attribute = "showDialog")
    public static boolean getShowDialogValue(ThemeableMediaRouteButton button) {
        return button.showDialogValue;
    }

    @BindingAdapter("showDialogAttrChanged")
    public static void setShowDialogChanged(ThemeableMediaRouteButton button, InverseBindingListener listener) {
        button.showDialogChanged = listener;
    }
}
