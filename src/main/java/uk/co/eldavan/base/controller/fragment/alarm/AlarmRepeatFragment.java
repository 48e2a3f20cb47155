/*
 * Lets the user pick the repeat days of one alarm from a RecyclerView list built from the full day
 * names. Each row is an AlarmRepeatItem whose selected flag starts from the alarm's days map. A
 * toggle updates both the list item and the map, then reports the alarm to the host through
 * alarmFragmentListener.
 */
package uk.co.eldavan.base.controller.fragment.alarm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.alarm.AlarmRepeatAdapter;
import uk.co.eldavan.base.model.AlarmRepeatItem;
import uk.co.eldavan.base.model.RadioplayerAlarms;

public class AlarmRepeatFragment extends AlarmFragment {
    private static final String ARG_PARAM_ALARM = "param_alarm";
    private static final int DAYS_IN_WEEK = 7;
    
    /**
     * Despite its name, this listener handles day toggles. Position indexes daysOfWeek, the list
     * handed to the adapter, and a negative position is ignored.
     */
    private AlarmRepeatAdapter.EventListener dayPickerEventListener = new AlarmRepeatAdapter.EventListener() {
        @Override
        public void onStationSelectionChange(boolean isSelected, int position) {

            if (daysOfWeek == null || position < 0) {
                return;
            }
            // Update the list and the alarm's days
            daysOfWeek.get(position).selected = isSelected;
            // The map key is the row's full day name, the same key onCreateView reads, so
            // reopening the fragment shows the toggle.
            alarmItem.days.put(daysOfWeek.get(position).title, isSelected);
            alarmFragmentListener.onAlarmDetailChange(alarmItem);
        }
    };

    private AlarmRepeatAdapter mAlarmRepeatListAdapter;
    private LinearLayoutManager mLayoutManager;
    private RPMainApplication app;

    private RecyclerView daysRecyclerView;
    private ArrayList<AlarmRepeatItem> daysOfWeek;

    private RadioplayerAlarms.AlarmItem alarmItem;

    public AlarmRepeatFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AlarmRepeatFragment.
     */
    public static AlarmRepeatFragment newInstance(RadioplayerAlarms.AlarmItem alarmItem) {
        AlarmRepeatFragment fragment = new AlarmRepeatFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM_ALARM, alarmItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            alarmItem = (RadioplayerAlarms.AlarmItem) getArguments().getSerializable(ARG_PARAM_ALARM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_alarm_picker, container, false);
        daysRecyclerView = rootView.findViewById(R.id.recyclerView);

        // setHasFixedSize tells the RecyclerView that changes to its items do not alter its own
        // size.
        daysRecyclerView.setHasFixedSize(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        daysRecyclerView.setLayoutManager(mLayoutManager);

        // Requires alarmItem and its days map to be non-null; alarmItem is set from the arguments
        // in onCreate.
        String daysOfWeekArray[] = getActivity().getResources().getStringArray(R.array.alarm_days_full);

        daysOfWeek = new ArrayList<>();

        // A day is selected only when the map holds it with the value true; a missing key gives an
        // unselected row. For example, a map holding only Monday=true marks just that row.
        for(String day : daysOfWeekArray) {
            if (alarmItem.days.containsKey(day) && alarmItem.days.get(day)) {
                daysOfWeek.add(new AlarmRepeatItem(day, true));
            } else {
                daysOfWeek.add(new AlarmRepeatItem(day, false));
            }

        }
        // The adapter is given daysOfWeek, the same list the event listener updates by position.
        mAlarmRepeatListAdapter = new AlarmRepeatAdapter(getActivity(), daysOfWeek);
        mAlarmRepeatListAdapter.setEventListener(dayPickerEventListener);
        daysRecyclerView.setAdapter(mAlarmRepeatListAdapter);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        app = RPMainApplication.getInstance();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public RadioplayerAlarms.AlarmItem getAlarm() {
        return alarmItem;
    }
}
