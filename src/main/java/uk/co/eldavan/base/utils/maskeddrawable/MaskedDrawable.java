/*
 * Abstract drawable that takes a mask bitmap and a picture bitmap; subclasses define the drawing,
 * and a nested factory creates instances.
 */
package uk.co.eldavan.base.utils.maskeddrawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public abstract class MaskedDrawable extends Drawable {
    public interface MaskedDrawableFactory {
        MaskedDrawable createMaskedDrawable();
    }

    public abstract void setMaskBitmap(Bitmap mask);

    public abstract void setPictureBitmap(Bitmap picture);
}
