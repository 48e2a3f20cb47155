package com.renvolia.framework.lifecycle

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.renvolia.framework.base.core.lifecycle.AIMFragmentLifecycleManager
import com.renvolia.framework.base.core.lifecycle.AIMLifecycleCallbacks
import java.lang.ref.WeakReference

/**
 * Tracks the fragments of one activity's fragment manager and passes their lifecycle events on
 * to the registered callbacks. The last resumed fragment is the current one.
 */
class FragmentLifecycleManager(private val callbacks: ArrayList<AIMLifecycleCallbacks>) :
    FragmentManager.FragmentLifecycleCallbacks(), AIMFragmentLifecycleManager {

    private var currentFragmentWR: WeakReference<Fragment>? = null

    fun getCurrentFragment(): Fragment? = currentFragmentWR?.get()

    override fun addFragmentLifeCycleCallback(callback: AIMLifecycleCallbacks) {
        if (callbacks.contains(callback)) return
        callbacks.add(callback)
    }

    override fun removeFragmentLifeCycleCallback(callback: AIMLifecycleCallbacks) {
        callbacks.remove(callback)
    }

    override fun clearDown() {
        callbacks.clear()
        currentFragmentWR = null
    }

    // A copy is walked, so a callback may remove itself while being told.
    private fun tell(event: AIMLifecycleCallbacks.() -> Unit) = ArrayList(callbacks).forEach { it.event() }

    override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) = tell { onFragmentPreAttached(f) }

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) = tell { onFragmentAttached(f) }

    override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) = tell { onFragmentPreCreated(f) }

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) = tell { onFragmentCreated(f) }

    @Deprecated("Deprecated in FragmentLifecycleCallbacks")
    override fun onFragmentActivityCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) = tell { onFragmentActivityCreated(f) }

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) = tell { onFragmentViewCreated(f) }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) = tell { onFragmentStarted(f) }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        currentFragmentWR = WeakReference(f)
        tell { onFragmentResumed(f) }
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) = tell { onFragmentPaused(f) }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) = tell { onFragmentStopped(f) }

    override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) = tell { onFragmentSaveInstanceState(f) }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) = tell { onFragmentViewDestroyed(f) }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) = tell { onFragmentDestroyed(f) }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        if (currentFragmentWR?.get() === f) currentFragmentWR = null
        tell { onFragmentDetached(f) }
    }
}
