/*
 * Fixed set of identity providers, each overriding providerName with a constant string that the
 * matches extension compares against. Email sign-in reports the name "password" and anonymous
 * sign-in reports "firebase", not the enum constant's own name.
 */
package com.renvolia.framework.base.authentication.idp

enum class IdpProviders : IdpProviderType {

    FACEBOOK {
        override val providerName: String
            get() {
                return "facebook"
            }
    },

    GOOGLE {
        override val providerName: String
            get() {
                return "google" //NON-NLS
            }
    },

    FIREBASE_ANONYMOUS {
        override val providerName: String
            get() {
                return "firebase" //NON-NLS
            }
    },

    EMAIL {
        override val providerName: String
            get() {
                return "password" //NON-NLS
            }
    }

}
