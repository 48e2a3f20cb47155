/*
 * Marker annotation for classes and fields, kept in binaries but invisible to reflection.
 */
package com.renvolia.framework.base.util

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD)
annotation class ExperimentalStorageType
