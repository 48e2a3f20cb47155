/*
 * Result of a login or sign-up attempt: the user, which of the two outcomes occurred, and any
 * exception.
 */
package com.renvolia.framework.base.authentication

import com.renvolia.framework.base.authentication.database.AIMAuthUserType

open class AIMAuthLoginSignUpResponse(
    var user: AIMAuthUserType? = null,
    var type: LoginOrSignUp?,
    var e: Exception?
) {
    enum class LoginOrSignUp { LOGGED_IN, SIGNED_UP }
}
