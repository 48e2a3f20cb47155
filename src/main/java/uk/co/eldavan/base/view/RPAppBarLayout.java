/*
 * An app bar that registers itself as its own offset listener at construction and forwards each
 * vertical offset to one listener set by data binding. Offsets that arrive while no listener is
 * set are dropped.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.databinding.BindingAdapter;

import com.google.android.material.appbar.AppBarLayout;

public class RPAppBarLayout extends AppBarLayout implements AppBarLayout.OnOffsetChangedListener {

    private OffsetChangeListener listener;

    public RPAppBarLayout(Context context) {
        super(context);
        init();
    }

    public RPAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnOffsetChangedListener(this);
    }

    @BindingAdapter(value = { "onOffsetChange" })
    public static void setOnOffsetChangedListener(RPAppBarLayout rpAppBarLayout, OffsetChangeListener listener) {
        // Replaces any previous listener; binding null stops forwarding.
        rpAppBarLayout.listener = listener;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (listener == null) return;
        // Only the offset is passed on; the AppBarLayout argument is dropped.
        listener.onOffsetChanged(verticalOffset);
    }

    public interface OffsetChangeListener {
        void onOffsetChanged(int offset);
    }
}
