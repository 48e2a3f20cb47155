/*
 * Abstract microphone recorder extending Android's Binder, with a mutable config typed by
 * MRConfig.
 */
package com.renvolia.framework.base.record.microphone

import android.os.Binder

/**
 * AIMMicrophoneRecorder
 *
 */
abstract class AIMMicrophoneRecorder<MRConfig : AIMMicrophoneRecorderConfig> : Binder(), AIMMicrophoneRecorderType {

    abstract var config: MRConfig

}
