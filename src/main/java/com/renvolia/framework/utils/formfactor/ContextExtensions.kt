/*
 * Reports the tablet form factor from the isTablet boolean resource of the current configuration.
 */
package com.renvolia.framework.utils.formfactor

import android.content.Context
import com.renvolia.framework.utils.R

inline val Context.isTabletDevice get() = resources.getBoolean(R.bool.isTablet)
