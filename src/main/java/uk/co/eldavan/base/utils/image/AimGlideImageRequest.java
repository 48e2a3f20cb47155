/*
 * Loads images with Glide through a fallback chain: the main URL first, then the error URL, then
 * the error drawable resource. Setters store their values in the AimImageRequest base and return
 * this so calls can chain; the two transforms are unwrapped from AimTransform and kept here.
 * load(ImageView) lets Glide load into the view, while the base class's setImageDrawable applies
 * the cross-fade, tint and alpha. load(Context, AimImageTarget) loads into a sized off-screen
 * target and passes the drawable to the caller's target. URL loads read only Glide's cache when
 * the application reports offline mode, and retries after a failure are posted to the main looper.
 */
package uk.co.eldavan.base.utils.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class AimGlideImageRequest extends AimImageRequest implements GlideImageRequestProtocol {
    /**
     * Applied to the primary URL load only.
     */
    private BitmapTransformation transform;
    /**
     * Applied to the error URL load and to the error resource load.
     */
    private BitmapTransformation errorTransform;

    @Override
    public RequestManager getBaseImplementation() {
        return null;
    }

    @Override
    public AimImageRequestProtocol<BitmapTransformation, RequestManager> setImageUrl(String url) {
        super.setImageUrl(url);
        return this;
    }

    @Override
    public AimImageRequestProtocol<BitmapTransformation, RequestManager> setResource(int resource) {
        super.setResource(resource);
        return this;
    }

    @Override
    public AimImageRequestProtocol<BitmapTransformation, RequestManager> setErrorImageUrl(String errorUrl) {
        super.setErrorImageUrl(errorUrl);
        return this;
    }

    @Override
    public AimImageRequestProtocol<BitmapTransformation, RequestManager> setErrorImageRes(int errorImage) {
        super.setErrorImageRes(errorImage);
        return this;
    }

    @Override
    public AimImageRequestProtocol<BitmapTransformation, RequestManager> setTransform(AimTransform<BitmapTransformation> transform) {
        // A null wrapper leaves the earlier transform unchanged, but a wrapper holding null clears
        // it.
        if (transform == null) return this;
        this.transform = transform.getTransform();
        return this;
    }

    @Override
    public AimImageRequestProtocol<BitmapTransformation, RequestManager> setErrorTransform(AimTransform<BitmapTransformation> transform) {
        if (transform == null) return this;
        this.errorTransform = transform.getTransform();
        return this;
    }

    @Override
    public AimImageRequestProtocol<BitmapTransformation, RequestManager> setImageColor(int color) {
        super.setImageColor(color);
        return this;
    }

    @Override
    public AimImageRequestProtocol<BitmapTransformation, RequestManager> setImageAlpha(float alpha) {
        super.setImageAlpha(alpha);
        return this;
    }

    @Override
    public AimImageRequestProtocol setMaxWidth(int maxWidth) {
        super.setMaxWidth(maxWidth);
        return this;
    }

    @Override
    public AimImageRequestProtocol setMaxHeight(int maxHeight) {
        super.setMaxHeight(maxHeight);
        return this;
    }

    @Override
    public void load(ImageView imgVw) {
        load(getImageUrl(), getErrorImageUrl(), getErrorImageRes(), getImageColor(), imageColorSet, imgVw);
    }

    private void load(final String imageUrl, final String errorUrl, final int errorImage, final int imageColor, final boolean imageColorSet, final ImageView imgVw) {
        if (imgVw == null) return;

        final Context c = imgVw.getContext();

        // load returns false without starting when the view has no context or the URL lacks
        // "http"; the error chain then runs at once on the calling thread.
        if (!load(c, imageUrl, transform, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (c != null) {
                    // Posting defers the error load until Glide's callback has returned, because
                    // Glide does not allow a new load to start from inside its own callback.
                    new Handler(c.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Glide.with rejects a destroyed Activity, so the fallback is dropped
                            // once the screen is gone.
                            if (c == null || (contextIsDestroyedActivity(c))) return;
                            handleError(c, errorUrl, errorImage, imageColor, imageColorSet, imgVw);
                        }
                    });
                }
                // Returning true stops Glide from showing its own error drawable on the view.
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable loadedDrawable, Object target, Target<Drawable> model, DataSource dataSource, boolean isFirstResource) {
                // Returning true stops Glide from setting the drawable itself, so setImageDrawable
                // can apply the cross-fade, tint and alpha.
                setImageDrawable(imgVw, loadedDrawable, imageUrl);
                return true;
            }
        }, imgVw)) {
            handleError(c, errorUrl, errorImage, imageColor, imageColorSet, imgVw);
        }
    }

    private void handleError(Context c, final String errorUrl, final int errorImage, final int imageColor, final boolean imageColorSet, final ImageView imgVw) {
        // Loads the error URL with errorTransform. On failure, or when the URL is invalid, it
        // falls back to errorImage, but only if it is at least 0 (-1 means none was set).
        if (!load(c, errorUrl, errorTransform, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (errorImage >= 0) {
                    load(errorImage, imageColor, imageColorSet, imgVw);
                }

                return true;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Passes the primary imageUrl field rather than errorUrl, so the fade check
                // compares the view's tag with the primary URL.
                setImageDrawable(imgVw, drawable, imageUrl);
                return true;
            }
        }, imgVw)) {
            if (errorImage >= 0)
                load(errorImage, imageColor, imageColorSet, imgVw);

        }
    }

    /**
     * Sets the resource at once, without Glide or a fade, then tints it and sets alpha; alpha 0.5
     * gives (int)(255*0.5) = 127, and a negative alpha gives opaque 255.
     */
    private void load(int image, int imageColor, boolean imageColorSet, ImageView imgVw) {
        if (imgVw == null) return;

        try {
            imgVw.setImageResource(image);

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return;
        }
        Drawable loadedDrawable = imgVw.getDrawable();
        if (imageColorSet) colorDrawable(imageColor, imgVw.getDrawable());
        float imageAlpha = getImageAlpha();
        if (loadedDrawable != null) {
            loadedDrawable.setAlpha((imageAlpha >= 0) ? (int) (255 * imageAlpha) : 255);
        }
    }

    /**
     * Decodes a drawable resource through Glide into a target sized by maxWidth and maxHeight.
     */
    private void load(Context context, final AimImageTarget target, int image, BitmapTransformation errorTransform) {
        if (target == null) return;
        if (context == null) return;

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        if (errorTransform != null) {
            options = options.transform(errorTransform);
        }

        // A local resource needs no network, so it is decoded even in offline mode rather than
        // only read from Glide's cache.
        options = options.onlyRetrieveFromCache(false);

        // The default -1 becomes SIZE_ORIGINAL, meaning the full decoded size; this overwrites the
        // fields themselves.
        if (maxHeight < 0)
            maxHeight = Target.SIZE_ORIGINAL;

        if (maxWidth < 0)
            maxWidth = Target.SIZE_ORIGINAL;

        Glide.with(context)

                .load(image)

                .apply(options)

                .into(new SimpleTarget<Drawable>(maxWidth, maxHeight) {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        if (drawable != null) {
                            if (imageColorSet) colorDrawable(imageColor, drawable);
                            float imageAlpha = getImageAlpha();
                            drawable.setAlpha((imageAlpha >= 0) ? (int) (255 * imageAlpha) : 255);
                        }

                        // The target gets the drawable after tint and alpha, and it is called even
                        // when the drawable is null.
                        target.onResourceReady(drawable);
                    }
                });
    }

    /**
     * Returns false without starting when the context or view is null or the URL lacks "http", so
     * the caller can go straight to the next fallback.
     */
    private boolean load(Context context, String url,
                         BitmapTransformation transform,
                         RequestListener<Drawable> listener,
                         ImageView imgVw) {
        if (context == null) return false;
        if (imgVw == null) return false;
        if (!isValidUrl(url)) return false;

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        if (transform != null) {
            options = options.transform(transform);
        }

        // In offline mode a URL that is not already cached fails and reaches onLoadFailed.
        options = options.onlyRetrieveFromCache(isOffline(context));


        RequestBuilder<Drawable> requester = Glide.with(context)

                .load(url)

                .apply(options)

                .listener(listener);

        requester.into(imgVw);

        return true;
    }

    @Override
    public void load(final Context ctx, final AimImageTarget aimTarget) {
        // The off-screen chain: the primary URL, then errorUrl through handleError, then
        // errorResId, with each step sized by maxWidth and maxHeight.
        if (!load(ctx, imageUrl, transform, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (ctx != null) {
                    new Handler(ctx.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (ctx == null || (contextIsDestroyedActivity(ctx))) return;
                            // handleError returns false only when ctx is null or errorUrl is
                            // invalid; the resource fallback then runs directly.
                            if (!handleError(ctx, errorUrl, aimTarget, maxWidth, maxHeight)) {
                                if (errorResId >= 0)
                                    load(ctx, aimTarget, errorResId, errorTransform);
                            }
                        }
                    });
                }

                return true;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (aimTarget != null) {
                    // The target's return value goes back to Glide and decides whether Glide
                    // treats the result as handled.
                    return aimTarget.onResourceReady(drawable);
                }
                return true;
            }
        }, maxWidth, maxHeight)) {
            if (!handleError(ctx, errorUrl, aimTarget, maxWidth, maxHeight)) {
                if (errorResId >= 0)
                    load(ctx, aimTarget, errorResId, errorTransform);
            }
        }
    }

    /**
     * Works like the ImageView overload but loads into a sized SimpleTarget; here negative sizes
     * become SIZE_ORIGINAL only in the local parameters.
     */
    private boolean load(Context context, String url,
                         BitmapTransformation transform,
                         RequestListener<Drawable> listener,
                         int width, int height) {
        if (context == null) return false;
        if (!isValidUrl(url)) return false;

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        if (transform != null) {
            options = options.transform(transform);
        }

        options = options.onlyRetrieveFromCache(isOffline(context));

        if (height < 0)
            height = Target.SIZE_ORIGINAL;

        if (width < 0)
            width = Target.SIZE_ORIGINAL;

        Glide.with(context)

                .load(url)

                .apply(options)

                .listener(listener)

                .into(new SimpleTarget<Drawable>(width, height) {
                    // Left empty because the listener delivers the drawable and returns true, so
                    // Glide never calls this.
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {

                    }
                });

        return true;
    }

    /**
     * When the error URL fails, it posts the errorResId load if one is set; otherwise it reports
     * the exception to aimTarget and returns the target's answer.
     */
    private boolean handleError(final Context ctx, String errorUrl, final AimImageTarget aimTarget, int width, int height) {
        return load(ctx, errorUrl, errorTransform, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (errorResId >= 0) {
                    // ctx is non-null here because load returns false, and so never registers this
                    // listener, when ctx is null.
                    new Handler(ctx.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (contextIsDestroyedActivity(ctx)) return;
                            load(ctx, aimTarget, errorResId, errorTransform);
                        }
                    });
                    return true;
                }
                if (aimTarget != null) {
                    return aimTarget.onException(e);
                }
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (aimTarget != null) {
                    return aimTarget.onResourceReady(drawable);
                }
                return true;
            }
        }, width, height);
    }
}
