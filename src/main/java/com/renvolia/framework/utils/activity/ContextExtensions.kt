package com.renvolia.framework.utils.activity

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

/**
 * Is the context a destroyed activity
 */
fun Context.isDestroyedActivity(): Boolean {
    return contextIsDestroyedActivity(this)
}

/**
 * Recurse up the context hierarchy to determine whether [ctx] is a destroyed activity
 *
 * @param ctx The context that is being recursed on
 * @return boolean True if the context is in a destroyed activity, false otherwise
 */
fun contextIsDestroyedActivity(ctx: Context): Boolean {
    // FragmentActivity is an Activity, so both branches give the same result; order only matters
    // before the ContextWrapper check.
    return when {
        ctx is FragmentActivity -> ctx.isDestroyed
        ctx is Activity -> ctx.isDestroyed
        // Unwraps wrappers such as themed contexts until an Activity or a non-wrapper is reached;
        // a non-activity base returns false.
        ctx is ContextWrapper -> contextIsDestroyedActivity(ctx.baseContext)
        else -> false
    }
}
