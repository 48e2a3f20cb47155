/*
 * Factory yielding a database manager for a caller-chosen user type, or null.
 */
package com.renvolia.framework.base.authentication.database

interface AIMDatabaseManagerFactoryType {
    fun <T : AIMAuthUserType> getDatabase(): AIMDatabaseManagerType<T>?
}
