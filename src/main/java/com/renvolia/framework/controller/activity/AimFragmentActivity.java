package com.renvolia.framework.controller.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renvolia.framework.controller.MainApplication;
import com.renvolia.framework.utils.Log;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * An activity that shows one fragment at a time in its content frame. A fragment's tag is its
 * class's toString(), so getFragment() can find it again or make it. Changes are gathered in one
 * transaction (ensureTransaction, removeFragment, attachFragment) and run by commitTransactions();
 * the back key pops the back stack unless handleBackPress() took it.
 */
public class AimFragmentActivity extends AppCompatActivity {

    private static final String CLASS_PREFIX = "class ";

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected boolean destroyed;
    protected MainApplication app;
    protected FragmentManager mFragmentManager;
    protected Fragment mCurrentFragment;
    protected String mCurrentFragmentTag;
    private FragmentTransaction mFragmentTransaction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = MainApplication.getInstance();
        mFragmentManager = getSupportFragmentManager();
        mFragmentManager.addOnBackStackChangedListener(this::findCurrentFragment);
        if (app != null) {
            app.registerLifeCycleManagement(new WeakReference<>(this));
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        if (app != null) {
            app.unRegisterLifeCycleManagement(new WeakReference<>(this));
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!handleBackPress()) {
            super.onBackPressed();
        }
    }

    /**
     * True when the back key was dealt with here.
     */
    protected boolean handleBackPress() {
        return false;
    }

    /**
     * The fragment with this tag, or a new one of the class the tag names, given args.
     */
    public Fragment getFragment(String fragmentTag, Bundle fragArgs) {
        if (fragmentTag == null) {
            return null;
        }
        Fragment fragment = mFragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null && fragmentTag.startsWith(CLASS_PREFIX)) {
            try {
                fragment = (Fragment) Class.forName(fragmentTag.substring(CLASS_PREFIX.length())).newInstance();
                fragment.setArguments(fragArgs);
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.e("Fragment not made: " + fragmentTag, e);
                return null;
            }
        }
        return fragment;
    }

    /**
     * Starts the transaction the next changes join; anim holds the enter, exit, pop-enter and
     * pop-exit animations.
     */
    public void ensureTransaction(int[] anim) {
        if (mFragmentTransaction == null) {
            mFragmentTransaction = mFragmentManager.beginTransaction();
            if (anim != null && anim.length == 4) {
                mFragmentTransaction.setCustomAnimations(anim[0], anim[1], anim[2], anim[3]);
            }
        }
    }

    public void removeFragment(Fragment fragment, int[] anim) {
        if (fragment == null) {
            return;
        }
        ensureTransaction(anim);
        mFragmentTransaction.remove(fragment);
        if (fragment == mCurrentFragment) {
            mCurrentFragment = null;
        }
    }

    /**
     * Shows fragment in the container in place of the current one (which is detached, to come back
     * on a pop when addToBackStack).
     */
    public Fragment attachFragment(int containerId, Fragment fragment, String tag, boolean addToBackStack, int[] anim) {
        if (fragment == null) {
            return null;
        }
        ensureTransaction(anim);
        if (mCurrentFragment != null && mCurrentFragment != fragment && mCurrentFragment.isAdded()) {
            mFragmentTransaction.detach(mCurrentFragment);
        }
        // A fragment detached earlier (a page below in the back stack) is still the manager's, so it
        // is attached again rather than added.
        if (fragment.isAdded() || fragment.isDetached()) {
            mFragmentTransaction.attach(fragment);
        } else {
            mFragmentTransaction.add(containerId, fragment, tag);
        }
        if (addToBackStack) {
            mFragmentTransaction.addToBackStack(tag);
        }
        mCurrentFragment = fragment;
        mCurrentFragmentTag = tag;
        return fragment;
    }

    public void commitTransactions() {
        if (mFragmentTransaction != null && !mFragmentTransaction.isEmpty()) {
            mFragmentTransaction.commitAllowingStateLoss();
        }
        mFragmentTransaction = null;
    }

    private void findCurrentFragment() {
        final List<Fragment> fragments = mFragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            final Fragment fragment = fragments.get(i);
            if (fragment.isAdded() && !fragment.isDetached() && fragment.getTag() != null && fragment.getId() != 0) {
                mCurrentFragment = fragment;
                mCurrentFragmentTag = fragment.getTag();
                return;
            }
        }
    }
}
