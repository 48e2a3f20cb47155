package com.renvolia.framework.base.equalizer

import android.media.audiofx.Equalizer

/**
 * Interface for general use of an equalizer
 * @see AIMEqualizerManager
 * @see AIMEqualizerManagerListener
 * @see AIMPlayerType
 */
interface AIMEqualizerManagerType {

    /**
     * Returns the current [Equalizer] object
     */
    val currentEqualizer:Equalizer?

    /**
     * Current active state of this equalizer
     */
    var isActive:Boolean

    /**
     * Returns the current preset index
     */
    val currentPreset:Short

    /**
     * Returns [Boolean] if the current preset is <b>CUSTOM</b> or not
     */
    val isCurrentPresetCustom:Boolean


    /**
     * Releases and clears any existing equalizer
     */
    fun clearDown()

    /**
     * Changes the current preset to the given preset index
     */
    fun usePreset(preset: Short)
    /**
     * Returns the level of an equalizer band at the given band index
     */
    fun getBandLevel(equalizerBandIndex: Short):Short

    /**
     * Sets the level of an equalizer band at the given band index
     */
    fun setBandLevel(equalizerBandIndex:Short, level: Short)

    /**
     * Adds an [AIMEqualizerManagerListener] to be notified of equalizer events
     */
    fun addEqualizerListener(listener: AIMEqualizerManagerListener)

    /**
     * Removes the given [AIMEqualizerManagerListener]
     */
    fun removeEqualizerListener(listener: AIMEqualizerManagerListener)
}
