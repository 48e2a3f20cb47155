/*
 * Base for database providers holding a configuration of a chosen subtype.
 */
package com.renvolia.framework.base.authentication.database

abstract class AIMDatabaseProvider<APConfig : AIMDatabaseProviderConfig> : AIMDatabaseProviderType {

    abstract var config: APConfig
}
