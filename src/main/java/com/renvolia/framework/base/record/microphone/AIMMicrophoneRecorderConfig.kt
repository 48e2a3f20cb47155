/*
 * Empty open base class bounding the config type of microphone recorders.
 */
package com.renvolia.framework.base.record.microphone

open class AIMMicrophoneRecorderConfig {
    companion object {

    }
}
