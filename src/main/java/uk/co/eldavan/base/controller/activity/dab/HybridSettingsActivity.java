/*
 * A settings screen that tunes hybrid DAB behaviour, with seven rows that each have a title, a
 * value field, a unit label and increase and decrease buttons. onCreate tags each row's two
 * buttons with the row itself. onIncrease and onDecrease compare the tag with the row fields to
 * find the setting, step its value on the application object by one unit, and then redraw every
 * field through updateSettingsValues. The four time settings are stored in milliseconds but shown
 * and stepped in whole seconds, and the three count settings step by one. showServiceList opens
 * the DAB service list.
 */
package uk.co.eldavan.base.controller.activity.dab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renvolia.framework.controller.activity.FrameworkActivity;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;

public class HybridSettingsActivity extends FrameworkActivity {

    /**
     * Every setting is read from and written to this application object directly, and the activity
     * keeps no copy of the values.
     */
    private RPMainApplication app;

    // UI
    private ViewGroup
            lytScanCycle, lytScanChannelTimeout, lytDABSignalAcceptPeriod,
            lytServiceSwitchingWindow, lytServiceMaxBadDAB, lytServiceMaxBadAntenna,lytDABSwitchMaxAttempts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hybrid_settings);
        app = RPMainApplication.getInstance();

        // The rows share child ids, so each child is looked up inside its own row rather than
        // through the activity.
        lytScanCycle = (ViewGroup) findViewById(R.id.lytScanCycle);
        ((TextView) lytScanCycle.findViewById(R.id.txtVwTitle)).setText(R.string.hybrid_setting_scan_cycle);
        // The button's tag holds its row, which is how the click handlers tell the seven rows
        // apart.
        lytScanCycle.findViewById(R.id.btnIncrease).setTag(lytScanCycle);
        lytScanCycle.findViewById(R.id.btnDecrease).setTag(lytScanCycle);

        lytScanChannelTimeout = (ViewGroup) findViewById(R.id.lytScanChannelTimeout);
        ((TextView) lytScanChannelTimeout.findViewById(R.id.txtVwTitle)).setText(R.string.hybrid_setting_scan_channel_timeout);
        lytScanChannelTimeout.findViewById(R.id.btnIncrease).setTag(lytScanChannelTimeout);
        lytScanChannelTimeout.findViewById(R.id.btnDecrease).setTag(lytScanChannelTimeout);

        lytDABSignalAcceptPeriod = (ViewGroup) findViewById(R.id.lytDABSignalAcceptPeriod);
        ((TextView) lytDABSignalAcceptPeriod.findViewById(R.id.txtVwTitle)).setText(R.string.hybrid_setting_scan_acceptabillity_period);
        lytDABSignalAcceptPeriod.findViewById(R.id.btnIncrease).setTag(lytDABSignalAcceptPeriod);
        lytDABSignalAcceptPeriod.findViewById(R.id.btnDecrease).setTag(lytDABSignalAcceptPeriod);

        lytServiceSwitchingWindow = (ViewGroup) findViewById(R.id.lytServiceSwitchingWindow);
        ((TextView) lytServiceSwitchingWindow.findViewById(R.id.txtVwTitle)).setText(R.string.hybrid_setting_service_switching_window);
        lytServiceSwitchingWindow.findViewById(R.id.btnIncrease).setTag(lytServiceSwitchingWindow);
        lytServiceSwitchingWindow.findViewById(R.id.btnDecrease).setTag(lytServiceSwitchingWindow);

        lytServiceMaxBadDAB = (ViewGroup) findViewById(R.id.lytServiceMaxBadDAB);
        ((TextView) lytServiceMaxBadDAB.findViewById(R.id.txtVwTitle)).setText(R.string.hybrid_setting_service_max_dab_error);
        // Count settings have no unit, and INVISIBLE rather than GONE keeps the unit's space
        // reserved.
        lytServiceMaxBadDAB.findViewById(R.id.txtVwUnit).setVisibility(View.INVISIBLE);
        lytServiceMaxBadDAB.findViewById(R.id.btnIncrease).setTag(lytServiceMaxBadDAB);
        lytServiceMaxBadDAB.findViewById(R.id.btnDecrease).setTag(lytServiceMaxBadDAB);

        lytServiceMaxBadAntenna = (ViewGroup) findViewById(R.id.lytServiceMaxBadAntenna);
        ((TextView) lytServiceMaxBadAntenna.findViewById(R.id.txtVwTitle)).setText(R.string.hybrid_setting_service_max_antenna_error);
        lytServiceMaxBadAntenna.findViewById(R.id.txtVwUnit).setVisibility(View.INVISIBLE);
        lytServiceMaxBadAntenna.findViewById(R.id.btnIncrease).setTag(lytServiceMaxBadAntenna);
        lytServiceMaxBadAntenna.findViewById(R.id.btnDecrease).setTag(lytServiceMaxBadAntenna);

        lytDABSwitchMaxAttempts = (ViewGroup) findViewById(R.id.lytDABSwitchMaxAttempts);
        ((TextView) lytDABSwitchMaxAttempts.findViewById(R.id.txtVwTitle)).setText(R.string.hybrid_settingdab_switch_max_attempts);
        lytDABSwitchMaxAttempts.findViewById(R.id.txtVwUnit).setVisibility(View.INVISIBLE);
        lytDABSwitchMaxAttempts.findViewById(R.id.btnIncrease).setTag(lytDABSwitchMaxAttempts);
        lytDABSwitchMaxAttempts.findViewById(R.id.btnDecrease).setTag(lytDABSwitchMaxAttempts);

        // Fills every value field from the application's current settings.
        updateSettingsValues();
    }

    /**
     * The tag is matched by reference against each row. A tag that matches no row changes nothing,
     * but the fields are still refreshed. For time settings, dividing by 1000 drops any sub-second
     * part, so 2500 ms becomes 2 and is saved as 3000 ms.
     */
    public void onIncrease(View view) {
        if (view.getTag() == lytScanCycle) {
            long val = app.getScanCyclePeriod() / 1000L;
            app.setScanCyclePeriod((val + 1) * 1000L);
        } else if (view.getTag() == lytScanChannelTimeout) {
            long val = app.getScanChannelTimeout() / 1000L;
            app.setScanChannelTimeout((val + 1) * 1000L);
        } else if (view.getTag() == lytDABSignalAcceptPeriod) {
            long val = app.getDABSignalAcceptPeriod() / 1000;
            // Unlike the other time settings this one uses int arithmetic: the cast applies to val
            // + 1 before the multiplication by 1000.
            app.setDABSignalAcceptPeriod((int)(val + 1) * 1000);
        } else if (view.getTag() == lytServiceSwitchingWindow) {
            long val = app.getServiceSwitchWindow() / 1000L;
            app.setServiceSwitchWindow((val + 1) * 1000L);
        } else if (view.getTag() == lytServiceMaxBadDAB) {
            // Count settings go up by one with no upper limit in this code.
            long val = app.getMaxBadDAB();
            app.setMaxBadDAB((int)(val + 1));
        } else if (view.getTag() == lytServiceMaxBadAntenna) {
            long val = app.getMaxBadAntennaLevel();
            app.setMaxBadAntennaLevel((int)(val + 1));
        }
        else if (view.getTag() == lytDABSwitchMaxAttempts) {
            long val = app.getMaxDABSwitchAttempts();
            app.setMaxDABSwitchAttempts((int)(val + 1));
        }
        updateSettingsValues();
    }

    /**
     * Each setting decreases only while it is above one unit, so one second or a count of 1 is the
     * floor. For example, 1999 ms truncates to 1 and stays unchanged, while 2500 ms becomes 1000
     * ms. Values that are already below one unit are left as they are.
     */
    public void onDecrease(View view) {
        if (view.getTag() == lytScanCycle) {
            long val = app.getScanCyclePeriod() / 1000L;
            if (val > 1)
                app.setScanCyclePeriod((val - 1) * 1000L);
        } else if (view.getTag() == lytScanChannelTimeout) {
            long val = app.getScanChannelTimeout() / 1000L;
            if (val > 1)
                app.setScanChannelTimeout((val - 1) * 1000L);
        } else if (view.getTag() == lytDABSignalAcceptPeriod) {
            // The same floor applies in whole seconds, computed from the int-based getter.
            long val = app.getDABSignalAcceptPeriod() / 1000;
            if (val > 1)
                app.setDABSignalAcceptPeriod((int)(val - 1) * 1000);
        } else if (view.getTag() == lytServiceSwitchingWindow) {
            long val = app.getServiceSwitchWindow() / 1000L;
            if (val > 1)
                app.setServiceSwitchWindow((val - 1) * 1000L);
        } else if (view.getTag() == lytServiceMaxBadDAB) {
            long val = app.getMaxBadDAB();
            if (val > 1)
                app.setMaxBadDAB((int)(val - 1));
        } else if (view.getTag() == lytServiceMaxBadAntenna) {
            long val = app.getMaxBadAntennaLevel();
            if (val > 1)
                app.setMaxBadAntennaLevel((int)(val - 1));
        }
        else if (view.getTag() == lytDABSwitchMaxAttempts) {
            long val = app.getMaxDABSwitchAttempts();
            if (val > 1)
                app.setMaxDABSwitchAttempts((int)(val - 1));
        }
        updateSettingsValues();
    }

    /**
     * Rewrites all seven fields after any change, not just the edited one. Time values are shown
     * as truncated whole seconds and counts are shown raw. Concatenating with "" turns the number
     * into the text for setText.
     */
    private void updateSettingsValues() {
        ((EditText) lytScanCycle.findViewById(R.id.edTxtSetting)).setText("" + app.getScanCyclePeriod() / 1000L);
        ((EditText) lytScanChannelTimeout.findViewById(R.id.edTxtSetting)).setText("" + app.getScanChannelTimeout() / 1000L);
        ((EditText) lytDABSignalAcceptPeriod.findViewById(R.id.edTxtSetting)).setText("" + app.getDABSignalAcceptPeriod() / 1000);
        ((EditText) lytServiceSwitchingWindow.findViewById(R.id.edTxtSetting)).setText("" + app.getServiceSwitchWindow() / 1000L);
        ((EditText) lytServiceMaxBadDAB.findViewById(R.id.edTxtSetting)).setText("" + app.getMaxBadDAB());
        ((EditText) lytServiceMaxBadAntenna.findViewById(R.id.edTxtSetting)).setText("" + app.getMaxBadAntennaLevel());
        ((EditText) lytDABSwitchMaxAttempts.findViewById(R.id.edTxtSetting)).setText("" + app.getMaxDABSwitchAttempts());
    }

    /**
     * The View parameter is unused, and it matches the signature Android requires for
     * android:onClick handlers.
     */
    public void showServiceList(View view) {
        startActivity(new Intent(this, DABServiceListActivity.class));
    }
}
