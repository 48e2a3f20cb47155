/*
 * Abstract sleep timer extending Android's Binder, with a config typed by STConfig.
 */
package com.renvolia.framework.base.player.sleeptimer

import android.os.Binder

/**
 * AIMSleepTimer
 *
 */
abstract class AIMSleepTimer<STConfig : AIMSleepTimerConfig> : Binder(), AIMSleepTimerType {

    abstract fun getConfig(): STConfig
    abstract fun setConfig(config: STConfig)

}
