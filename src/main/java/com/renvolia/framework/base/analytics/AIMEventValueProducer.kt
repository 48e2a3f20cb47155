package com.renvolia.framework.base.analytics

/*
* Event value producer
* Base methods for any AIM classes and interfaces that can produce event values
*/
interface AIMEventValueProducer {
    /**
     * An implementation adds its own values to the given event through putValue.
     */
    fun addValuesForEvent(event: AIMAnalyticEvent)
}
