/*
 * A callback that receives AIMPlayerEvent objects from a player.
 */
package com.renvolia.framework.base.player

interface AIMPlayerEventListener {
    fun playerEventReceived(evt: AIMPlayerEvent)
}
