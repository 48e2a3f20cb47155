package com.renvolia.framework.base.video

import android.os.Binder

/**
 * The Video Player View provider [Binder] subclass
 *
 */
abstract class AIMVideoPlayerViewProvider<VPConfig : AIMVideoPlayerViewProviderConfig> : Binder(),
    AIMVideoPlayerViewProviderType {

    /**
     * The Video Player View configuration set when the View Provider
     * is set on the [AIMVideoPlayerType]
     */
    abstract var config: VPConfig
}
