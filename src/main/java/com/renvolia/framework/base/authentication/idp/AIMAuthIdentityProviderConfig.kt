package com.renvolia.framework.base.authentication.idp

/**
 * Config of an identity provider; each provider subclasses it.
 * Empty companion lets extension functions be attached to the type.
 */
open class AIMAuthIdentityProviderConfig {
    companion object {}
}
