/*
 * Result of an identity-provider login: a token plus an untyped provider-specific payload.
 */
package com.renvolia.framework.base.authentication.idp

class IdentityProviderResponse(
        val token: String?,
        val providerSpecificResponse: Any?)
