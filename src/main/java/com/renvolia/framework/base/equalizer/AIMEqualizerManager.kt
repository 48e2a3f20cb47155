package com.renvolia.framework.base.equalizer

import com.renvolia.framework.base.player.AIMPlayerEventListener

/**
 * Base abstract of an equalizer manager that keeps track of all equalizer information/ settings.
 * An equalizer listens to player events via the [AIMPlayerEventListener] interface
 * @see AIMEqualizerManagerType
 * @see AIMPlayerEventListener
 */
abstract class AIMEqualizerManager<PConfig: AIMEqualizerManagerConfig>: AIMEqualizerManagerType, AIMPlayerEventListener {

    /**
     * Config used to configure this equalizer
     * @see AIMEqualizerManagerConfig
     */
    abstract var config: PConfig
}
