/*
 * Anything exposing a non-null provider name string, which the matches extension compares.
 */
package com.renvolia.framework.base.authentication.idp

interface IdpProviderType {
    val providerName: String
}
