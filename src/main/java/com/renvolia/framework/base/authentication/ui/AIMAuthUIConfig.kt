/*
 * Open UI settings: authentication instance, gender names list and gender hint, both empty by
 * default.
 */
package com.renvolia.framework.base.authentication.ui

import com.renvolia.framework.base.authentication.AIMAuthenticationType

open class AIMAuthUIConfig(
    open var authentication: AIMAuthenticationType,
    open var genderNames: List<String> = ArrayList(),
    open var genderHint: String = ""
) {

    companion object
}
