package com.renvolia.framework.base.equalizer

import android.media.audiofx.Equalizer

/**
 * Interface to push [AIMEqualizerManagerType] messages out to the rest of the app
 * @see AIMEqualizerManagerType
 */
interface AIMEqualizerManagerListener {
    /**
     * Band values arrive as Int here, although the equalizer interface reads and writes band
     * levels as Short.
     */
    fun onNewEqualizer(equalizer: Equalizer)
    fun onPresetSelected(name: String, position: Int)
    fun onBandValueChanged(name: String, position: Int, value: Int)
    fun onActiveChange(active: Boolean)
}
