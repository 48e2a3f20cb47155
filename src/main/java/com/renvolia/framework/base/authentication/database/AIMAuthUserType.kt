/*
 * Describes an authenticated user record: mutable profile fields, email-verification state,
 * setting the photo URL from a Uri, and an observer list. It extends the value-event listener, so
 * a user object can also receive change and cancellation callbacks itself.
 */
package com.renvolia.framework.base.authentication.database

import android.net.Uri

interface AIMAuthUserType : AIMAuthUserValueEventListener {

    var uid: String?
    var email: String?
    var password: String?
    var name: String?
    var createDate: Long
    var provider: String?
    var gender: String?
    var dob: String?
    var postcode: String?
    var photoUrl: String?
    var isMarketing: Boolean
    var isSignUpComplete: Boolean

    fun initFromUser(user: AIMAuthUserType)
    fun setEmailVerificationRequestSent(sent: Boolean)
    fun setPhotoUrlFromUri(photoUrl: Uri?)
    fun isEmailVerificationSent(): Boolean

    // Observer methods
    fun addObserver(observer: AIMAuthUserValueEventListener)
    fun removeObserver(observer: AIMAuthUserValueEventListener)
    fun deleteObservers()

}
