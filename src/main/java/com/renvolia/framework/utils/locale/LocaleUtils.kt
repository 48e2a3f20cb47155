package com.renvolia.framework.utils.locale

import android.os.Build
import android.os.LocaleList
import java.util.Locale

/**
 * @return Language code used by the device default locale (for Android API >=24) or system default locale (for API < 24)
 */
fun getLanguageCode() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    // An empty default locale list yields an empty string rather than throwing on index 0.
    LocaleList.getDefault().let { list -> if (list.isEmpty) "" else list[0].language }
} else {
    Locale.getDefault().language
}
