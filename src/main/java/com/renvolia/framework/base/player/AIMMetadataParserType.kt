/*
 * Parses a raw metadata string into T, or returns null when nothing can be produced.
 */
package com.renvolia.framework.base.player

interface AIMMetadataParserType<T> {
    fun parseMetadata(input: String): T?
}
