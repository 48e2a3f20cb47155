/*
 * Adds push, pop and clear over tagged fragments to the read-only navigator, with nested hooks for
 * an owning activity, for altering each FragmentTransaction and for fixed tags.
 */
package com.renvolia.framework.base.core.ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

interface Navigator : ReadOnlyNavigator {


    fun push(fragment: Fragment, tag: String): Boolean


    fun pop(): Boolean

    /**
     * Shortcut for push using the fragment's navigator tag
     */
    fun push(fragment: Fragment) = push(fragment, fragment.navigatorTag)

    fun clear(upToTag: String? = null, includeMatch: Boolean = false)

    interface Controller {
        val navigator: Navigator
    }

    interface TransactionModifier {
        fun augmentTransaction(transaction: FragmentTransaction, incomingFragment: Fragment)
    }

    /**
     * Fragments implementing this bypass the arguments-derived tag in navigatorTag.
     */
    interface TagProvider {
        val stableTag: String
    }
}
