/*
 * Holds location provider settings that carry an optional lifecycle manager, plus one shared
 * default instance.
 */
package com.renvolia.framework.location.hms

import com.renvolia.framework.base.core.lifecycle.AIMAppLifecycleManager
import com.renvolia.framework.base.location.AIMLocationProviderConfig

class LocationProviderHMSConfig(var lifecycleManager: AIMAppLifecycleManager?) : AIMLocationProviderConfig() {

    companion object {

        /**
         * A mutable shared default, built with no lifecycle manager.
         */
        var defaultConfig: LocationProviderHMSConfig = LocationProviderHMSConfig(null)

    }

}
