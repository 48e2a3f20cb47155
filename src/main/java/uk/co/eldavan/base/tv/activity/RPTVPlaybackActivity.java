/*
 * Hosts the playback fragment and maps gamepad input to rewind and forward on the application.
 * L2/R2 key events and the analog trigger axes both drive seeking; the axes use a press/release
 * threshold pair so one pull seeks once. The section type comes from the intent extras, and
 * setIntent keeps it current. The activity finishes as soon as it stops.
 */
package uk.co.eldavan.base.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.tv.fragment.RPTVPlaybackFragment;

/**
 * Hosts the playback controls fragment.
 */
public class RPTVPlaybackActivity extends RPTVActivity implements RPTVPlaybackFragment.PlaybackFragmentCallback {

    private RPTVPlaybackFragment mPlaybackFragment;

    public static final String EXTRA_SECTION_TYPE = "section_type";

    /**
     * The on threshold is above the off threshold, so readings between 0.45 and 0.5 leave the
     * pressed state unchanged and a trigger wobbling near 0.5 cannot fire repeatedly.
     */
    private static final float GAMEPAD_TRIGGER_INTENSITY_ON = 0.5f;
    private static final float GAMEPAD_TRIGGER_INTENSITY_OFF = 0.45f;

    /**
     * One flag covers both triggers, so while either is held the other cannot fire until both drop
     * below the off threshold.
     */
    private boolean gamepadTriggerPressed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attvplayback);
        if (!RPMainApplication.getInstance().frameworkInitialised) {
            return;
        }
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.playback_controls_fragment);
        if (fragment instanceof RPTVPlaybackFragment) {
            mPlaybackFragment = (RPTVPlaybackFragment) fragment;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets getSection read the extras of the most recent launch.
        setIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means leaving this screen ends playback UI instead of keeping it in
        // the back stack.
        finish();
    }

    @Override
    public void onVisibleBehindCanceled() {
        super.onVisibleBehindCanceled();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // R1 and L1 are consumed with no action, so they never reach default handling.
        if (keyCode == KeyEvent.KEYCODE_BUTTON_R1 ) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BUTTON_L1 ) {
            return true;
        }
        // L2 and R2 seek and then still pass the event to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BUTTON_L2) {
            if(rpApp!=null)rpApp.rewind();
        }
        else if (keyCode == KeyEvent.KEYCODE_BUTTON_R2) {
            if(rpApp!=null)rpApp.forward();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPlaybackFragment = null;
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        // Trace: left axis 0.6 rewinds and sets the flag; 0.48 does nothing; both axes below 0.45
        // clear it for the next pull. The left trigger is checked first.
        if (event.getAxisValue(MotionEvent.AXIS_LTRIGGER) > GAMEPAD_TRIGGER_INTENSITY_ON
                && !gamepadTriggerPressed) {
            // L2 pressed
            if (rpApp != null) {
                rpApp.rewind();
            }
            gamepadTriggerPressed = true;
        } else if (event.getAxisValue(MotionEvent.AXIS_RTRIGGER) > GAMEPAD_TRIGGER_INTENSITY_ON
                && !gamepadTriggerPressed) {
            // R2 pressed
            if (rpApp != null) {
                rpApp.forward();
            }
            gamepadTriggerPressed = true;
        } else if (event.getAxisValue(MotionEvent.AXIS_LTRIGGER) < GAMEPAD_TRIGGER_INTENSITY_OFF
                && event.getAxisValue(MotionEvent.AXIS_RTRIGGER) < GAMEPAD_TRIGGER_INTENSITY_OFF) {
            gamepadTriggerPressed = false;
        }

        return super.onGenericMotionEvent(event);
    }

    @Override
    public RPSection.SectionType getSection() {
        final RPSection.SectionType defaultSection = RPSection.SectionType.RECENT;
        final Bundle bundle = getIntent().getExtras();
        // Falls back to RECENT when there are no extras or no section key; the stored int is an
        // enum ordinal converted by getEnum.
        return bundle != null && bundle.containsKey(EXTRA_SECTION_TYPE) ?
                RPSection.SectionType.getEnum(bundle.getInt(EXTRA_SECTION_TYPE, RPSection.SectionType.RECENT.ordinal())) :
                defaultSection;
    }
}
