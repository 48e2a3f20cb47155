package com.renvolia.framework.base.core

/**
 * Interface which app designers implement to specify configuration points of their application.
 * enables easy retrieval of configuration values within the framework.
 */
interface AIMAppConfigType {
    /**
     * Returns null rather than an empty array when nothing matches; callers must handle both.
     */
    fun getArray(elementName: String, subElement: String): Array<String>?

    fun getMap(elementName: String, subElement: String): Map<String, String>

    /**
     * Null when the attribute is absent; hasValue checks presence without reading.
     */
    fun getValue(elementName: String, attributeName: String): String?

    fun hasElement(elementName: String): Boolean

    fun hasValue(elementName: String, attributeName: String): Boolean
}
