/*
 * Extends the base location provider config with an optional, mutable lifecycle manager reference.
 */
package com.renvolia.framework.location.android

import com.renvolia.framework.base.core.lifecycle.AIMAppLifecycleManager
import com.renvolia.framework.base.location.AIMLocationProviderConfig

class LocationProviderAndroidConfig(var lifecycleManager: AIMAppLifecycleManager?)
    : AIMLocationProviderConfig() {

    companion object {
        /**
         * Shared default starts with no lifecycle manager and can be reassigned by callers.
         */
        var defaultConfig: LocationProviderAndroidConfig =
            LocationProviderAndroidConfig(lifecycleManager = null)
    }
}
