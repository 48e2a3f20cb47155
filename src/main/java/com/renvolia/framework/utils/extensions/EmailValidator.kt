package com.renvolia.framework.utils.extensions

import android.util.Patterns

/**
 * Checks that a string has the form of an e-mail address (local part, "@", domain with a dot).
 */
class EmailValidator {
    fun validate(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
}
