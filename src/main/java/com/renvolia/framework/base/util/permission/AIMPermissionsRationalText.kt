/*
 * Holds rationale message text plus its negative and positive option texts.
 */
package com.renvolia.framework.base.util.permission

data class AIMPermissionsRationalText(
    val permissionRational: String,
    val permissionRationalNegativeText: String,
    val permissionRationalPositiveText: String
)
