/*
 * Supplies data-binding adapters for the app. They tint icon and background drawables, load images
 * through Glide, and add a drawable after a piece of text. Image loading supports a placeholder, a
 * fixed size, rounded corners, cross-fade, and an optional size check that switches to a fallback
 * image. The single instance made by getInstance fills a static default RequestOptions with the
 * logo placeholder, and loadImage builds on it. loadImage therefore relies on getInstance having
 * run earlier with a non-null context.
 */
package uk.co.eldavan.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.renvolia.framework.utils.Utils;
import com.renvolia.framework.view.AimTextView;

import uk.co.eldavan.base.R;

public class RPDataBindingComponent implements DataBindingComponent {

    /**
     * Static, so every loadImage call shares these options whether or not it holds the instance.
     */
    private static RequestOptions defaultImageRequestOptions;

    private static RPDataBindingComponent instance;
    /**
     * A null context leaves the default options unset. Because getInstance caches this instance, a
     * later call with a context does not fill them in.
     */
    private RPDataBindingComponent(Context context) {
        if (context == null)
            return;

        //TODO: Move all these configurations out of the databinding component and into the RPMainApplication
        Drawable logoPlaceHolder = ContextCompat.getDrawable(context, R.drawable.rp_logo_placeholder);

        defaultImageRequestOptions = new RequestOptions()
                .placeholder(logoPlaceHolder)
                .error(logoPlaceHolder);

    }

    /**
     * Created lazily without locking, so the context from the first call alone sets the options.
     */
    public static RPDataBindingComponent getInstance(Context context) {
        if (instance == null)
            instance = new RPDataBindingComponent(context);

        return instance;
    }

    @BindingAdapter(value = "buttonIconColor")
    public static void setButtonIconColor(ImageButton button, Integer inColor) {
        if (button == null || inColor == null)
            return;

        Drawable d = button.getDrawable();
        RPViewUtils.colorDrawable(inColor, d);
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    @BindingAdapter(value = {"url", "cornerRadius", "reqWidth", "reqHeight", "preloadWidth", "preloadHeight", "fallback", "crossFade", "imgCallback"}, requireAll = false)
    public static void loadImage(
            final ImageView imageView,
            String inUrl,
            final Float inCornerRadius,
            final Integer reqWidth,
            final Integer reqHeight,
            final Integer preloadWidth,
            final Integer preloadHeight,
            final String fallback,
            final boolean crossFade,
            final ImageLoadCallback callback) {

        if (imageView == null)
            return;

        // A null url is replaced with an empty string before loading.
        final String url = (inUrl == null) ? "" : inUrl;

        RequestOptions setupReqOpts = defaultImageRequestOptions;
        // Glide RequestOptions methods can change the object they are called on, so the shared
        // default is cloned before any size or corner change.
        if (inCornerRadius != null ||
                reqWidth != null && reqHeight != null) {
            setupReqOpts = setupReqOpts.clone();
        }

        // A negative width or height skips the override, even though the options were already
        // cloned.
        if (reqWidth != null && reqWidth >= 0 && reqHeight != null && reqHeight >= 0) {
            setupReqOpts = setupReqOpts
                    .override(reqWidth, reqHeight)
                    .centerCrop();
        }
        if (inCornerRadius != null) {
            int corner = inCornerRadius.intValue();
            // transforms replaces the centerCrop set above with centre crop plus rounded corners.
            // The radius is truncated, so 12.7 becomes 12 px.
            setupReqOpts = setupReqOpts.transforms(new CenterCrop(), new RoundedCorners(corner));
        }
        final RequestOptions finalReqOpts = setupReqOpts;

        // When both preload sizes are given, the url is first preloaded with the default options
        // to measure it. The view itself is loaded only from the listener.
        if (preloadWidth != null && preloadHeight != null) {
            Glide.with(imageView.getContext())
                    .setDefaultRequestOptions(defaultImageRequestOptions)
                    .load(url)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves the failure to Glide. Nothing is loaded into
                            // the view, so it keeps what it was already showing.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (resource != null) {
                                // Example: a 640x640 image loads the url again into the view with
                                // the final options, while a 640x480 image loads the fallback. The
                                // callback reports which of the two was chosen.
                                int width = resource.getIntrinsicWidth();
                                int height = resource.getIntrinsicHeight();
                                // Images smaller than 600x600 are replaced by the fallback
                                if (width >= 600 && height >= 600) {
                                    if (callback != null)
                                        callback.onLoaded(url);

                                    RequestBuilder<Drawable> glideCall =
                                            Glide.with(imageView.getContext())
                                                    .setDefaultRequestOptions(finalReqOpts)
                                                    .load(url);

                                    if (crossFade)
                                        glideCall
                                                .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                                                .into(imageView);
                                    else
                                        glideCall.into(imageView);


                                } else {
                                    if (callback != null)
                                        callback.onLoadFallback(fallback);

                                    RequestBuilder<Drawable> glideCall =
                                            Glide.with(imageView.getContext())
                                                    .setDefaultRequestOptions(finalReqOpts)
                                                    .load(fallback);

                                    if (crossFade)
                                        glideCall
                                                .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                                                .into(imageView);
                                    else
                                        glideCall.into(imageView);
                                }
                            }

                            // Returning false lets the preload target receive the resource as
                            // normal.
                            return false;
                        }
                    })
                    .preload();
        } else {

            // Without preload sizes, the url goes straight into the view with no size check.
            RequestBuilder<Drawable> glideCall =
                    Glide.with(imageView.getContext())
                            .setDefaultRequestOptions(finalReqOpts)
                            .load(url);

            if (crossFade)
                glideCall
                        .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                        .into(imageView);
            else
                glideCall.into(imageView);
        }

    }


    @BindingAdapter(value = "imgIconColor")
    public static void setImageIconColor(ImageView image, Integer inColor) {
        Drawable d = image.getDrawable();
        RPViewUtils.colorDrawable(inColor, d);
    }

    @BindingAdapter({"bgDrawableColor"})
    public static void setBackgroundDrawableTint(View bgDrawable, Integer inColor) {
        if (inColor != null) {
            Drawable d = bgDrawable.getBackground();
            RPViewUtils.colorDrawable(inColor, d);
        }
    }

    @BindingAdapter({"bgDrawableHexColor"})
    public static void setBackgroundDrawableTint(View bgDrawable, String hexColor) {
        // The hex string is parsed by RPViewUtils.parseColor and then passed to the Integer
        // overload.
        if (hexColor != null) {
            int color = RPViewUtils.parseColor(hexColor);
            setBackgroundDrawableTint(bgDrawable, Integer.valueOf(color));
        }
    }

    @BindingAdapter(value = {"textImageSuffix", "setImageDrawable"})
    public static void setTextImageSuffix(AimTextView textView, String inText, Drawable drawable) {
        // A missing drawable or empty text clears the view's text.
        if (drawable == null ||
                Utils.isEmpty(inText)) {
            textView.setText(null);
            return;
        }

        String newText = inText;

        // The bounds must be set because a drawable's bounds start at zero size, and ImageSpan
        // draws using them.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        int len = newText.length();

        // Four spaces are added and the image covers the third one, leaving two spaces before it
        // and one after. For example, "News" has length 4, so the span covers index 6 up to 7.
        newText += "    ";

        SpannableString spannableString = new SpannableString(newText);
        spannableString.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE),
                len + 2, len + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
    }

    /**
     * Called only when loadImage runs its size check, to report whether the original url or the
     * fallback was loaded.
     */
    public interface ImageLoadCallback {
        void onLoaded(String url);

        void onLoadFallback(String url);
    }
}
