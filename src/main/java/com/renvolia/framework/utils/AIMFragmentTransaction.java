package com.renvolia.framework.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renvolia.framework.R;
import com.renvolia.framework.controller.activity.AimFragmentActivity;
import com.renvolia.framework.controller.fragment.AimFragment;

/**
 * Shows a fragment of the given class in the content frame (R.id.lytContentFrame) of an
 * AimFragmentActivity, or of a fragment (as its child). The fragment's tag is its class's
 * toString(); with detachExisting the fragment shown there before is replaced rather than kept.
 */
public class AIMFragmentTransaction {

    private final Class<? extends Fragment> fragmentClass;
    private final AimFragmentActivity activity;
    private final AimFragment parent;
    private final Bundle args;
    private final int[] anim;
    private final boolean addToBackStack;
    private final boolean detachExisting;

    private AIMFragmentTransaction(Builder builder) {
        fragmentClass = builder.fragmentClass;
        activity = builder.activity;
        parent = builder.parent;
        args = builder.args;
        anim = builder.anim;
        addToBackStack = builder.addToBackStack;
        detachExisting = builder.detachExisting;
    }

    public Fragment execute() {
        final String tag = fragmentClass.toString();
        if (activity != null) {
            activity.ensureTransaction(anim);
            if (detachExisting) {
                final Fragment existing = activity.getSupportFragmentManager().findFragmentById(R.id.lytContentFrame);
                if (existing != null && !fragmentClass.isInstance(existing)) {
                    activity.removeFragment(existing, anim);
                }
            }
            Fragment fragment = activity.getFragment(tag, args);
            if (fragment != null && args != null && !args.isEmpty() && fragment.isAdded()) {
                // The page shown now, asked for with arguments, stays as it is below in the back
                // stack; a new one of its class shows them over it.
                fragment = activity.getSupportFragmentManager().getFragmentFactory().instantiate(activity.getClassLoader(), fragmentClass.getName());
            }
            if (fragment != null && args != null && !fragment.isAdded()) {
                fragment.setArguments(args);
            }
            activity.attachFragment(R.id.lytContentFrame, fragment, tag, addToBackStack, anim);
            activity.commitTransactions();
            return fragment;
        }
        if (parent == null) {
            return null;
        }
        final Fragment fragment;
        try {
            fragment = fragmentClass.newInstance();
        } catch (ReflectiveOperationException e) {
            Log.e("Fragment not made: " + tag, e);
            return null;
        }
        fragment.setArguments(args);
        return parent.attachFragment(fragment, tag, detachExisting, addToBackStack, anim);
    }

    public static class Builder {

        private final Class<? extends Fragment> fragmentClass;
        private final AimFragmentActivity activity;
        private final AimFragment parent;
        private Bundle args;
        private int[] anim;
        private boolean addToBackStack;
        private boolean detachExisting;

        public Builder(Class<? extends Fragment> fragmentClass, AimFragmentActivity activity) {
            this.fragmentClass = fragmentClass;
            this.activity = activity;
            this.parent = null;
        }

        public Builder(Class<? extends Fragment> fragmentClass, AimFragment parent) {
            this.fragmentClass = fragmentClass;
            this.activity = null;
            this.parent = parent;
        }

        public Builder setArgs(Bundle args) {
            this.args = args;
            return this;
        }

        /**
         * Enter, exit, pop-enter and pop-exit animations.
         */
        public Builder setAnim(int[] anim) {
            this.anim = anim;
            return this;
        }

        public Builder setAddToBackStack(boolean addToBackStack) {
            this.addToBackStack = addToBackStack;
            return this;
        }

        public Builder setDetachExisting(boolean detachExisting) {
            this.detachExisting = detachExisting;
            return this;
        }

        public AIMFragmentTransaction build() {
            return new AIMFragmentTransaction(this);
        }
    }
}
