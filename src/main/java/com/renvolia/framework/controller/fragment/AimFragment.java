package com.renvolia.framework.controller.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The base of the framework's fragments, shown by an AimFragmentActivity; a subclass keeps the
 * view it makes in rootView.
 */
public class AimFragment extends Fragment {

    protected View rootView;
}
