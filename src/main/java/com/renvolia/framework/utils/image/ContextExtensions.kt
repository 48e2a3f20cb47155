/*
 * Resolves a theme attribute to the drawable it references, looking it up through the context's
 * current theme and resources.
 */
package com.renvolia.framework.utils.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes

fun Context.getDrawableFromAttribute(@AttrRes attributeId: Int): Drawable {

    val typedValue = TypedValue()
    theme.resolveAttribute(attributeId, typedValue, true)

    return resources.getDrawable(typedValue.resourceId, theme)
}
