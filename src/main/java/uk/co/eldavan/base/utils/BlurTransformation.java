package uk.co.eldavan.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * A Glide transformation that blurs a given image
 */
public class BlurTransformation extends BitmapTransformation {

    private static final int BLUR = 25;
    private final int blur;
    private RenderScript rs;

    String url = "";
    public String getUrl() {
        return url;
    }

    /**
     * A RenderScript context is created per instance and kept for the lifetime of the
     * transformation.
     */
    public BlurTransformation(String url, Context context, int blur) {
        this.url = url;
        this.rs = RenderScript.create(context);
        this.blur = blur;
    }
    public BlurTransformation(String url, Context context) {
        this(url, context, BLUR);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // Works on a mutable ARGB_8888 copy, so the source bitmap is left untouched and its config
        // matches the U8_4 element used by the blur script.
        Bitmap blurredBitmap = source.copy(Bitmap.Config.ARGB_8888, true);

        // Allocate memory for Renderscript to work with
        Allocation input = Allocation.createFromBitmap(
                rs,
                blurredBitmap,
                Allocation.MipmapControl.MIPMAP_FULL,
                Allocation.USAGE_SHARED
        );
        Allocation output = Allocation.createTyped(rs, input.getType());

        // Load up an instance of the specific script that we want to use.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // Input and output are separate allocations of the same type because the blur intrinsic
        // cannot write over its own input.
        script.setInput(input);

        // Set the blur radius
        script.setRadius(blur);

        // Start the ScriptIntrinisicBlur
        script.forEach(output);

        // Copy the output to the blurred bitmap
        output.copyTo(blurredBitmap);

        // outWidth and outHeight are ignored; the result keeps the source dimensions.
        return blurredBitmap;
    }

    @Override public void updateDiskCacheKey(MessageDigest digest) {
        // The URL is part of the cache key so blurred results for different images do not share a
        // disk cache entry.
        digest.update(("blurTransformation" + url).getBytes());
    }
}
