package com.renvolia.framework.base.resource.bundled

/**
 * Where a bundled resource is kept in the app: a raw resource or an asset file.
 */
enum class ResourceType {
    RAW,
    ASSET
}
