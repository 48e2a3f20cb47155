/*
 * Returns the device's Settings.Secure ANDROID_ID string and suppresses the lint warning about
 * hardware identifiers.
 */
package com.renvolia.framework.utils.id

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

@SuppressLint("HardwareIds")
fun Context.getAndroidID() = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
