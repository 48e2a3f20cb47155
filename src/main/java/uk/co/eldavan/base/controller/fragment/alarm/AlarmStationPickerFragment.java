/*
 * Lets the user choose which station an alarm plays, from a list of two fixed entries followed by
 * the favourite stations. getAlarmStations builds the list from the application's favourite and
 * recent services and marks the entry whose id matches the alarm's stationId. A tap clears every
 * mark, sets the tapped one, writes its id into the alarm and tells the host through
 * alarmFragmentListener. app must be set in onAttach before onCreateView builds the list.
 */
package uk.co.eldavan.base.controller.fragment.alarm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.alarm.AlarmStationPickerAdapter;
import uk.co.eldavan.base.model.AlarmStationItem;
import uk.co.eldavan.base.model.RadioplayerAlarms;
import uk.co.eldavan.base.model.Services;

public class AlarmStationPickerFragment extends AlarmFragment {
    private static final String ARG_PARAM_ALARM = "param_alarm";

    /**
     * Only one entry is marked at a time, because all flags are cleared before the tapped position
     * is set. For example, with the alarm on the second favourite at position 3, tapping position
     * 2 unmarks 3, marks 2 and copies its id into stationId.
     */
    private AlarmStationPickerAdapter.EventListener stationPickerEventListener = new AlarmStationPickerAdapter.EventListener() {
        @Override
        public void onStationSelectionChange(boolean isSelected, int position) {

            // A negative position, or a list not yet built, leaves the alarm unchanged.
            if (alarmStations == null || position < 0) {
                return;
            }
            for (AlarmStationItem item : alarmStations) {
                item.isSelectedForAlarm = false;
            }
            // Update the list then notify adapter
            alarmStations.get(position).isSelectedForAlarm = true;
            alarmItem.stationId = alarmStations.get(position).id;
            // notifyDataSetChanged rebinds every row, so the previously marked row is redrawn
            // unmarked.
            stationsRecyclerView.getAdapter().notifyDataSetChanged();
            alarmFragmentListener.onAlarmDetailChange(alarmItem);
        }
    };
    private ArrayList<AlarmStationItem> alarmStations;
    private AlarmStationPickerAdapter mAlarmStationListAdapter;
    private LinearLayoutManager mLayoutManager;
    private RPMainApplication app;

    private RecyclerView stationsRecyclerView;

    private RadioplayerAlarms.AlarmItem alarmItem;

    public AlarmStationPickerFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param alarmItem AlarmItem.
     * @return A new instance of fragment AlarmStationPickerFragment.
     */
    public static AlarmStationPickerFragment newInstance(RadioplayerAlarms.AlarmItem alarmItem) {
        AlarmStationPickerFragment fragment = new AlarmStationPickerFragment();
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
        stationsRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        stationsRecyclerView.setHasFixedSize(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        stationsRecyclerView.setLayoutManager(mLayoutManager);
        // Requires alarmItem, set from the arguments, to be non-null here.
        alarmStations = getAlarmStations(alarmItem.stationId);
        mAlarmStationListAdapter = new AlarmStationPickerAdapter(getActivity(), alarmStations);
        mAlarmStationListAdapter.setEventListener(stationPickerEventListener);
        stationsRecyclerView.setAdapter(mAlarmStationListAdapter);

        return rootView;
    }

    /**
     * Builds entries in a fixed order: -124 at position 0, -123 at position 1, then either one
     * placeholder or one entry per favourite in the application's order. Any entry whose id equals
     * selectedStation is marked, and a null selectedStation marks none.
     */
    private ArrayList<AlarmStationItem> getAlarmStations(String selectedStation) {
        ArrayList<Services.Service> favouriteStations = app.getFavouriteStations();

        ArrayList<AlarmStationItem> stations = new ArrayList<>();

        ObservableArrayList<Services.Service> recentStations = app.getRecentServices();
        AlarmStationItem item = new AlarmStationItem();
        item.id = "-124";
        if (selectedStation != null && item.id.equals(selectedStation)) {
            item.isSelectedForAlarm = true;
        }
        item.name = getResources().getString(R.string.alarm_last_played_station);
        // With no recent services, the -124 entry is disabled and unmarked, even if it was the
        // alarm's stored station.
        if (recentStations.size() == 0) {
            item.enabled = false;
            item.isSelectedForAlarm = false;
        }

        stations.add(item);

        item = new AlarmStationItem();

        item.id = "-123";
        if (selectedStation != null && item.id.equals(selectedStation)) {
            item.isSelectedForAlarm = true;
        }
        item.name = getResources().getString(R.string.alarm_surprise_me);
        stations.add(item);

        // With no favourites, a single placeholder row with no id, showing the
        // alarm_add_favourites text, follows the two fixed entries.
        if (favouriteStations.size() == 0) {
            item = new AlarmStationItem();
            item.name = getResources().getString(R.string.alarm_add_favourites);
            item.isPlaceholder = true;
            stations.add(item);
        } else {
            for (Services.Service service : favouriteStations) {
                item = new AlarmStationItem();
                item.id = service.id;
                // If several favourites share the selected id, each of them is marked.
                if (selectedStation != null && item.id.equals(selectedStation)) {
                    item.isSelectedForAlarm = true;
                }
                item.name = service.getServiceName();
                stations.add(item);
            }
        }
        return stations;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored so that getAlarmStations, called from onCreateView after attach, can read the
        // favourite and recent services.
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
