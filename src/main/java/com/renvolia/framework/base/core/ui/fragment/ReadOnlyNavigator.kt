/*
 * Query view of navigation: current, previous, container id and tag lookup.
 */
package com.renvolia.framework.base.core.ui.fragment

import androidx.fragment.app.Fragment

interface ReadOnlyNavigator {
    val current: Fragment?
    val containerId: Int
    val previous: Fragment?
    fun find(tag: String): Fragment?
}
