/*
 * Base for alarm providers, generic over both the config type and the alarm type they keep.
 */
package com.renvolia.framework.base.alarm

abstract class AIMAlarmProvider<AConfig: AIMAlarmProviderConfig, AlarmType: AIMAlarmType>: AIMAlarmProviderType<AlarmType> {
    abstract var config: AConfig
}
