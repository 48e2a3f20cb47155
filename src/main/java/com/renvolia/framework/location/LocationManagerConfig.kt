/*
 * Holds the lifecycle manager and ordered provider list that LocationManager reads; either may be
 * null.
 */
package com.renvolia.framework.location

import com.renvolia.framework.base.core.lifecycle.AIMAppLifecycleManager
import com.renvolia.framework.base.location.AIMLocationManagerConfig
import com.renvolia.framework.base.location.AIMLocationProviderType

class LocationManagerConfig(
    var lifecycleManager: AIMAppLifecycleManager?,
    var locationProviders: List<AIMLocationProviderType>?
) :
    AIMLocationManagerConfig() {

    companion object {
        /**
         * Mutable default with neither set, used by LocationManager until setConfig replaces it.
         */
        var defaultConfig = LocationManagerConfig(null, null)
    }

}
