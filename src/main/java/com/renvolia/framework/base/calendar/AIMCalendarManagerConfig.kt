/*
 * Holds a calendar manager's storage type, which defaults to APP_AND_DEVICE and converts to and
 * from an integer.
 */
package com.renvolia.framework.base.calendar

open class AIMCalendarManagerConfig(
        var storageType: StorageType = StorageType.APP_AND_DEVICE
) {

    enum class StorageType(private val value: Int) {
        APP_ONLY(0),
        APP_AND_DEVICE(1);

        fun getValue(): Int {
            return value
        }

        companion object {
            private val map = StorageType.values().associateBy(StorageType::value)
            /**
             * Returns null for an integer that matches no value, for example 2.
             */
            fun fromInt(type: Int) = map[type]
        }

    }
}
