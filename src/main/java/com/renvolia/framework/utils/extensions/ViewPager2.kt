/*
 * Looks up ViewPager2 page fragments in a FragmentManager by position and exposes the pager's
 * inner RecyclerView.
 */
package com.renvolia.framework.utils.extensions

import androidx.core.view.get
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

// FragmentStateAdapter tags its fragments "f" + item id
inline fun ViewPager2.findCurrentFragment(fragmentManager: FragmentManager) = fragmentManager.findFragmentByTag("f$currentItem")
inline fun ViewPager2.findFragmentAtPosition(fragmentManager: FragmentManager, position: Int) = fragmentManager.findFragmentByTag("f$position")
/**
 * Takes the pager's first child, and the cast throws ClassCastException if that child is not a
 * RecyclerView.
 */
inline val ViewPager2.recyclerView get() = this[0] as RecyclerView
