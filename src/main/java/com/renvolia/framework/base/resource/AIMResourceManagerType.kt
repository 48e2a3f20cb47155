/*
 * Exposes bundled resource descriptors through a map keyed by String.
 */
package com.renvolia.framework.base.resource

import java.util.HashMap

/**
 * AIMResourceManagerType
 *
 */
interface AIMResourceManagerType {

    val resourceMap: HashMap<String, AIMBundledResourceDescriptor>

}
