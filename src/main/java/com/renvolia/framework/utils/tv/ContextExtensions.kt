/*
 * Reports whether the isTV boolean resource resolves true for this context.
 */
package com.renvolia.framework.utils.tv

import android.content.Context
import com.renvolia.framework.utils.R

fun Context.isTVDevice(): Boolean = this.resources.getBoolean(R.bool.isTV)
