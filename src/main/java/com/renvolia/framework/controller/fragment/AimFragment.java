package com.renvolia.framework.controller.fragment;

import androidx.fragment.app.Fragment;

/**
 * The base of the framework's fragments, shown by an AimFragmentActivity.
 */
public class AimFragment extends Fragment {
}
