/*
 * Open sleep timer config holding a nullable, overridable player reference.
 */
package com.renvolia.framework.base.player.sleeptimer

import com.renvolia.framework.base.player.AIMPlayerType

open class AIMSleepTimerConfig(open var player: AIMPlayerType?) {

}
