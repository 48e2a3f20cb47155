package uk.co.eldavan.base.controller.fragment.alarm;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.model.RadioplayerAlarms;

/**
 * A simple
 * {@link androidx.fragment.app.Fragment} subclass.
 * Use the {@link AlarmTimeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AlarmTimeFragment extends AlarmFragment {
    private static final String ARG_PARAM_ALARM = "param_alarm";

    private TimePicker timePicker;

    /**
     * Each picker change updates the alarm and notifies the host at once.
     */
    private TimePicker.OnTimeChangedListener onAlarmTimeChangeListener = new TimePicker.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(TimePicker timePicker, int hours, int minutes) {
            alarmItem.setTime(hours, minutes);
            alarmFragmentListener.onAlarmDetailChange(alarmItem);
        }
    };

    private RadioplayerAlarms.AlarmItem alarmItem;

    public AlarmTimeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param alarmItem AlarmItem this fragment will edit.
     * @return A new instance of fragment AlarmTimeFragment.
     */
    public static AlarmTimeFragment newInstance(RadioplayerAlarms.AlarmItem alarmItem) {
        AlarmTimeFragment fragment = new AlarmTimeFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM_ALARM, alarmItem);
        fragment.setArguments(args);
        return fragment;
    }

    public RadioplayerAlarms.AlarmItem getAlarmItem() {
        return this.alarmItem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            alarmItem = (RadioplayerAlarms.AlarmItem) getArguments().getSerializable(ARG_PARAM_ALARM);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Also saves the picker's time on stop, notifying only when it differs from the stored
        // time.
        if (timePicker == null || alarmItem == null) {
            return;
        }
        // Compares boxed Integers from the picker with !=; this relies on Integer caching, which
        // covers every value from 0 to 59.
        boolean changed = timePicker.getCurrentHour() != alarmItem.getHour() ||
                timePicker.getCurrentMinute() != alarmItem.getMinute();
        alarmItem.setTime(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        if (changed) {
            alarmFragmentListener.onAlarmDetailChange(alarmItem);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_alarm_time, container, false);

        timePicker = (TimePicker) rootView.findViewById(R.id.timePickerAlarm);

        // The picker is always shown in 24-hour mode, so hours range from 0 to 23.
        timePicker.setIs24HourView(true);
        int hours = alarmItem.getHour();
        int minutes = alarmItem.getMinute();

        // The stored time is loaded when hour and minute are both zero or above, so 07:00 and
        // 00:30 are shown as stored.
        if (hours >= 0 && minutes >= 0) {
            timePicker.setCurrentHour(hours);
            timePicker.setCurrentMinute(minutes);
        }
        timePicker.setOnTimeChangedListener(onAlarmTimeChangeListener);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public RadioplayerAlarms.AlarmItem getAlarm() {
        // Flushes the picker's current time into the alarm before returning it, so callers see the
        // latest value even if no change event fired.
        if (alarmItem != null && timePicker != null) {
            if (timePicker.getCurrentHour() != alarmItem.getHour() ||
                    timePicker.getCurrentMinute() != alarmItem.getMinute()) {
                alarmFragmentListener.onAlarmDetailChange(alarmItem);
            }
            alarmItem.setTime(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        }
        return alarmItem;
    }
}
