package com.renvolia.framework.base.authentication.database

/**
 * Config of an authentication database provider; each provider subclasses it.
 * Empty companion lets extension functions be attached to the type.
 */
open class AIMDatabaseProviderConfig {
    companion object {}
}
