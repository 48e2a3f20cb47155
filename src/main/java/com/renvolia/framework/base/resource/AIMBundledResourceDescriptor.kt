package com.renvolia.framework.base.resource

/**
 * AIMBundledResourceDescriptor
 *
 * @property name String
 * @property lastModified String?
 * @property etag String?
 * @constructor
 */
class AIMBundledResourceDescriptor (
    var name: String,
    var lastModified: String?,
    var etag: String?
)
