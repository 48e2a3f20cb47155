/*
 * Identity provider contract: login or sign-up returns a Pair of response and exception, that
 * response is then passed in to fetch the user's email asynchronously, and logout and cleanUp are
 * separate teardown calls.
 */
package com.renvolia.framework.base.authentication.idp

import androidx.core.util.Pair

import com.renvolia.framework.base.authentication.AIMAuthAsyncTaskCallback

interface AIMAuthIdentityProviderType {

    fun loginSignUp(callback: AIMAuthAsyncTaskCallback<Pair<IdentityProviderResponse, Exception>>?)

    fun getUserEmailAddress(loginResult: IdentityProviderResponse?, callback: AIMAuthAsyncTaskCallback<String>?)

    fun logout()

    fun cleanUp()

}
