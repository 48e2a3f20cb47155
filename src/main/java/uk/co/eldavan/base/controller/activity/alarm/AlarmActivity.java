/*
 * Edits one alarm through screens swapped in a single container. onCreate loads the cached alarm
 * list and takes the first alarm, or creates and stores one if the list is empty. create then
 * shows the main screen and, after a configuration change, reopens the child screen that was
 * showing. The time, repeat, station and volume screens go on the back stack and switch the
 * buttons from Save/Cancel to Done. goBack pops one screen, or finishes when none is stacked, and
 * onSave writes the current fragment's alarm to the list and persists it.
 */
package uk.co.eldavan.base.controller.activity.alarm;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renvolia.framework.utils.Log;

import java.util.HashMap;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.fragment.alarm.AlarmFragment;
import uk.co.eldavan.base.controller.fragment.alarm.AlarmMainFragment;
import uk.co.eldavan.base.controller.fragment.alarm.AlarmRepeatFragment;
import uk.co.eldavan.base.controller.fragment.alarm.AlarmStationPickerFragment;
import uk.co.eldavan.base.controller.fragment.alarm.AlarmTimeFragment;
import uk.co.eldavan.base.controller.fragment.alarm.AlarmVolumeFragment;
import uk.co.eldavan.base.manager.analytics.RPAnalyticsManager;
import uk.co.eldavan.base.model.RadioplayerAlarms;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.receiver.AlarmReceiver;

/**
 * AlarmActivity extends FragmentActivity and is responsible for the alarm view.
 */
public class AlarmActivity extends FragmentActivity implements AlarmMainFragment.AlarmMainFragmentListener, AlarmFragment.AlarmFragmentListener {

    /**
     * Fragment most recently loaded into container0; onSave and onDone read the edited alarm from
     * it, and onSaveInstanceState refreshes it from the fragment manager.
     */
    protected AlarmFragment mCurrentFragment = null;
    protected String currentAlarmId = "1";

    private static final String FRAGMENT_CLASS_STATE_KEY = "fragment_alarm_class_state";
    private static final String SAVED_ALARM_STATE_KEY = "saved_alarm_state";

    private static final int DAYS_IN_WEEK = 7;
    private static final int NUM_WEEKDAYS = 5;

    private Button btnSave;
    private Button btnCancel;
    private Button btnDone;
    private TextView txtVwHeader;

    /**
     * Alarm being edited, passed to every fragment through newInstance and handed back to them
     * through getAlarm.
     */
    private RadioplayerAlarms.AlarmItem alarm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearBackStack();
        setAlarmActivityContentView();

        // make sure the alarm list is loaded
        RadioplayerAlarms.repopulateFromCache(this);

        // get the existing alarm or make one
        if (RadioplayerAlarms.ITEMS.size() == 0) {
            // create a new alarm
            String alarmId = RadioplayerAlarms.getUniqueId();
            String name = getResources().getString(R.string.alarm_default_title);
            // The default title and the new id are joined by a space, e.g. a title "Alarm" and id
            // "3" give "Alarm 3".
            alarm = new RadioplayerAlarms.AlarmItem(name + " " + alarmId);

            // initiate days of alarm
            HashMap<String, Boolean> days = new HashMap<>();
            String[] daysOfWeek = getResources().getStringArray(R.array.alarm_days_full);
            // Bounded by both the array length and DAYS_IN_WEEK, so a resource array with more
            // than seven names contributes only its first seven and a shorter one contributes
            // fewer keys.
            for (int i = 0; i < daysOfWeek.length && i < DAYS_IN_WEEK; i++) {
                if (i < NUM_WEEKDAYS) {
                    days.put(daysOfWeek[i], false);
                } else {
                    days.put(daysOfWeek[i], false);
                }
            }
            alarm.days = days;

            // Set the station id
            ObservableArrayList<Services.Service> recentServices = RPMainApplication.getInstance().getRecentServices();
            // A station id is assigned only when at least one recent service exists; with none,
            // stationId is left untouched.
            if (recentServices != null && recentServices.size() > 0) {
                alarm.stationId = "-124";
            }

            // store the new alarm
            RadioplayerAlarms.addItem(alarm, this);
        } else {
            // Only the first stored alarm is reached from this screen.
            alarm = RadioplayerAlarms.ITEMS.get(0);
        }

        // Looked up before create runs, because create sets button visibility and the header text
        // on these views.
        btnSave = (Button) findViewById(R.id.butSave);
        btnCancel = (Button) findViewById(R.id.butCancel);
        btnDone = (Button) findViewById(R.id.butDone);
        txtVwHeader = (TextView) findViewById(R.id.txtVwHeader);

