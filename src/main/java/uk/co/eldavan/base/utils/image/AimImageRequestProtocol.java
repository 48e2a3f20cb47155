/*
 * Fluent image-request interface in which T is the transform type and P the underlying loader
 * type; AimGlideImageRequest uses BitmapTransformation and RequestManager. Setters return the
 * request so calls chain, and load sends the result either into an ImageView or to an
 * AimImageTarget.
 */
package uk.co.eldavan.base.utils.image;

import android.content.Context;
import android.widget.ImageView;

public interface AimImageRequestProtocol<T, P> {
    P getBaseImplementation();

    AimImageRequestProtocol<T, P> setImageUrl(String imageUrl);

    String getImageUrl();

    AimImageRequestProtocol<T, P> setResource(int resId);

    int getResource();

    AimImageRequestProtocol<T, P> setErrorImageUrl(String errorUrl);

    String getErrorImageUrl();

    AimImageRequestProtocol<T, P> setErrorImageRes(int resId);

    int getErrorImageRes();

    AimImageRequestProtocol<T, P> setTransform(AimTransform<T> transform);

    /**
     * Used for the error image instead of the main transform.
     */
    AimImageRequestProtocol<T, P> setErrorTransform(AimTransform<T> transform);

    AimImageRequestProtocol<T, P> setImageColor(int color);

    AimImageRequestProtocol<T, P> setImageAlpha(float alpha);

    AimImageRequestProtocol<T, P> setMaxWidth(int maxWidth);

    int getMaxWidth();

    AimImageRequestProtocol<T, P> setMaxHeight(int maxHeight);

    int getMaxHeight();

    void load(Context context, AimImageTarget target);

    void load(ImageView imgVw);
}
