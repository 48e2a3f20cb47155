/*
 * Open manager settings holding a replaceable provider list; the empty companion allows companion
 * extension functions.
 */
package com.renvolia.framework.base.advert

open class AIMAdvertManagerConfig(var providers: List<AIMAdvertProviderType>) {
    companion object
}
