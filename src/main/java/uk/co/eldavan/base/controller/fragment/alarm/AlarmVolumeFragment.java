/*
 * Edits an alarm's volume with a SeekBar that starts at the stored value and writes back only when
 * a touch ends, then reports the alarm to the host through alarmFragmentListener.
 */
package uk.co.eldavan.base.controller.fragment.alarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.model.RadioplayerAlarms;

public class AlarmVolumeFragment extends AlarmFragment {
    private static final String ARG_PARAM_ALARM = "param_alarm";

    private RadioplayerAlarms.AlarmItem alarmItem;

    public AlarmVolumeFragment() {
        // Required empty public constructor
    }

    public static AlarmVolumeFragment newInstance(RadioplayerAlarms.AlarmItem alarmItem) {
        AlarmVolumeFragment fragment = new AlarmVolumeFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM_ALARM, alarmItem);
        fragment.setArguments(args);
        return fragment;
    }

    private SeekBar.OnSeekBarChangeListener seekChangeListener = new SeekBar.OnSeekBarChangeListener() {
        // Progress changes during a drag are ignored; the value is read only in
        // onStopTrackingTouch.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // Only the end of a drag updates the alarm, so dragging from 40 to 65 gives one write of
        // 65 and one host notification rather than one per step.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            alarmItem.volume = seekBar.getProgress();
            alarmFragmentListener.onAlarmDetailChange(alarmItem);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            alarmItem = (RadioplayerAlarms.AlarmItem) getArguments().getSerializable(ARG_PARAM_ALARM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_alarm_volume, container, false);

        SeekBar seekBar = (SeekBar) rootView.findViewById(R.id.seekBarVolume);
        // Progress is set before the listener is attached. alarmItem must be non-null here, coming
        // from the arguments in onCreate.
        seekBar.setProgress(alarmItem.volume);
        seekBar.setOnSeekBarChangeListener(seekChangeListener);
        return rootView;
    }

    @Override
    public RadioplayerAlarms.AlarmItem getAlarm() {
        return alarmItem;
    }
}
