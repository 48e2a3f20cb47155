/*
 * Fixes the image request protocol's type arguments to Glide's BitmapTransformation and
 * RequestManager.
 */
package uk.co.eldavan.base.utils.image;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public interface GlideImageRequestProtocol extends AimImageRequestProtocol<BitmapTransformation, RequestManager>
{
}
