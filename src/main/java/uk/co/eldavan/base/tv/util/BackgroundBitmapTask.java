/*
 * Builds a background bitmap off the main thread and hands it to a leanback BackgroundManager on
 * the main thread. doInBackground stacks three layers into a LayerDrawable: the white background
 * drawable, the supplied drawable and a translucent dark colour drawable. It renders that stack to
 * a bitmap through RPViewUtils, passing 256, and onPostExecute sets the bitmap on the manager. All
 * three inputs are held weakly, so if any has been collected the task produces or applies nothing.
 */
package uk.co.eldavan.base.tv.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;

import androidx.core.content.ContextCompat;
import androidx.leanback.app.BackgroundManager;

import java.lang.ref.WeakReference;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.utils.RPViewUtils;

/**
 * Task to transform a drawable into a layered bitmap (white background, the drawable and a dark
 * translucent overlay) and set it on the background manager.
 */

@SuppressWarnings({"deprecation", "WeakerAccess"})
public class BackgroundBitmapTask extends AsyncTask<Void, Void, Bitmap> {

    // Weak references let the activity, drawable and manager be collected while the task is
    // pending; each one is read again and null-checked before use.
    private WeakReference<Activity> activityReference;
    private WeakReference<Drawable> drawableReference;
    private WeakReference<BackgroundManager> bkmReference;

    public BackgroundBitmapTask(Activity activity, BackgroundManager bkm, Drawable base) {
        this.activityReference = new WeakReference<>(activity);
        this.bkmReference = new WeakReference<>(bkm);
        this.drawableReference = new WeakReference<>(base);
    }

    @Override
    protected Bitmap doInBackground(Void... params) {

        Bitmap myBitmap;

        Activity activity = this.activityReference.get();

        Drawable baseDrawable = this.drawableReference.get();

        // If either reference has been cleared, null is returned and onPostExecute skips the
        // update.
        if (activity != null && baseDrawable != null) {


            // Layers draw in index order, so the dark overlay at index 2 tints the supplied
            // drawable, which sits over the white base at index 0.
            Drawable[] layers = new Drawable[3];
            layers[0] = ContextCompat.getDrawable(activity, R.drawable.white_background);

            layers[1] = baseDrawable;
            layers[2] = RPViewUtils.getColorDrawableFromColor(ContextCompat.getColor(activity, R.color.transparent_black_dark));

            LayerDrawable layer = new LayerDrawable(layers);

            myBitmap = RPViewUtils.drawableToBitmap(layer, 256);
            return myBitmap;

        }

        return null;
    }

    @Override
    protected void onPostExecute(Bitmap myBitmap) {
        if (this.bkmReference != null && myBitmap != null) {
            BackgroundManager bkm = this.bkmReference.get();
            if (bkm == null) {
                // manager has been garbage collected
                return;
            }
            // A NullPointerException from setBitmap is printed, not rethrown.
            try {
                bkm.setBitmap(myBitmap);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
