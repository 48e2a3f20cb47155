/*
 * Home screen activity that inflates its layout through data binding and finds the browse fragment
 * once the framework is initialised. When it is destroyed as the task root, it shuts the
 * application down unless a back press asked to keep it initialised or the app is still
 * initialising.
 */
package uk.co.eldavan.base.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;

import com.renvolia.framework.utils.Log;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.tv.fragment.RPTVHomeFragment;

public class RPTVHomeActivity extends RPTVActivity {

    public static final String EXTRA_ALREADY_INITIALISED = "already_initialised";
    private RPTVHomeFragment mBrowseFragment;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the initialisation check, so the activity has content even when
        // the base onCreate has already relaunched and finished.
        DataBindingUtil.setContentView(this, R.layout.activity_tvhome);
        if (!RPMainApplication.getInstance().frameworkInitialised) {
            return;
        }

        mBrowseFragment = (RPTVHomeFragment) getSupportFragmentManager().findFragmentById(
                R.id.home_fragment);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            extras.getBoolean(EXTRA_ALREADY_INITIALISED, false);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!RPMainApplication.getInstance().frameworkInitialised) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (rpApp != null) {
            rpApp.setForeground(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        Log.d("onDestroy()");
        // This runs before super.onDestroy, because the base class nulls rpApp there, which would
        // make this exit call fail.
        if(this.isTaskRoot() && !keepAppInitialised && !RPMainApplication.getInstance().isAppInitialising()){
            // last-ditch attempt to shut the application down, e.g. when the user
            // presses "Home" on the home screen
            rpApp.exit();
        }
        super.onDestroy();
    }
}
