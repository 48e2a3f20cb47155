package com.renvolia.framework.base.resource

/**
 * AIMResourceManager
 *
 * @param PConfig [AIMResourceManagerConfig]
 * @constructor
 */
abstract class AIMResourceManager<PConfig : AIMResourceManagerConfig> : AIMResourceManagerType {

    /**
     * Each manager subclass fixes its own config subtype.
     */
    abstract var config: PConfig

}
