/*
 * Abstract base that ties an authentication implementation to its own config subtype.
 */
package com.renvolia.framework.base.authentication

abstract class AIMAuthentication<AConfig : AIMAuthenticationConfig> : AIMAuthenticationType {

    abstract var config: AConfig?

}
