/*
 * Search screen that hosts the search fragment and tunes key handling around it. The search key
 * opens a fresh search activity when results exist, otherwise it starts voice recognition. A first
 * back press while show or station suggestions exist is swallowed, and the next one passes
 * through, because the base back handling is switched off here.
 */
package uk.co.eldavan.base.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.databinding.ActivityRptvsearchBinding;
import uk.co.eldavan.base.tv.fragment.RPTVSearchFragment;
import uk.co.eldavan.base.tv.util.RPTVUtils;
import uk.co.eldavan.base.utils.RPUtils;

public class RPTVSearchActivity extends RPTVActivity {
    private RPTVSearchFragment mFragment;
    private ActivityRptvsearchBinding binding;
    private boolean hasPreventedExit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_rptvsearch);
        if (!RPMainApplication.getInstance().frameworkInitialised) {
            return;
        }
        // Looked up through the platform fragment manager, not the support one used by the base
        // class.
        mFragment = (RPTVSearchFragment) getFragmentManager().findFragmentById(R.id.search_fragment);
    }

    @Override
    public boolean onSearchRequested() {
        if (mFragment.hasResults()) {
            Intent intent = new Intent(this, RPTVSearchActivity.class);
            startActivity(intent);
        } else {
            mFragment.startRecognition();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Puts the focus in the search field when Left arrow is pressed
        // (not on FireTv)
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && !mFragment.hasResults() && !RPTVUtils.isFireTv()) {
            mFragment.focusOnSearch();
        } else if (keyCode == KeyEvent.KEYCODE_BACK && shouldPreventExit()) {
            hasPreventedExit = true;
            return true;
        }
        else {
            // Any other key clears the flag, so a later back press with suggestions is swallowed
            // again.
            hasPreventedExit = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Consumes the first back press while search suggestions are present,
     * so the user returns to the suggestions instead of leaving the activity.
     */
    private boolean shouldPreventExit() {
        return hasSuggestions() && !hasPreventedExit;
    }

    private boolean hasSuggestions() {
        if (rpApp == null) return false;
        // Either non-empty list, shows or stations, counts as having suggestions; with rpApp null
        // there are none.
        return !RPUtils.isEmpty(rpApp.getSearchShowSuggestions()) || !RPUtils.isEmpty(rpApp.getSearchStationSuggestions());
    }

    @Override
    protected boolean handleBackPress() {
        // Returning false makes the base onKeyDown fall through to the default back behaviour,
        // skipping its exit-or-keep-playing logic.
        return false;
    }
}
