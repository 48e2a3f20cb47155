/*
 * Compares a provider's name to a string, so a null string never matches.
 */
@file:JvmName("AIMAuthIdentityProviderKt")

package com.renvolia.framework.base.authentication.idp

fun IdpProviderType.matches(providerName: String?): Boolean {
    return this.providerName == providerName
}
