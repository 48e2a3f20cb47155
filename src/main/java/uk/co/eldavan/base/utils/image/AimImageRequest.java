/*
 * Base image request that holds the URLs, resource ids, tint, alpha and size limits that
 * subclasses read when loading; -1 marks an int or the alpha as unset. The base setters return
 * null, so chaining needs a subclass override that returns this, and the base load methods do
 * nothing. setImageDrawable puts a loaded drawable into an ImageView and cross-fades over
 * FADE_IN_TIME ms when the view's aim_tag differs from the URL, then stores the URL in that tag.
 * Static helpers check URLs, the application's offline flag and destroyed activities.
 */
package uk.co.eldavan.base.utils.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.Log;
import android.widget.ImageView;

import com.renvolia.framework.R;
import com.renvolia.framework.controller.MainApplication;

public class AimImageRequest<T extends AimImageRequest> {
    protected String errorUrl;
    protected String imageUrl;
    protected int resId = -1;
    /**
     * Needed as a separate flag because every int is a valid colour; the default -1 is opaque
     * white, so imageColor alone cannot show that no tint was set.
     */
    protected boolean imageColorSet;
    protected int errorResId = -1;
    protected int imageColor = -1;
    protected float imageAlpha = -1;
    protected int maxWidth = -1;
    protected int maxHeight = -1;
    /**
     * Milliseconds passed to TransitionDrawable.startTransition.
     */
    protected static final int FADE_IN_TIME = 1000;

    /**
     * newInstance needs an accessible no-argument constructor. If reflection fails, it logs the
     * error and returns a plain AimImageRequest, whose load methods do nothing.
     */
    public static <T extends AimImageRequest> T request(Class<T> imageRequestClass) {
        try {
            return imageRequestClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return (T) new AimImageRequest();
    }

    public static boolean isValidUrl(String url) {
        return url != null && (url.contains("http"));
    }

    public static boolean isOffline(Context context) {
        Context app = context.getApplicationContext();
        // Requires the application object to be a MainApplication; any other class throws
        // ClassCastException.
        return ((MainApplication) app).isOfflineMode();
    }

    public AimImageRequestProtocol setImageUrl(String url) {
        imageUrl = url;
        return null;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public AimImageRequestProtocol setResource(int resource) {
        resId = resource;
        return null;
    }

    public int getResource() {
        return resId;
    }

    public AimImageRequestProtocol setErrorImageUrl(String errorUrl) {
        this.errorUrl = errorUrl;
        return null;
    }

    public String getErrorImageUrl() {
        return errorUrl;
    }

    public AimImageRequestProtocol setErrorImageRes(int errorImage) {
        //set res id
        errorResId = errorImage;
        return null;
    }

    public int getErrorImageRes() {
        return errorResId;
    }

    public AimImageRequestProtocol setImageColor(int color) {
        imageColor = color;
        imageColorSet = true;
        return null;
    }

    public int getImageColor() {
        return imageColor;
    }

    public AimImageRequestProtocol setImageAlpha(float alpha) {
        imageAlpha = alpha;
        return null;
    }

    public float getImageAlpha() {
        return imageAlpha;
    }

    public AimImageRequestProtocol setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return null;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public AimImageRequestProtocol setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return null;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void load(Context context, AimImageTarget target) {
    }

    public void load(ImageView imgVw) {
    }

    protected void setImageDrawable(final ImageView imgVw, final Drawable loadedDrawable, final String imageUrl) {
        if ((imgVw == null) || (loadedDrawable == null)) return;

        Drawable currentDrawable = imgVw.getDrawable();
        boolean fadeImage = false;
        try {
            // Fades only when the URL differs from the view's tag. A tag that is not a String is
            // logged, and fadeImage stays false.
            fadeImage = !safeStringCompare(imageUrl, (String) imgVw.getTag(R.id.aim_tag));
        } catch (ClassCastException e) {
            com.renvolia.framework.utils.Log.w(Log.getStackTraceString(e));
        }

        float imageAlpha = getImageAlpha();
        // This tints loadedDrawable before the swap.
        if (imageColorSet) colorDrawable(imageColor, loadedDrawable);

        if (fadeImage) {
            applyAlpha(loadedDrawable, imageAlpha);

            // An empty view fades in from a transparent layer.
            Drawable[] layers = {(currentDrawable == null) ? new ColorDrawable(Color.TRANSPARENT) : currentDrawable, loadedDrawable};

            TransitionDrawable crossFader = new TransitionDrawable(layers);
            imgVw.setImageDrawable(crossFader);
            // Cross-fade makes the old layer fade out while the new one fades in; without it the
            // old image would stay drawn underneath.
            crossFader.setCrossFadeEnabled(true);
            crossFader.startTransition(FADE_IN_TIME);
        } else {
            imgVw.setImageDrawable(loadedDrawable);
            applyAlpha(imgVw.getDrawable(), imageAlpha);
        }

        // Stores the request's own imageUrl, so a later load of the same URL into this view is set
        // without a fade.
        imgVw.setTag(R.id.aim_tag, this.imageUrl);
    }

    private void applyAlpha(Drawable drawable, float imageAlpha) {
        if (drawable == null) return;
        // alpha 0.25 gives (int)(255*0.25) = 63; a negative alpha means fully opaque 255.
        drawable.setAlpha((imageAlpha >= 0) ? (int) (255 * imageAlpha) : 255);
    }

    public static boolean contextIsDestroyedActivity(Context context) {
        // Returns false for null or non-Activity contexts, so only a destroyed Activity stops a
        // posted load.
        return context != null && (context instanceof Activity) && ((Activity) context).isDestroyed();
    }

    static Drawable colorDrawable(int color, Drawable drawable) {
        if (drawable == null) return null;
        // Called before setColorFilter, so the filter is not set on any state that is
        // shared with other drawables from the same resource.
        drawable = drawable.mutate();
        // SRC_ATOP paints the colour only over the drawable's non-transparent pixels, keeping its
        // shape.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        drawable.setColorFilter(colorFilter);
        return drawable;
    }

    /**
     * Two nulls count as equal; a null and a non-null value do not.
     */
    static boolean safeStringCompare(String s1, String s2) {
        if (s1 == null && s2 == null) return true;
        if (s1 == null) return false;
        if (s2 == null) return false;

        return (s1.equals(s2));
    }
}
