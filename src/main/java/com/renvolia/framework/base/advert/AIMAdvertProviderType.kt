/*
 * Contract for an advert source: listeners are added and removed, clearDown is offered, and each
 * AIMAdConfig yields either a view advert or an audio advert.
 */
package com.renvolia.framework.base.advert

import android.content.Context

interface AIMAdvertProviderType {

    fun addAdvertProviderListener(listener: AIMAdvertProviderListener)
    fun removeAdvertProviderListener(listener: AIMAdvertProviderListener)
    fun clearDown()

    fun getAdvertViewFor(context: Context, config: AIMAdConfig): AIMProviderAdView
    fun getAudioAdvertFor(config: AIMAdConfig): AIMProviderAudioAdType
}