        create(savedInstanceState);
    }

    protected void setAlarmActivityContentView() {
        setContentView(R.layout.activity_alarm);
    }

    protected void create(Bundle savedInstanceState) {
        //TODO: need to do this so we can save fragment state between orientation changes.
        String className = "";
        if (savedInstanceState != null) {
            // On restore, the bundled alarm replaces the one just chosen in onCreate, so unsaved
            // edits survive a rotation.
            alarm = (RadioplayerAlarms.AlarmItem) savedInstanceState.getSerializable(SAVED_ALARM_STATE_KEY);
            className = savedInstanceState.getString(FRAGMENT_CLASS_STATE_KEY);
        }

        // Loaded without a back-stack entry, so it counts as the home screen: isHomeFragment
        // checks for zero entries.
        mCurrentFragment = (AlarmFragment) loadFragment(null, AlarmMainFragment.newInstance(alarm), AlarmMainFragment.class.getName(), R.id.container0, false);
        if (mCurrentFragment != null) {
            setHomeScreenButtons();
            txtVwHeader.setText(R.string.alarm_title_alarm);
        }

        // className stays empty when there is no bundle, which matches no branch, and getString
        // can yield null when the key was never saved.
        if (className != null) {
            // Compared in Class.toString() form ("class " plus the full name), the same form
            // onSaveInstanceState stores, not getName().
            if (className.equals(AlarmTimeFragment.class.toString())) {
                loadTimeFragment(alarm);
            } else if (className.equals(AlarmRepeatFragment.class.toString())) {
                loadRepeatFragment(alarm);
            } else if (className.equals(AlarmStationPickerFragment.class.toString())) {
                loadStationPickerFragment(alarm);
            } else if (className.equals(AlarmVolumeFragment.class.toString())) {
                loadVolumeFragment(alarm);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reads the entry count once, then pops by each index's entry id with
     * POP_BACK_STACK_INCLUSIVE, removing that entry and everything above it.
     */
    private void clearBackStack() {
        FragmentManager fm = this.getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        for (int i = 0; i < count; ++i) {
            fm.popBackStack(getSupportFragmentManager().getBackStackEntryAt(i).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void onBackPressed() {
        // go back if not home fragment else finish
        goBack();
    }

    private boolean isHomeFragment() {
        return getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    /**
     * Schedules or cancels the alarm with AlarmReceiver as the target and mirrors the result in
     * isSet; nothing is persisted here.
     */
    public void toggleAlarm(RadioplayerAlarms.AlarmItem item, boolean enabled) {
        if (!enabled) {
            RadioplayerAlarms.disable(AlarmReceiver.class, this, item.id);
            item.isSet = false;
        } else {
            RadioplayerAlarms.enable(AlarmReceiver.class, this, item.id);
            item.isSet = true;
        }
    }

    @Override
    public void onSelectStation() {
        loadStationPickerFragment(alarm);
    }

    @Override
    public void onSelectAlarmTime() {
        loadTimeFragment(alarm);
    }

    @Override
    public void onSelectRepeatDays() {
        loadRepeatFragment(alarm);
    }

    @Override
    public void onSelectVolume() {
        loadVolumeFragment(alarm);
    }

    @Override
    public void onAlarmDetailChange(RadioplayerAlarms.AlarmItem item) {
        // When alarm is edited automatically turn on
        item.isSet = true;
    }

    /**
     * Each child loader replaces container0 with a back-stacked fragment, then shows Done and a
     * matching header; the new fragment is returned even when loadFragment rejects it.
     */
    protected Fragment loadTimeFragment(RadioplayerAlarms.AlarmItem alarm) {
        Fragment fragment = AlarmTimeFragment.newInstance(alarm);
        mCurrentFragment = (AlarmTimeFragment) loadFragment(null, fragment, AlarmTimeFragment.class.getName(), R.id.container0, true);
        if (mCurrentFragment != null) {
            setChildScreenButtons();
            txtVwHeader.setText(R.string.alarm_title_alarm_time);
        }
        return fragment;
    }

    protected Fragment loadStationPickerFragment(RadioplayerAlarms.AlarmItem alarm) {
        Fragment fragment = AlarmStationPickerFragment.newInstance(alarm);
        mCurrentFragment = (AlarmStationPickerFragment) loadFragment(null, fragment, AlarmStationPickerFragment.class.getName(), R.id.container0, true);
        if (mCurrentFragment != null) {
            setChildScreenButtons();
            txtVwHeader.setText(R.string.alarm_title_alarm_station);
        }
        return fragment;
    }

    protected Fragment loadRepeatFragment(RadioplayerAlarms.AlarmItem alarm) {
        Fragment fragment = AlarmRepeatFragment.newInstance(alarm);
        mCurrentFragment = (AlarmRepeatFragment) loadFragment(null, fragment, AlarmRepeatFragment.class.getName(), R.id.container0, true);
        if (mCurrentFragment != null) {
            setChildScreenButtons();
            txtVwHeader.setText(R.string.alarm_title_alarm_repeat);
        }
        return fragment;
    }

    private Fragment loadVolumeFragment(RadioplayerAlarms.AlarmItem alarm) {
        Fragment fragment = AlarmVolumeFragment.newInstance(alarm);
        mCurrentFragment = (AlarmVolumeFragment) loadFragment(null, fragment, AlarmRepeatFragment.class.getName(), R.id.container0, true);
        if (mCurrentFragment != null) {
            setChildScreenButtons();
            txtVwHeader.setText(R.string.alarm_title_alarm_volume);
        }
        return fragment;
    }

    /**
     * Animations must be exactly four resource ids in setCustomAnimations order (enter, exit,
     * popEnter, popExit). It returns null and commits nothing for a wrong-length array, a null
     * fragment or tag, or a container of 0.
     */
    private Fragment loadFragment(int[] animations, Fragment fragment, String tag, int container, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (animations != null) {
            if (animations.length != 4) {
                Log.d("Couldn't add fragment invalid animation");
                return null;
            }
            fragmentTransaction.setCustomAnimations(animations[0], animations[1], animations[2], animations[3]);
        }

        if (fragment != null && tag != null && container != 0) {
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(tag);
            }
            fragmentTransaction.replace(container, fragment);
            // commit is asynchronous, so the fragment is not yet findable in the container when
            // this method returns.
            fragmentTransaction.commit();
            return fragment;
        } else {
            Log.d("Couldn't add fragment invalid parameters");
        }
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Re-read from the container because goBack pops screens without updating
        // mCurrentFragment, so the field can still point at a closed child.
        mCurrentFragment = (AlarmFragment) getSupportFragmentManager().findFragmentById(R.id.container0);
        if (mCurrentFragment != null) {
            // The class name is saved in toString form so create's comparisons match it.
            outState.putSerializable(FRAGMENT_CLASS_STATE_KEY, mCurrentFragment.getClass().toString());
            outState.putSerializable(SAVED_ALARM_STATE_KEY, mCurrentFragment.getAlarm());
        }
    }

    @Override
    public RadioplayerAlarms.AlarmItem getAlarm() {
        return alarm;
    }

    /**
     * Takes the edited alarm from the current fragment and replaces the stored copy before
     * persisting the whole list. It records the analytics event and then goes back, which finishes
     * the activity when on the home screen.
     */
    public void onSave(View v) {
        if (mCurrentFragment == null)
            return;
        alarm = mCurrentFragment.getAlarm();
        RadioplayerAlarms.updateAlarm(alarm, this);
        RadioplayerAlarms.persist(this);

        // The toast is shown only for an alarm marked as set, e.g. after any detail edit or when
        // toggled on.
        if (alarm.isSet) {
            Toast.makeText(this, getResources().getString(R.string.alarm_set), Toast.LENGTH_SHORT).show();
        }
        RPAnalyticsManager.getInstance(RPMainApplication.getInstance()).alarmSet(alarm);
        goBack();
    }

    public void onCancel(View v) {
        goBack();
    }

    /**
     * Copies the child's alarm into the activity's field and returns to the main screen; it is not
     * persisted until onSave.
     */
    public void onDone(View v) {
        alarm = mCurrentFragment.getAlarm();
        goBack();
    }

    /**
     * Pops one back-stack entry and restores the home header and buttons; with no entries, the
     * activity finishes instead.
     */
    private void goBack() {
        if (!isHomeFragment()) {
            getSupportFragmentManager().popBackStack();
            setHomeScreenButtons();
            txtVwHeader.setText(R.string.alarm_title_alarm);
        } else {
            finish();
        }
    }

    /**
     * Home screen shows Save and Cancel; child screens show only Done.
     */
    private void setHomeScreenButtons() {
        btnSave.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.VISIBLE);
        btnDone.setVisibility(View.GONE);
    }

    private void setChildScreenButtons() {
        btnSave.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        btnDone.setVisibility(View.VISIBLE);
    }

}
