/*
 * Base for wearable managers that is an Android Binder, receives provider events and holds a
 * typed, replaceable config.
 */
package com.renvolia.framework.base.wearable

import android.os.Binder

abstract class AIMWearableManager<WConfig : AIMWearableConfig> : Binder(), AIMWearableManagerType,
        AIMWearableProviderListener {

    abstract var config: WConfig
}
