/*
 * Callbacks that receive either a load failure or a ready drawable.
 */
package uk.co.eldavan.base.utils.image;

import android.graphics.drawable.Drawable;

public interface AimImageTarget
{
    public boolean onException(Exception e);
    public boolean onResourceReady(Drawable drawable);
}
