/*
 * Abstract wearable provider base that holds a provider-specific, replaceable config.
 */
package com.renvolia.framework.base.wearable

abstract class AIMWearableProvider<WPConfig : AIMWearableProviderConfig> : AIMWearableProviderType {

    abstract var config: WPConfig

}
