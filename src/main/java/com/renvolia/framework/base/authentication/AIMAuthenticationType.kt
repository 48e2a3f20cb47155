/*
 * Contract for user authentication. It exposes the current user and a login observable, starts and
 * completes the login flow, queries identity providers, and handles password reset, email
 * verification and combined login or sign-up. Asynchronous queries report back through
 * AIMAuthAsyncTaskCallback instead of returning a value.
 */
package com.renvolia.framework.base.authentication

import android.os.Bundle
import androidx.core.util.Pair
import androidx.databinding.ObservableField
import com.renvolia.framework.base.authentication.database.AIMAuthUserType
import com.renvolia.framework.base.authentication.idp.IdpProviders

interface AIMAuthenticationType {
    val user: AIMAuthUserType?
    val loginObservable: ObservableField<Boolean>?
    fun isLoggedInButNotVerified(): Boolean
    fun isLoggedInAndVerified(): Boolean
    fun logout()
    fun startLoginProcess(finishByLaunchingHome: Boolean)
    fun startLoginProcess(finishByLaunchingHome: Boolean, extras: Bundle?)
    fun isFinishByLaunchingHome(): Boolean
    val launchHomeBehaviour: (() -> Unit)?
    val homeActivityClass: Class<*>?
    fun loginProcessComplete()
    fun isCurrentUserUsingProvider(providerName: String): Boolean
    /**
     * The callback receives a Pair of provider names and an Exception, and the email passed in may
     * be null.
     */
    fun getProvidersForEmail(email: String?, callback: AIMAuthAsyncTaskCallback<Pair<List<String>, Exception>>)
    fun logoutProvider(provider: IdpProviders)
    fun sendPasswordReset(email: String)
    fun isCurrentUserEmailVerified(callback: AIMAuthAsyncTaskCallback<Pair<Boolean, Exception>>)
    fun sendEmailVerificationRequest(): Boolean
    fun setEmailVerificationRequestSent(user: AIMAuthUserType)
    fun emailVerificationRequestSent(): Boolean
    fun emailVerificationDeadlineExpired(): Boolean
    fun loginSignUpUser(user: AIMAuthUserType, callback: AIMAuthAsyncTaskCallback<AIMAuthLoginSignUpResponse>)
    fun completeSignUpForUser(user: AIMAuthUserType)
}
