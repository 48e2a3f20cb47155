/*
 * No-op implementation of the authentication contract: boolean queries always return false,
 * loginObservable and launchHomeBehaviour are null, and actions do nothing. The methods that take
 * callbacks never invoke them, so a caller waiting on one gets no reply.
 */
package com.renvolia.framework.base.authentication

import android.os.Bundle
import androidx.core.util.Pair
import androidx.databinding.ObservableField
import com.renvolia.framework.base.authentication.database.AIMAuthUserType
import com.renvolia.framework.base.authentication.idp.IdpProviders
import com.renvolia.framework.base.authentication.user.AIMSimpleAuthUser

class AIMSimpleAuthentication : AIMAuthenticationType {

    /**
     * Builds a new AIMSimpleAuthUser on each read, so two reads yield different instances.
     */
    override val user: AIMAuthUserType?
        get() = AIMSimpleAuthUser()
    /**
     * Returns this object's own runtime class, AIMSimpleAuthentication, not a separate screen
     * class.
     */
    override val homeActivityClass: Class<*>?
        get() = javaClass

    /**
     * No observable is provided, so callers cannot watch login state through this property.
     */
    override val loginObservable: ObservableField<Boolean>?
        get() = null
    override val launchHomeBehaviour: (() -> Unit)?
        get() = null

    /**
     * Both checks return false, so the user is treated as neither logged in nor awaiting
     * verification.
     */
    override fun isLoggedInButNotVerified(): Boolean = false
    override fun isLoggedInAndVerified(): Boolean = false
    override fun logout() {}
    override fun startLoginProcess(finishByLaunchingHome: Boolean) {}
    override fun startLoginProcess(finishByLaunchingHome: Boolean, extras: Bundle?) {}
    override fun isFinishByLaunchingHome(): Boolean = false
    override fun loginProcessComplete() {}

    override fun isCurrentUserUsingProvider(providerName: String): Boolean = false

    override fun getProvidersForEmail(
        email: String?,
        callback: AIMAuthAsyncTaskCallback<Pair<List<String>, Exception>>
    ) {
    }

    override fun logoutProvider(provider: IdpProviders) {}

    override fun sendPasswordReset(email: String) {}

    override fun isCurrentUserEmailVerified(callback: AIMAuthAsyncTaskCallback<Pair<Boolean, Exception>>) {}

    override fun sendEmailVerificationRequest(): Boolean = false

    override fun setEmailVerificationRequestSent(user: AIMAuthUserType) {}
    override fun emailVerificationRequestSent(): Boolean = false
    override fun emailVerificationDeadlineExpired(): Boolean = false
    override fun loginSignUpUser(
        user: AIMAuthUserType,
        callback: AIMAuthAsyncTaskCallback<AIMAuthLoginSignUpResponse>
    ) {
    }

    override fun completeSignUpForUser(user: AIMAuthUserType) {}

}
