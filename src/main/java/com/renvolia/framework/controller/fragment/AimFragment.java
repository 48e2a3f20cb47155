package com.renvolia.framework.controller.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.renvolia.framework.R;

/**
 * The base of the framework's fragments, shown by an AimFragmentActivity; a subclass keeps the
 * view it makes in rootView. It can show child fragments in its own content frame
 * (R.id.lytContentFrame), the one shown last being mCurrentFragment.
 */
public class AimFragment extends Fragment {

    protected View rootView;
    protected Fragment mCurrentFragment;

    /**
     * Shows fragment as a child in the content frame, in place of the one there (replaceExisting)
     * or over it.
     */
    public Fragment attachFragment(Fragment fragment, String tag, boolean replaceExisting, boolean addToBackStack, int[] anim) {
        if (fragment == null || !isAdded()) {
            return null;
        }
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (anim != null && anim.length == 4) {
            transaction.setCustomAnimations(anim[0], anim[1], anim[2], anim[3]);
        }
        if (replaceExisting) {
            transaction.replace(R.id.lytContentFrame, fragment, tag);
        } else {
            transaction.add(R.id.lytContentFrame, fragment, tag);
        }
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
        mCurrentFragment = fragment;
        return fragment;
    }
}
