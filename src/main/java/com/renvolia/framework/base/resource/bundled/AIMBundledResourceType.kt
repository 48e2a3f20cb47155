/*
 * Describes a bundled resource by type, file name and optional resource id.
 */
package com.renvolia.framework.base.resource.bundled

interface AIMBundledResourceType {
    val resourceType: ResourceType
    val fileName: String
    val resourceId: Int?
}
