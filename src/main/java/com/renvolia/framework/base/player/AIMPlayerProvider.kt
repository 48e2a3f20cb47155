package com.renvolia.framework.base.player

/**
 * - Handles playback on single type of physical player
 */
abstract class AIMPlayerProvider<PConfig : AIMPlayerProviderConfig, BearerType : AIMBearerType> : AIMPlayerProviderType<BearerType> {
    /**
     * PConfig ties each provider to its own config type. The bearer type it accepts comes from
     * AIMPlayerProviderType.
     */
    abstract var config: PConfig
}
