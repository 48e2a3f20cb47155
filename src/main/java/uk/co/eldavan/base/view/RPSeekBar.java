/*
 * Provides a data binding adapter that reports user drags on any SeekBar: one callback when a
 * touch starts, and one with the final progress when it ends.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.BindingAdapter;

public class RPSeekBar extends AppCompatSeekBar {

    public RPSeekBar(Context context) {
        super(context);
    }

    public RPSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RPSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any listener already set on the seek bar. A null bound listener is allowed, and
     * then touches report nothing.
     */
    @BindingAdapter(value = "onRPUserChangedSeekProgress", requireAll = false)
    public static void setOnSeekBarChangeListener(final SeekBar seekBar, final OnRPSeekProgressListener progressChanged) {

        seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
                if (progressChanged != null) progressChanged.onUserStartChangedSeekProgress();
            }

            // Changes during a drag or from code are not reported; only the value at release
            // reaches onUserChangedSeekProgress.
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int i, final boolean b) {

            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                if (progressChanged != null) progressChanged.onUserChangedSeekProgress(seekBar.getProgress());
            }
        });
    }

    public interface OnRPSeekProgressListener {
        void onUserChangedSeekProgress(int i);

        void onUserStartChangedSeekProgress();
    }

}
