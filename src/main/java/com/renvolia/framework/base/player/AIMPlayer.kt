/*
 * A base player that is also an android.os.Binder, holding a nullable config of its own PConfig
 * subtype. Its companion holds shared defaults: speed 1.0, position and duration -1, progress 0.
 */
package com.renvolia.framework.base.player

import android.os.Binder

abstract class AIMPlayer<PConfig : AIMPlayerConfig> : Binder(), AIMPlayerType {

    // Player value/defaults
    companion object {
        const val DEFAULT_PLAYBACK_SPEED = 1.0f
        const val DEFAULT_POSITION = -1L
        const val DEFAULT_PROGRESS = 0
        const val DEFAULT_DURATION = -1L
    }

    abstract var config : PConfig?
}
