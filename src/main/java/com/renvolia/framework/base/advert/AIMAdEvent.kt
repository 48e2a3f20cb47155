/*
 * Pairs an advert event kind with an optional Bundle payload, as delivered to
 * AIMAdvertViewProviderListener.onAdvertEvent.
 */
package com.renvolia.framework.base.advert

import android.os.Bundle

class AIMAdEvent(val event: AdvertEventType,
                 val data: Bundle? = null) {

    override fun toString(): String {
        return "AIMAdEvent(event=$event, data=$data)"
    }

    /**
     * Each kind carries a private integer code from 0 to 5 that matches its declaration order.
     */
    enum class AdvertEventType(private val state: Int) {
        LOADED(0),
        FAILED(1),
        OPENED(2),
        CLOSED(3),
        IMPRESSION(4),
        CLICKED(5)
    }
}
