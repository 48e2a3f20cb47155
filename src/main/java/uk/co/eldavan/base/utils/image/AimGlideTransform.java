/*
 * Holds one Glide BitmapTransformation so it can be passed as an AimTransform to
 * AimGlideImageRequest, which unwraps it.
 */
package uk.co.eldavan.base.utils.image;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class AimGlideTransform implements AimTransform<BitmapTransformation> {
    private BitmapTransformation transform;

    @Override
    public void setTransform(BitmapTransformation transform) {
        this.transform = transform;
    }

    @Override
    public BitmapTransformation getTransform() {
        return transform;
    }
}
