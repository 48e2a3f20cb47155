/*
 * Callback pair reporting either a changed user, possibly null, or cancellation.
 */
package com.renvolia.framework.base.authentication.database

interface AIMAuthUserValueEventListener {
    fun onDataChange(user: AIMAuthUserType?)
    fun onCancelled()
}
