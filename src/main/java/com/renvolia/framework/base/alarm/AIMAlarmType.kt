/*
 * Alarm record with an id, hour and minute, UTC time, optional repeat-day flags, snooze minutes
 * and an enabled flag.
 */
package com.renvolia.framework.base.alarm

interface AIMAlarmType {

    fun getId(): Int

    var hour: Int
    var minute: Int

    var timeUTC: Long

    fun repeatDays(): BooleanArray?
    fun setRepeatDays(repeatDays: BooleanArray?)

    var snoozeMin: Int

    var isEnabled: Boolean
}
