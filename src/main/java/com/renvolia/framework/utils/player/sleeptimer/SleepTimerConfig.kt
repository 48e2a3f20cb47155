/*
 * Holds the player the sleep timer pauses when it finishes; defaultConfig has none, so pausing
 * does nothing.
 */
package com.renvolia.framework.utils.player.sleeptimer

import com.renvolia.framework.base.player.AIMPlayerType
import com.renvolia.framework.base.player.sleeptimer.AIMSleepTimerConfig

class SleepTimerConfig(player: AIMPlayerType?) : AIMSleepTimerConfig(player) {

    companion object {

        val defaultConfig = SleepTimerConfig(null)

    }

    override var player: AIMPlayerType? = player

}
