/*
 * A read-only view of one media button: its display name, action string and image resource id.
 */
package com.renvolia.framework.base.player

interface AIMMediaButtonItem {
    fun getName() : String
    fun getAction() : String
    fun getImageResourceId() : Int
}
