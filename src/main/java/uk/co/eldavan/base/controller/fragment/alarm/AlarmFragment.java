/*
 * Base for the alarm-editing fragments: on attach it takes the host context as an
 * AlarmFragmentListener, through which subclasses report edits to the alarm they expose through
 * getAlarm.
 */
package uk.co.eldavan.base.controller.fragment.alarm;

import android.content.Context;

import androidx.fragment.app.Fragment;

import uk.co.eldavan.base.model.RadioplayerAlarms;

/**
 * The abstract
 * {@link Fragment} subclass.
 */
public abstract class AlarmFragment extends Fragment {

    public interface AlarmFragmentListener {
        void onAlarmDetailChange(RadioplayerAlarms.AlarmItem alarmItem);
    }

    AlarmFragmentListener alarmFragmentListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement the interface; otherwise attaching fails with a
        // ClassCastException that names the context.
        try {
            alarmFragmentListener = (AlarmFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement AlarmFragmentListener");
        }
    }

    public abstract RadioplayerAlarms.AlarmItem getAlarm();
}
