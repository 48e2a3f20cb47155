package uk.co.eldavan.base.tv.activity;

import android.os.Bundle;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.tv.fragment.RPTVAZFragment;

/**
 * The TV A-Z screen: all stations in a grid (RPTVAZFragment), opened from the TV home at the letter
 * passed in RPTVAZFragment.JUMP_TO_LETTER.
 */
public class RPTVAZActivity extends RPTVActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rptvaz);
        // As on the other TV screens, nothing is shown until the framework is up again; the base
        // class restarts the app in that case.
        if (!RPMainApplication.getInstance().frameworkInitialised) {
            return;
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.lytContentFrame, new RPTVAZFragment())
                    .commit();
        }
    }
}
