/*
 * Builds and alters drawables: colour-filter tinting, per-state tinted copies in a
 * StateListDrawable, alpha, ripple wrappers, and rendering to bitmaps. The Drawable extensions
 * only forward to the top-level functions, and the state-list builder tints each child through the
 * single-colour colorDrawable. Both ripple builders share getPressedColorSelector and one alpha
 * rule.
 */
package com.renvolia.framework.utils.image

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.SparseArray
import com.renvolia.framework.utils.extensions.toColor

fun Drawable.color(color: Int) = colorDrawable(
        color = color,
        drawable = this
)

fun Drawable.color(color: Int, states: SparseArray<Int>) = colorDrawable(
        defaultColor = color,
        imageColorStates = states,
        resource = this
)

fun Drawable.applyAlpha(alpha: Float) = applyAlphaToDrawable(
        drawable = this,
        alpha = alpha
)

fun Drawable.rippleDrawable(normalColor: Int, pressedColor: Int, pressedStateOpacity: Float) = getRippleDrawable(
        normalDrawable = this,
        normalColor = normalColor,
        pressedColor = pressedColor,
        pressedStateOpacity = pressedStateOpacity
)

fun Drawable.toBitmap() = getBitmapFromDrawable(this)

fun getRippleDrawable(
        normalDrawable: Drawable,
        normalColor: Int,
        pressedColor: Int,
        pressedStateOpacity: Float
): Drawable {
    // The third argument is the mask: when normalColor is 0 a white ColorDrawable gives the ripple
    // a shape to fill, otherwise the mask is null and the ripple is bounded by the content layer.
    val drawable = RippleDrawable(
            getPressedColorSelector(normalColor, pressedColor),
            normalDrawable,
            if (normalColor == 0) ColorDrawable(Color.WHITE) else null

    )
    // Opacity is tripled before scaling to 0-255, so 0.2 gives 255 * 0.6 = 153.
    drawable.alpha = (255 * (pressedStateOpacity * 3)).toInt()
    return drawable
}

fun getColorRippleDrawable(
        normalColor: Int,
        pressedColor: Int,
        pressedStateOpacity: Float
): Drawable {
    val drawable = RippleDrawable(
            getPressedColorSelector(normalColor, pressedColor),
            getColorDrawableFromColor(normalColor),
            if (normalColor == 0) ColorDrawable(Color.WHITE) else null

    )
    drawable.alpha = (255 * (pressedStateOpacity * 3)).toInt()
    return drawable
}

fun getPressedColorSelector(normalColor: Int, pressedColor: Int): ColorStateList {
    // The single empty state set matches every state, so pressedColor is the ripple colour
    // whatever the view's state.
    return ColorStateList(
            arrayOf<IntArray>(
                    intArrayOf()
            ),
            intArrayOf(
                    pressedColor
            )
    )
}

fun getColorDrawableFromColor(color: Int): ColorDrawable {
    return ColorDrawable(color)
}

fun getColorDrawableFromColor(color: String): ColorDrawable {
    return getColorDrawableFromColor(color.toColor())
}

fun applyAlphaToDrawable(drawable: Drawable, alpha: Float) {
    // Maps 0..1 onto 0..255 with truncation, so 0.5 gives 127; any negative alpha means fully
    // opaque.
    drawable.alpha = if (alpha >= 0) (255f * alpha).toInt() else 255
}


fun colorDrawable(
        color: Int,
        drawable: Drawable?
): Drawable? {

    if (drawable == null) {
        return null
    }

    // mutate() gives this drawable its own state so the filter does not reach drawables sharing
    // its constant state; SRC_ATOP paints the colour over the non-transparent pixels.
    val mutatedDrawable: Drawable = drawable.mutate()
    mutatedDrawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)

    return drawable
}

fun colorDrawable(
        defaultColor: Int,
        imageColorStates: SparseArray<Int>,
        resource: Drawable
): Drawable {

    // Instead of reusing the resource we use .constantState.newDrawable()
    // otherwise we're not getting a new instance of the drawable, just a reference to the original one.
    // Therefore any modification to it would also modify the original resource drawable.
    var drawable: Drawable?
    val stateListDrawable = StateListDrawable()
    var stateId: Int
    var index = 0
    val size = imageColorStates.size()
    // Each key becomes a one-attribute state with its own mutated copy of the resource, so tints
    // stay independent.
    while (index < size) {
        stateId = imageColorStates.keyAt(index)
        drawable = resource.constantState?.newDrawable()?.mutate()
        stateListDrawable.addState(intArrayOf(stateId), drawable)
        index++
    }
    // Default state
    drawable = resource.constantState?.newDrawable()?.mutate()
    // The empty state set matches anything, and StateListDrawable picks the first match, so this
    // entry added last is the fallback.
    stateListDrawable.addState(intArrayOf(), drawable)
    val containerState = stateListDrawable.constantState as DrawableContainer.DrawableContainerState
    // childCount bounds the children array, which may be longer than the entries added; children
    // keep insertion order, one per key and then the default.
    val children = containerState.children.take(containerState.childCount)
    if (children.isEmpty()) {
        return stateListDrawable
    }
    index = 0
    for (child in children) {
        // Assumes the resource yields BitmapDrawable copies; any other type throws
        // ClassCastException here.
        val drawableToChange = child as BitmapDrawable
        // Child i takes the colour of the i-th key. With two keys there are three children:
        // children 0 and 1 get their states' colours, and child 2, having no key, is skipped.
        if (index < imageColorStates.size()) {
            val color: Int = imageColorStates[imageColorStates.keyAt(index)]
            colorDrawable(color, drawableToChange)
        }
        index++
    }
    // The last child is the default-state copy.
    val drawableToChange = children[children.size - 1] as BitmapDrawable
    colorDrawable(defaultColor, drawableToChange)

    return stateListDrawable
}

fun getBitmapFromDrawable(drawable: Drawable): Bitmap? {

    var bitmap: Bitmap? = null

    if (drawable is BitmapDrawable) {
        bitmap = drawable.bitmap
    } else {

        try {
            bitmap = if (drawable is ColorDrawable) {
                // A ColorDrawable has no intrinsic size, so a 2x2 bitmap holds its colour.
                Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
            } else {
                // Drawables with no intrinsic size report -1, which makes createBitmap throw; the
                // catch returns null.
                Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            }

            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)

        } catch (e: Exception) {
            e.printStackTrace()

            bitmap = null
        }
    }

    return bitmap
}
