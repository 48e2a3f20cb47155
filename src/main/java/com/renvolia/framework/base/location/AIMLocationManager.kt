/*
 * Base for location managers that are also a Binder and receive lifecycle callbacks, typed by
 * their config class; getConfig is nullable, so a manager may be without a config.
 */
package com.renvolia.framework.base.location

import android.os.Binder

import com.renvolia.framework.base.core.lifecycle.AIMLifecycleCallbacks

abstract class AIMLocationManager<LMConfig: AIMLocationManagerConfig> : Binder(), AIMLocationManagerType, AIMLifecycleCallbacks {

    abstract fun getConfig(): LMConfig?
    abstract fun setConfig(config: LMConfig)

}
