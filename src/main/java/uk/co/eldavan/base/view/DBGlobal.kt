/*
 * Parses colour strings with a cache, tints drawables and builds ripples, and exposes these as
 * data-binding adapters. The adapters set a view's background, elevation or text colour from
 * layout attributes. String colours go through stringToColor, which caches parsed values and falls
 * back to black. The ripple adapters go through getRippleDrawable and getPressedColorSelector,
 * while the gradient and border adapters build a PaintDrawable or GradientDrawable directly.
 * Adapters with several attributes act only when every value is non-null.
 */
package uk.co.eldavan.base.view

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.Log
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter

/**
 * Shared by every caller; entries are only added, and only for strings that parsed.
 */
private val colorMap: HashMap<String, Int> = HashMap()

fun String.toColor(): Int = stringToColor(this)

/**
 * Returns the cached colour or parses and caches it. A string that Color.parseColor rejects is
 * logged and yields Color.BLACK, and since it is not cached it is parsed again on each call. For
 * example, "#FF0000" is parsed once and later calls read it from the map.
 */
fun stringToColor(color: String): Int {
    var output = Color.BLACK
    var cachedColor = colorMap[color].takeIf { it != null }
    if (cachedColor == null)
        try {
            colorMap[color] = Color.parseColor(color)
            cachedColor = colorMap[color]
        } catch (e: IllegalArgumentException) {
            Log.w("error parsing color $color", e)
        } catch (e: StringIndexOutOfBoundsException) {
            Log.w("error parsing color $color", e)
        }
    if (cachedColor != null)
        output = cachedColor
    return output
}

fun Drawable.color(color: Int): Drawable? =
        colorDrawable(color, this)

/**
 * SRC_ATOP keeps the drawable's own alpha and paints the colour over it, and mutate is called
 * first so the filter is not shared through common constant state. Returns the same drawable
 * object, or null for null input.
 */
