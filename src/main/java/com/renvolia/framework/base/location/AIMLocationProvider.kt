/*
 * Base for a location provider typed by its config class, which can be read and replaced through
 * config.
 */
package com.renvolia.framework.base.location

abstract class AIMLocationProvider<LPConfig : AIMLocationProviderConfig> : AIMLocationProviderType {

    abstract var config: LPConfig

}
