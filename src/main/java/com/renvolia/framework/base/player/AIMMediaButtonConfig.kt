/*
 * Holds an editable list of notification media buttons, built by addButton and emptied by
 * clearButtons, and says which button indexes appear in the compact view.
 */
package com.renvolia.framework.base.player

import java.util.ArrayList

interface AIMMediaButtonConfig {
    fun getButtons() : ArrayList<AIMMediaButtonItem>
    fun addButton(name: String, action: String, imageResourceId: Int, layoutId: Int)
    fun clearButtons()
    fun getCompactViewButtonIndexes() : IntArray
}
