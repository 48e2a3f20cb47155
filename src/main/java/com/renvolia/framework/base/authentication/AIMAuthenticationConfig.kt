/*
 * Authentication settings. The home activity class is supplied through a lambda and read when it
 * is invoked, and launchHomeBehaviour is optional.
 */
package com.renvolia.framework.base.authentication

import com.renvolia.framework.base.authentication.provider.AIMAuthProviderType

open class AIMAuthenticationConfig(
    var authenticationProvider: AIMAuthProviderType,
    var homeActivityClass: () -> Class<*>,
    var launchHomeBehaviour: (() -> Unit)? = null,
    var emailVerificationActivityClass: Class<*>,
    var loginSignUpActivityClass: Class<*>
) {
    companion object
}
