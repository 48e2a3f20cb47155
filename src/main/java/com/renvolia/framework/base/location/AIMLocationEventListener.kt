/*
 * Callback that receives each AIMLocationEvent sent by the managers and providers it is added to.
 */
package com.renvolia.framework.base.location

interface AIMLocationEventListener {

    fun locationEventReceived(evt:AIMLocationEvent)

}
