/*
 * Shows a summary of one alarm (station name, time, repeat days, volume and an on/off switch) and
 * turns taps on each row into calls on the host's AlarmMainFragmentListener. The alarm first comes
 * from the arguments bundle in onCreate and is drawn in onCreateView. Each onResume replaces it
 * with the host's getAlarm() and redraws, so edits made in other fragments appear on return. The
 * switch writes straight into the held alarm object. The host must implement both
 * AlarmMainFragmentListener and, through the base class, AlarmFragmentListener.
 */
package uk.co.eldavan.base.controller.fragment.alarm;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.RadioplayerAlarms;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPUtils;

/**
 * A simple
 * {@link androidx.fragment.app.Fragment} subclass.
 * Use the {@link AlarmMainFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AlarmMainFragment extends AlarmFragment {
    private static final String ARG_PARAM_ALARM = "param_alarm";

    private String mParam1;
    private String mParam2;

    /**
     * Implemented by the host activity: the four select callbacks open the matching editor, and
     * getAlarm supplies the current alarm on every resume.
     */
    public interface AlarmMainFragmentListener {
        void onSelectStation();
        void onSelectAlarmTime();
        void onSelectRepeatDays();
        void onSelectVolume();
        RadioplayerAlarms.AlarmItem getAlarm();
    }

    /**
     * Each row listener only forwards to mListener, which is set in onAttach and cleared in
     * onDetach.
     */
    private View.OnClickListener onStationRowClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mListener.onSelectStation();
        }
    };

    private View.OnClickListener onAlarmTimeRowClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mListener.onSelectAlarmTime();
        }
    };

    private View.OnClickListener onRepeatRowClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mListener.onSelectRepeatDays();
        }
    };

    private View.OnClickListener onVolumeRowClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mListener.onSelectVolume();
        }
    };

    private RadioplayerAlarms.AlarmItem alarmItem;
    private SwitchCompat switchAlarmOnOff;
    private LinearLayout lytStationRow;
    private LinearLayout lytAlarmTimeRow;
    private LinearLayout lytRepeatRow;
    private LinearLayout lytVolumeRow;
    private AlarmMainFragmentListener mListener;
    private TextView txtVwVolume;
    private TextView txtVwRepeat;
    private TextView txtVwStation;
    private TextView txtVwTime;

    public AlarmMainFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AlarmMainFragment.
     */
    public static AlarmMainFragment newInstance(RadioplayerAlarms.AlarmItem alarmItem) {
        AlarmMainFragment fragment = new AlarmMainFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM_ALARM, alarmItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_alarm_main, container, false);

        switchAlarmOnOff = rootView.findViewById(R.id.switchAlarmOnOff);
        lytStationRow = rootView.findViewById(R.id.lytStationRow);
        lytAlarmTimeRow = rootView.findViewById(R.id.lytAlarmTimeRow);
        lytRepeatRow = rootView.findViewById(R.id.lytAlarmRepeatRow);
        lytVolumeRow = rootView.findViewById(R.id.lytAlarmVolumeRow);
        txtVwStation = rootView.findViewById(R.id.txtVwStation);
        txtVwTime = rootView.findViewById(R.id.txtVwTime);
        txtVwRepeat = rootView.findViewById(R.id.txtVwRepeat);
        txtVwVolume = rootView.findViewById(R.id.txtVwVolume);

        lytStationRow.setOnClickListener(onStationRowClick);
        lytAlarmTimeRow.setOnClickListener(onAlarmTimeRowClick);
        lytRepeatRow.setOnClickListener(onRepeatRowClick);
        lytVolumeRow.setOnClickListener(onVolumeRowClick);

        // Draws the alarm read from the arguments; onResume later redraws with the host's copy.
        refreshUI(alarmItem);

        return rootView;
    }

    private void refreshUI(final RadioplayerAlarms.AlarmItem alarmItem) {
        // Returns without touching the views when there is no alarm, so the layout keeps whatever
        // text it was inflated with.
        if (alarmItem == null) {
            return;
        }
        RPMainApplication.getInstance();

        // The ids -123 and -124 are shown with fixed string resources. Any other id is looked up
        // among live services, and an id with no matching service leaves the station text empty.
        final boolean isSurprise = alarmItem.stationId.equals("-123");
        String stationNameDisplyed = "";
        if (isSurprise) {
            stationNameDisplyed = getResources().getString(R.string.alarm_surprise_me);
        } else if (alarmItem.stationId.equals("-124")) {
            stationNameDisplyed = getResources().getString(R.string.alarm_last_played_station);
        } else {
            Services.Service stationService = Services.getInstance().getLiveServiceById(alarmItem.stationId);
            if (stationService != null) {
                stationNameDisplyed = stationService.getServiceName();
            }

        }
        txtVwStation.setText(stationNameDisplyed);
        txtVwTime.setText(alarmItem.getTime());

        String[] daysArray = getResources().getStringArray(R.array.alarm_days_shortened);
        String[] daysArrayFull = getResources().getStringArray(R.array.alarm_days_full);

        StringBuilder daysSelected = new StringBuilder();

        // The shortened and full day arrays are paired by index, so the full array must be at
        // least as long as the shortened one. The days map is keyed by the full name, and each
        // looked-up value goes through RPUtils.getBoolNullSafe.
        if (null != alarmItem.days && null != daysArrayFull && null != daysArray) {
            for (int i = 0; i < daysArray.length; i++) {
                // Check if a day is selected
                if (null != daysArrayFull[i] && RPUtils.getBoolNullSafe(alarmItem.days.get(daysArrayFull[i])) && null != daysArray[i]) {
                    daysSelected.append(daysArray[i]).append(", ");
                }
            }
            // Clean up the end of the string
            int index = daysSelected.lastIndexOf(", ");
            // Every selected day is followed by ", ", so cutting at the last separator drops the
            // trailing one. With short names Mon and Wed selected, the builder holds "Mon, Wed, "
            // and becomes "Mon, Wed".
            if (index >= 0) {
                daysSelected = new StringBuilder(daysSelected.substring(0, index));
            }
        }
        // No selected days, or no days map at all, shows the alarm_repeat_no_alarms text.
        if (daysSelected.length() == 0) {
            txtVwRepeat.setText(R.string.alarm_repeat_no_alarms);
        } else {
            txtVwRepeat.setText(daysSelected.toString());
        }
        // Volume is shown as its number followed by a percent sign, so 75 becomes 75%.
        txtVwVolume.setText(String.valueOf(alarmItem.volume) + "%");

        // Posted to the switch's message queue so it runs after the current work on the UI thread.
        switchAlarmOnOff.post(new Runnable() {
            @Override
            public void run() {
                // The old listener is removed before setChecked so that setting the stored state
                // does not fire the previous listener, which may hold an earlier alarm object.
                switchAlarmOnOff.setOnCheckedChangeListener(null);
                switchAlarmOnOff.setChecked(alarmItem.isSet);
                switchAlarmOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // Toggling only changes isSet on the held object; nothing here notifies
                        // the host.
                        alarmItem.isSet = isChecked;
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments give the initial alarm; it is replaced in onResume.
        if (getArguments() != null) {
            alarmItem = (RadioplayerAlarms.AlarmItem) getArguments().getSerializable(ARG_PARAM_ALARM);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The activity must implement AlarmMainFragmentListener; the base class's onAttach
            // separately requires AlarmFragmentListener.
            mListener = (AlarmMainFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Removing the listener stops switch changes made after stop from writing into the alarm;
        // refreshUI installs a new one when onResume runs.
        switchAlarmOnOff.setOnCheckedChangeListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host's alarm becomes the one this fragment shows and the one getAlarm returns.
        alarmItem = mListener.getAlarm();
        refreshUI(alarmItem);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public RadioplayerAlarms.AlarmItem getAlarm() {
        return alarmItem;
    }
}
