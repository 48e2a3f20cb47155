package com.renvolia.framework.base.authentication.provider

import androidx.core.util.Pair

import com.renvolia.framework.base.authentication.AIMAuthAsyncTaskCallback
import com.renvolia.framework.base.authentication.AIMAuthLoginSignUpResponse
import com.renvolia.framework.base.authentication.database.AIMAuthUserType
import com.renvolia.framework.base.authentication.database.AIMAuthUserValueEventListener
import com.renvolia.framework.base.authentication.idp.IdpProviders

/**
 * The contract for login, sign-up, email verification and user observers that the authentication
 * layer relies on.
 */
interface AIMAuthProviderType {

    /**
     * The logged in user or null
     */
    val user: AIMAuthUserType?

    /**
     * Checks if there is a logged in user who has verified their email address
     *
     * @return true if user logged in and email address verified, false otherwise
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    fun isLoggedInAndVerified(): Boolean

    /**
     * Checks if there is a logged in user who has not verified their email address
     *
     * @return true if user logged in and email address not verified, false otherwise
     */
    fun isLoggedInButNotVerified(): Boolean

    /**
     * Check asynchronously, if the current logged in user's email address is verified.
     *
     * @param callback the callback to receive the result
     */
    fun isCurrentUserEmailVerified(callback: AIMAuthAsyncTaskCallback<Pair<Boolean, Exception>>?)

    /**
     * Sends an email address verification request to the logged in user
     */
    fun sendEmailVerificationRequest(): Boolean

    /**
     * @return true if an email verification request has been sent, false otherwise
     */
    fun emailVerificationRequestSent(): Boolean

    /**
     * Record that an email verification request has been sent
     *
     * @param user the user to mark as having had an email verification request sent to them
     */
    fun setEmailVerificationRequestSent(user: AIMAuthUserType?)

    /**
     * Logs out the currently logged in user if there is one
     */
    fun logout()

    /**
     * Logs out of the given identity provider
     */
    fun logoutProvider(provider: IdpProviders)

    /**
     * @return true if there is a deadline for the email verification request and it has expired
     */
    fun emailVerificationDeadlineExpired(): Boolean

    /**
     * Sends a password reset email to the given email address
     *
     * @param email the email address to send the request to
     */
    fun sendPasswordReset(email: String)

    /**
     * Logs in or signs up the given user
     *
     * @param user the base user object to use or update
     * @param callback the callback to return the auth result status and user type
     */
    fun loginSignUp(user: AIMAuthUserType?,
                    callback: AIMAuthAsyncTaskCallback<AIMAuthLoginSignUpResponse>?)

    /**
     * Completes the sign up process for the given user
     *
     * @param user the user object to use to complete the sign up process
     */
    fun completeSignUpForUser(user: AIMAuthUserType?)

    /**
     * Add an [AIMAuthUserValueEventListener] that will be notified of any changes to the logged in user's data, or user
     * state.
     */
    fun addUserValueEventListener(listener: AIMAuthUserValueEventListener?)

    /**
     * Remove an [AIMAuthUserValueEventListener]
     */
    fun removeUserValueEventListener(listener: AIMAuthUserValueEventListener?)

    /**
     * Loads a [List] of providers (facebook/google/email etc) that the user has logged in with
     * for the given email address
     *
     * @param email the email address to get the providers for
     * @param aimAuthAsyncTaskCallback the callback to return pair of [List] of providers and an (error or null)
     */
    fun getProvidersForEmail(email: String,
            aimAuthAsyncTaskCallback: AIMAuthAsyncTaskCallback<Pair<List<String>, Exception>>?)

    /**
     * Checks if the current user is using the given [providerName]
     */
    fun isCurrentUserUsingProvider(providerName: String?): Boolean
}
