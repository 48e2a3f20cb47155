package com.renvolia.framework.base.authentication.provider

/**
 * Config of an authentication provider; each provider subclasses it.
 * Empty companion lets extension functions be attached to the type.
 */
open class AIMAuthProviderConfig {
    companion object {}
}
