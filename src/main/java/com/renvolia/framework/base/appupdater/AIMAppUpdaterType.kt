package com.renvolia.framework.base.appupdater

import android.content.Context
import com.renvolia.framework.base.core.AIMAppConfigType

interface AIMAppUpdaterType {
    /**
     * The callback is nullable, so callers may start a check without being told when it finishes.
     */
    fun beginCheckingForUpdates(
        context: Context?,
        buildType: String, // in this case, the app's build.gradle buildType, e.g. "debug", "production"
        config: AIMAppConfigType?,
        callback: (() -> Unit)?
    )

    fun clearDown()

}
