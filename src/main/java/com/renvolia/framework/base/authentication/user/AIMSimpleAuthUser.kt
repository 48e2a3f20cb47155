/*
 * Implements the user contract as a placeholder object: each setter discards its value and each
 * getter returns a constant, so assigning a field and reading it back yields the default. Listener
 * callbacks, observer registration and copying from another user all do nothing.
 */
package com.renvolia.framework.base.authentication.user

import android.net.Uri

import com.renvolia.framework.base.authentication.database.AIMAuthUserType
import com.renvolia.framework.base.authentication.database.AIMAuthUserValueEventListener

// No-op user: stores nothing, getters always return default values
class AIMSimpleAuthUser : AIMAuthUserType {

    override var uid: String?
        get() = null
        set(value) {}
    override var email: String?
        get() = null
        set(value) {}
    override var password: String?
        get() = null
        set(value) {}
    override var name: String?
        get() = null
        set(value) {}
    /**
     * Reads -1 regardless of any assignment, unlike the other fields, which read null or false.
     */
    override var createDate: Long
        get() = -1L
        set(value) {}
    override var provider: String?
        get() = null
        set(value) {}
    override var gender: String?
        get() = null
        set(value) {}
    override var dob: String?
        get() = null
        set(value) {}
    override var postcode: String?
        get() = null
        set(value) {}
    override var photoUrl: String?
        get() = null
        set(value) {}

    override var isMarketing: Boolean
        get() = false
        set(value) {}

    /**
     * Always false, so anything branching on completed sign-up treats this user as unfinished.
     */
    override var isSignUpComplete: Boolean
        get() = false
        set(value) {}

    /**
     * Copies nothing from the given user, leaving this object's readings unchanged.
     */
    override fun initFromUser(user: AIMAuthUserType) {
    }

    override fun onDataChange(user: AIMAuthUserType?) {
    }

    override fun onCancelled() {
    }

    override fun setEmailVerificationRequestSent(sent: Boolean) {
    }

    override fun setPhotoUrlFromUri(photoUrl: Uri?) {
    }

    /**
     * Returns false even after setEmailVerificationRequestSent(true), because that setter stores
     * nothing.
     */
    override fun isEmailVerificationSent(): Boolean {
        return false
    }

    // Observer methods
    override fun addObserver(observer: AIMAuthUserValueEventListener) {
    }

    override fun removeObserver(observer: AIMAuthUserValueEventListener) {
    }

    override fun deleteObservers() {
    }
}
