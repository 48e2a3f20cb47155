/*
 * Base for calendar managers that carry a mutable, typed configuration object.
 */
package com.renvolia.framework.base.calendar

abstract class AIMCalendarManager<CALConfig: AIMCalendarManagerConfig>: AIMCalendarManagerType {
    abstract var config : CALConfig
}
