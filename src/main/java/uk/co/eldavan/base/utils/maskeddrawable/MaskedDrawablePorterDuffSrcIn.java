package uk.co.eldavan.base.utils.maskeddrawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * Draws the picture only where the mask is opaque (PorterDuff SRC_IN): the mask is drawn first,
 * then the picture composited into it. Both are stretched to the drawable's bounds.
 */
public class MaskedDrawablePorterDuffSrcIn extends MaskedDrawable {

    private Bitmap pictureBitmap;
    private Bitmap maskBitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final PorterDuffXfermode srcIn = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    @Override
    public void setPictureBitmap(Bitmap picture) {
        pictureBitmap = picture;
        invalidateSelf();
    }

    @Override
    public void setMaskBitmap(Bitmap mask) {
        maskBitmap = mask;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (pictureBitmap == null) {
            return;
        }
        Rect bounds = getBounds();
        if (maskBitmap == null) {
            canvas.drawBitmap(pictureBitmap, null, bounds, paint);
            return;
        }
        int layer = canvas.saveLayer(bounds.left, bounds.top, bounds.right, bounds.bottom, null);
        canvas.drawBitmap(maskBitmap, null, bounds, paint);
        paint.setXfermode(srcIn);
        canvas.drawBitmap(pictureBitmap, null, bounds, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(layer);
    }

    @Override
    public int getIntrinsicWidth() {
        return pictureBitmap == null ? -1 : pictureBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return pictureBitmap == null ? -1 : pictureBitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
