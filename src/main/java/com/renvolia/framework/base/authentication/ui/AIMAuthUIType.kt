package com.renvolia.framework.base.authentication.ui

import com.renvolia.framework.base.authentication.AIMAuthenticationType

/**
 * Extends the authentication type, so a UI object can be used wherever authentication is expected.
 */
interface AIMAuthUIType : AIMAuthenticationType {

    /**
     * @return the list of gender names available for selection
     */
    fun getGenderNames(): List<String>?

    /**
     * @return the hint/content description to display for the genders list
     */
    fun getGenderHint(): String?

    /**
     * Shows a popup toast message
     */
    fun toast(message: String)

}
