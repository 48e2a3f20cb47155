/*
 * Provider contract returning a database manager for a given user class, or null.
 */
package com.renvolia.framework.base.authentication.database

interface AIMDatabaseProviderType {
    fun <T : AIMAuthUserType> getDatabase(userTypeClazz: Class<T>?): AIMDatabaseManagerType<T>?
}
