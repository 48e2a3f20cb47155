/*
 * Contract for a provider holding alarms of one type: listeners subscribe, alarms are put, removed
 * and checked, and getAlarms lists them by Int key with nullable values.
 */
package com.renvolia.framework.base.alarm

interface AIMAlarmProviderType<AlarmType: AIMAlarmType> {
    fun addAlarmListener(listener: AIMAlarmListener)
    fun removeAlarmListener(listener: AIMAlarmListener)

    fun getAlarms(): HashMap<Int, AlarmType?>

    fun exists(alarm: AlarmType): Boolean

    fun putAlarm(alarm: AlarmType)
    fun removeAlarm(alarm: AlarmType)
}
