/*
 * User storage keyed by uid: single reads, monitoring until stopped, and writes, with results
 * delivered through listener callbacks.
 */
package com.renvolia.framework.base.authentication.database

interface AIMDatabaseManagerType<T : AIMAuthUserType> {
    fun monitorUser(uid: String?, callback: AIMAuthUserValueEventListener?)
    fun readUser(uid: String?, callback: AIMAuthUserValueEventListener?)
    fun stopMonitoringUser(uid: String?, callback: AIMAuthUserValueEventListener?)
    fun writeUser(user: T?)
}
