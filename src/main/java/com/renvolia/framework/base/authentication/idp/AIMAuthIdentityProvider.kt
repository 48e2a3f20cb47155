/*
 * Base for identity providers holding a configuration of a chosen subtype.
 */
package com.renvolia.framework.base.authentication.idp

abstract class AIMAuthIdentityProvider<APConfig : AIMAuthIdentityProviderConfig> :
        AIMAuthIdentityProviderType {

    abstract var config: APConfig
}
