/*
 * Callback told when an alarm is cancelled or updated, registered through addAlarmListener.
 */
package com.renvolia.framework.base.alarm

interface AIMAlarmListener {
    fun onAlarmCanceled(canceledAlarm: AIMAlarmType)
    fun onAlarmUpdated(alarm: AIMAlarmType)
}
