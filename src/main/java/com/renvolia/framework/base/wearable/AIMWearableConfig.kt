/*
 * Bundles wearable settings: a replaceable provider list, an optional image request factory, and
 * an init handler fixed at construction.
 */
package com.renvolia.framework.base.wearable

import com.renvolia.framework.base.image.AIMImageRequestFactory

open class AIMWearableConfig(var wearableProviders: List<AIMWearableProvider<*>>,
                             val appInitHandler: AIMWearableAppInitHandler,
                             var imageRequestFactory: AIMImageRequestFactory? = null)