fun colorDrawable(color: Int, drawable: Drawable?): Drawable? {
    return if (drawable == null) null
    else drawable.apply {
        mutate().colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}

fun Drawable.rippleDrawable(normalColor: Int,
                            pressedColor: Int,
                            pressedStateOpacity: Float): Drawable = getRippleDrawable(
        this, normalColor = normalColor,
        pressedColor = pressedColor,
        pressedStateOpacity = pressedStateOpacity)

/**
 *
 * Creates Drawable with pressed state for Views.
 *
 * Sample usage:
 *
 *`button.background = button.background.rippleDrawable(normalColor = Color.RED,
 *                                                            pressedColor = Color.YELLOW,
 *                                                            pressedStateOpacity = 0.2f)
 *   `
 *
 * @param normalDrawable: Will be used as an initial DrawableState.
 * This can be by View's background drawable.
 *
 * @param normalColor: Background color of your view. If transparent, a white mask is used
 * to bound the ripple.
 *
 * @param pressedColor: The color that will change for your View when pressed.
 *
 * @param pressedStateOpacity (expected values: 0 to 1)
 * Multiplied by 3, capped at 255 and applied as the alpha of the pressed color.
 *
 *
 */
fun getRippleDrawable(normalDrawable: Drawable,
                      @ColorInt normalColor: Int,
                      @ColorInt pressedColor: Int,
                      @FloatRange(from = 0.0, to = 1.0) pressedStateOpacity: Float): Drawable {
    // The opacity is tripled before scaling and capped at 255, then used as the pressed color's
    // alpha. For example, 0.2 gives 3 × 0.2 × 255 = 153.
    val pressedAlpha = (3 * pressedStateOpacity * 0xFF).toInt().coerceIn(0, 0xFF)
    // Keeps the RGB of pressedColor and replaces only its alpha; for example, red with alpha 153
    // becomes 0x99FF0000.
    val rippleColor = Color.argb(pressedAlpha, Color.red(pressedColor),
            Color.green(pressedColor), Color.blue(pressedColor))
    // A transparent normal colour gets a white mask to bound the ripple; any other colour passes
    // no mask.
    val rippleDrawable = RippleDrawable(getPressedColorSelector(normalColor, rippleColor),
            normalDrawable,
            if (normalColor == Color.TRANSPARENT) ColorDrawable(Color.WHITE) else null)
    return rippleDrawable
}

/**
 * @param normalColor: Not used by the resulting selector.
 * @param pressedColor: The single color of the resulting selector.
 */
fun getPressedColorSelector(@ColorInt normalColor: Int, @ColorInt pressedColor: Int): ColorStateList {
    // A single empty state set matches every state, so the selector yields pressedColor whatever
    // the view's state.
    return ColorStateList(
            arrayOf(intArrayOf()),
            intArrayOf(pressedColor)
    )
}

@BindingAdapter("elevation" , requireAll = false)
fun View.setElevation(elevation:Float?){
    // A null binding value sets elevation to zero rather than leaving it unchanged.
    setElevation(elevation ?: 0f)
}

@BindingAdapter("backgroundDrawableTint" , requireAll = false)
fun View.setBackgroundDrawableTint(color: Int?) {
    // Tints the view's current background object in place rather than assigning a new one.
    if (color != null) background.color(color)
}

@BindingAdapter("backgroundDrawableTint" , requireAll = false)
fun View.setBackgroundDrawableTint(color: String?) {
    // An unparsable string becomes black through stringToColor, so the background is tinted black.
    if (color != null) setBackgroundDrawableTint(color.toColor())
}

@BindingAdapter("backgroundColor" , requireAll = false)
fun View.setBackgroundColor(color: String?) {
    // As with the other string adapters, an unparsable value is applied as black.
    if (color != null) setBackgroundColor(color.toColor())
}

@BindingAdapter("textColor" , requireAll = false)
fun AppCompatTextView.setTextColor(color: String?) {
    if (color != null) setTextColor(color.toColor())
}

@BindingAdapter("backgroundGradientLinear" , requireAll = false)
fun View.setBackgroundGradientLinear(@ColorInt gradient: IntArray?) {

    if (gradient != null) {

        val shaderFactory = object : ShapeDrawable.ShaderFactory() {

            override fun resize(width: Int, height: Int): Shader {

                // Runs top to bottom over the drawable's height, with colours spread evenly
                // because no positions are given. Resize is called when the bounds change, so the
                // gradient follows the view's size. LinearGradient needs at least two colours.
                return LinearGradient(0f, 0f, 0f, height.toFloat(), gradient,
                        null, Shader.TileMode.REPEAT)
            }
        }

        val p = PaintDrawable()
        p.shape = RectShape()
        p.shaderFactory = shaderFactory

        // Replaces the background outright, unlike the tint adapters, which change the existing
        // one.
        background = p
    }

}

@BindingAdapter(value = ["rippleDrawableColorDefault", "rippleDrawableColorSelected", "rippleDrawableAlpha"], requireAll = true)
fun View.setBackgroundRippleDrawableColor(@ColorInt rippleDrawableColorDefault: Int?,
                                                 @ColorInt rippleDrawableColorSelected: Int?,
                                                 @FloatRange(from = 0.0, to = 1.0) rippleDrawableAlpha: Float?) {
    if (rippleDrawableColorDefault != null && rippleDrawableColorSelected != null && rippleDrawableAlpha != null)
    // A view with no background keeps none, because the ripple wraps the existing background.
    background = background?.rippleDrawable(rippleDrawableColorDefault, rippleDrawableColorSelected, rippleDrawableAlpha)
}

@BindingAdapter(value = ["rippleDrawableColorDefault", "rippleDrawableColorSelected", "rippleDrawableAlpha"], requireAll = true)
fun View.setBackgroundRippleDrawableColor(rippleDrawableColorDefault: String?,
                                                 rippleDrawableColorSelected: String?,
                                                 @FloatRange(from = 0.0, to = 1.0) rippleDrawableAlpha: Float?) {
    if (rippleDrawableColorDefault != null && rippleDrawableColorSelected != null && rippleDrawableAlpha != null)
        // Both colour strings go through toColor, so invalid ones become black before the ripple
        // is built.
        background = background?.rippleDrawable(rippleDrawableColorDefault.toColor(),
                rippleDrawableColorSelected.toColor(), rippleDrawableAlpha)
}

@BindingAdapter(value = ["backgroundColor", "borderColor", "borderWidth"], requireAll = true)
fun View.setBackgroundColorWithBorder(backgroundColor: String?, borderColor: String?, borderWidth:Int?) {
    if (backgroundColor != null && borderColor != null && borderWidth != null)
        // Parses both strings and delegates to the Int overload, which shares the same attribute
        // names.
        setBackgroundColorWithBorder(backgroundColor.toColor(),
                borderColor.toColor(), borderWidth)
}

@BindingAdapter(value = ["backgroundColor", "borderColor", "borderWidth"], requireAll = true)
fun View.setBackgroundColorWithBorder(
    @ColorInt backgroundColor: Int?,
    @ColorInt borderColor: Int?,
    borderWidth: Int?){

    if (backgroundColor != null && borderColor != null && borderWidth != null) {
        val gD = GradientDrawable()
        gD.setColor(backgroundColor)
        // The stroke width is passed through as pixels, and the fill and border together form one
        // new background.
        gD.setStroke(borderWidth, borderColor)
        background = gD
    }
}
