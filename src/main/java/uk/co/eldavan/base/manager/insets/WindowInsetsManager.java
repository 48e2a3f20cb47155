/*
 * Publishes the top screen inset as an observable integer that bindings can read. listenForInsets
 * attaches an insets listener to a view. On each insets pass, on API 28 and above it prefers the
 * display cutout's safe top inset from the activity's decor view. It falls back to the system
 * window top inset when that value is zero or the device runs an older version. The result goes
 * into topInset, and getInstance hands out one shared object.
 */
package uk.co.eldavan.base.manager.insets;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.ObservableField;

public class WindowInsetsManager {
    private static WindowInsetsManager instance;
    /**
     * Holds 0 until the first insets pass reaches a listened view.
     */
    public ObservableField<Integer> topInset = new ObservableField<>(0);

    public static WindowInsetsManager getInstance() {
        if (instance == null) {
            instance = new WindowInsetsManager();
        }
        return instance;
    }
    public void listenForInsets(Activity activity, final View view) {
        if (activity != null && view != null) {
            final View decorView = activity.getWindow().getDecorView();

            ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    int topInsetAmount;
                    if (Build.VERSION.SDK_INT >= 28) {
                        // The cutout is read from the decor view's root insets, not from the
                        // insets passed in. For example, a phone with no notch has a null cutout,
                        // which gives 0, so the status bar height is used instead.
                        DisplayCutout displayCutout = decorView.getRootWindowInsets().getDisplayCutout();
                        topInsetAmount = displayCutout == null ? 0 : displayCutout.getSafeInsetTop();

                        if (topInsetAmount == 0) {
                            topInsetAmount = insets.getSystemWindowInsetTop();
                        }
                    } else {
                        topInsetAmount = insets.getSystemWindowInsetTop();
                    }

                    topInset.set(topInsetAmount);
                    // The same insets object is handed back, so the view's normal insets handling
                    // still sees it.
                    return insets;
                }
            });
        }
    }
}
