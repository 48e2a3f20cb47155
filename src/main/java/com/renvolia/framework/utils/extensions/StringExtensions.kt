/*
 * String and ByteArray helpers for hashing, color parsing, URL encoding, HTTP Basic credentials,
 * HTML stripping and opening the dialer. Several inline extensions just forward to the top-level
 * functions below. md5 and sha1 go through the private digest helper into bytes2Hex, and
 * stringToColor reads and fills a shared cache.
 */
package com.renvolia.framework.utils.extensions

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Base64
import android.util.Log
import android.webkit.URLUtil
import androidx.core.text.HtmlCompat
import com.renvolia.framework.base.core.lifecycle.AIMAppLifecycleManager
import com.renvolia.framework.utils.image.getColorDrawableFromColor
import com.renvolia.framework.utils.intent.EmailChooserIntentBuilder
import java.net.URLEncoder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import kotlin.math.min

/**
 * Caches successfully parsed colors keyed by the exact input string, so "#FF0000" and "#ff0000"
 * are stored separately.
 */
private val colorMap = HashMap<String, Int>()

fun String.md5(): String = this.encrypt("MD5")
fun String.sha1(): String = this.encrypt("SHA-1")
inline fun String.isValidUrl(): Boolean = isStringValidUrl(this)
inline fun String.safeStringCompare(s2: String?): Boolean = areStringsEqual(this, s2)
inline fun String.toColor(): Int = stringToColor(this)
inline fun String.toColorDrawable(): Drawable = getColorDrawableFromColor(this)
inline fun String.toBasic(charset: Charset) = basic(this, charset)
inline fun String.stripHtml(): String = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
inline fun String.isValidEmail(): Boolean = EmailValidator().validate(this)
inline fun Array<String>.emailChooser() = EmailChooserIntentBuilder(this)
inline fun String.encodeUTF8(): String = encode(StandardCharsets.UTF_8)
inline fun String.dial(appLifecycleManager: AIMAppLifecycleManager) = callFromDialer(appLifecycleManager, this)
/**
 * Form-encodes the string, so a space becomes "+" and "a&b" becomes "a%26b".
 */
inline fun String.encode(charset: Charset): String = URLEncoder.encode(this, charset.name()) ?: this


/**
 * Returns the first length characters, or the whole string when it is shorter: "abcdef" with 3
 * gives "abc", and with 10 gives "abcdef".
 */
fun String.trimToLength(length: Int): String {
    return substring(0, min(this.length, length))
}

/**
 * Two nulls count as equal, a null and a non-null do not, and otherwise the contents are compared
 * with ==.
 */
fun areStringsEqual(one: String?, two: String?): Boolean {
    if (one == null && two == null) {
        return true
    }
    return (one != null && two != null && one == two)
}

fun isStringValidUrl(s: String) = URLUtil.isValidUrl(s)

/**
 *  Hashes the UTF-8 bytes of the string with the given digest algorithm and returns lowercase hex.
 */
private fun String.encrypt(type: String): String {
    val instance: MessageDigest = MessageDigest.getInstance(type)
    val digest: ByteArray = instance.digest(this.toByteArray())
    return digest.bytes2Hex()
}

fun ByteArray.bytes2Hex(): String {
    var sign = ""
    var hex = ""
    for (aByte in this) {
        // Masking with 0xFF maps the signed byte to 0..255, so -1 gives "ff" rather than
        // "ffffffff". Single digits get a leading zero, so 10 gives "0a".
        hex = Integer.toHexString(aByte.toInt() and 0xFF)
        if (hex.length == 1) {
            sign += "0"
        }
        sign += hex
    }
    return sign
}

/**
 *  Takes a color string and returns an appropriate int
 *
 *  @param   color color string, i.e. #FF03CC, #CCFF03CC, green, etc
 *  @return  an integer representing the color
 *
 */
fun stringToColor(color: String): Int {

    var color64 = colorMap[color]

    // A failed parse is logged and yields Color.BLACK but is not cached, so the same bad string is
    // parsed again on every call.
    if (color64 == null) {
        try {
            colorMap[color] = Color.parseColor(color)
            color64 = colorMap[color]
        }
        catch (exception: IllegalArgumentException) {
            Log.w("error parsing color $color", exception)
            color64 = Color.BLACK
        }
        catch (exception: StringIndexOutOfBoundsException) {
            Log.w("error parsing color $color", exception)
            color64 = Color.BLACK
        }
    }

    return color64 ?: Color.BLACK
}

fun basic(value: String, charset: Charset): String {
    val data: ByteArray = value.toByteArray(charset)
    // NO_WRAP keeps the Base64 on one line for use as a header value; "a:b" gives "Basic YTpi".
    return "Basic " + Base64.encodeToString(data, Base64.NO_WRAP)
}

/**
 * ACTION_DIAL only opens the dialer with the number filled in. Returns true only when a current
 * activity exists and startActivity does not throw; any exception gives false.
 */
fun callFromDialer(lifecycleManager: AIMAppLifecycleManager, number: String): Boolean {
    try {
        val callIntent = Intent(Intent.ACTION_DIAL)
        callIntent.data = Uri.parse("tel:$number")
        lifecycleManager.currentActivity?.apply {
            startActivity(callIntent)
            return true
        }
    }
    catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}
