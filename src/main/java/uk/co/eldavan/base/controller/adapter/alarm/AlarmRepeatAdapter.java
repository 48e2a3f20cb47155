/*
 * Shows a list of repeat days as rows, each with a day name, a checkbox and a divider, and reports
 * every checkbox change to an optional EventListener along with the row's position. Binding first
 * detaches the one shared change listener so that restoring a recycled row's checked state is not
 * reported. It then tags the checkbox with its position through setPosition and reattaches the
 * listener, which reads that tag back as the position. A null or empty list still yields one row,
 * and that row is never filled.
 */
package uk.co.eldavan.base.controller.adapter.alarm;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.AlarmRepeatItem;

public class AlarmRepeatAdapter extends RecyclerView.Adapter<AlarmRepeatAdapter.BaseViewHolder> {

    private final static String TAG = "AlarmRecyclerViewAdapter";

    /**
     * View types depend only on whether the list has items, not on the position: 0 while days is
     * null or empty, 1 otherwise.
     */
    private final static int NO_STATIONS_VIEW_TYPE = 0;
    private final static int STATION_PICKER_VIEW_TYPE = 1;

    /**
     * Receives checkbox changes; while it is null, changes are dropped.
     */
    private EventListener mEventListener;

    private final RPMainApplication app;

    /**
     * getDays returns this same list object, so edits made through it are what the next bind
     * reads.
     */
    ArrayList<AlarmRepeatItem> days;

    public ArrayList<AlarmRepeatItem> getDays() {
        return days;
    }

    public AlarmRepeatAdapter(Activity activ,
                              ArrayList<AlarmRepeatItem> daysList) {
        app = (RPMainApplication) activ.getApplication();
        this.days = daysList;
        // Ids are the positions (see getItemId), so an id follows the row position rather than the
        // day item.
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(final int position) {
        // Example: with days null or empty, getItemCount gives 1 and that single position 0 gets
        // type 0.
        if (days == null || days.size() == 0)
            return NO_STATIONS_VIEW_TYPE;
        return STATION_PICKER_VIEW_TYPE;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_day_picker_row, parent, false);
        // Every holder is built from the day row layout and keeps the viewType asked for;
        // onBindViewHolder only fills rows of STATION_PICKER_VIEW_TYPE.
        return new DayPickerViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder baseHolder, final int position) {
        // Type 0 rows are left unbound; they only exist when days is null or empty, where
        // days.get(position) would fail.
        if (baseHolder.viewType == STATION_PICKER_VIEW_TYPE) {
            final AlarmRepeatItem item = days.get(position);
            final DayPickerViewHolder holder = (DayPickerViewHolder) baseHolder;
            holder.txtVwDayName.setText(item.title);
            // Clearing the listener first stops setChecked on a recycled row from reporting a
            // change the user never made.
            holder.checkBoxDaySelected.setOnCheckedChangeListener(null);
            if (item.selected)
                holder.checkBoxDaySelected.setChecked(true);
            else
                holder.checkBoxDaySelected.setChecked(false);
            // Only the last row hides its divider; with 7 days, position 6 hides it and positions
            // 0 to 5 show it.
            if (position == days.size()-1)
                holder.vwDivider.setVisibility(View.INVISIBLE);
            else
                holder.vwDivider.setVisibility(View.VISIBLE);
            // The tag set here is what the shared listener reads as the position, so it must be
            // set before the listener is reattached.
            holder.setPosition(position);
            holder.checkBoxDaySelected.setOnCheckedChangeListener(onSelectionChangeListener);

        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty list so that one blank row is displayed instead of none.
        if (days == null || days.size() == 0)
            return 1;
        return days.size();
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    // Start items/listeners

    /**
     * OnCheckedChangeListener for the day checkbox
     */
    private final CompoundButton.OnCheckedChangeListener onSelectionChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
            // The tag is the boxed position stored by setPosition; the adapter itself does not
            // update item.selected, so keeping the list in step is left to the EventListener.
            if (mEventListener != null) mEventListener.onStationSelectionChange(isChecked, (Integer) buttonView.getTag());
        }
    };

    /**
     * Implemented by the owner to receive each checkbox change with the position of its row.
     */
    public interface EventListener{
        void onStationSelectionChange(final boolean isChecked, final int position);
    }

    /**
     * All the view holders need to extend this
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Recorded when the holder is created; onBindViewHolder checks this field instead of
         * calling getItemViewType again.
         */
        public int viewType;

        public BaseViewHolder(final View container, final int viewType) {
            super(container);
            this.viewType = viewType;
        }

    }

    public static class DayPickerViewHolder extends BaseViewHolder {
        public TextView txtVwDayName;
        public CheckBox checkBoxDaySelected;
        public View vwDivider;

        private int position;

        public void setPosition(int position) {
            this.position = position;
            // findViewById returns null when the layout lacks the id, and the tag is then skipped.
            if (checkBoxDaySelected != null)
                checkBoxDaySelected.setTag(position);
        }

        public DayPickerViewHolder(final View container, final int viewType) {
            super(container, viewType);
            // Each view is looked up once per holder, so later binds reuse these references.
            txtVwDayName = container.findViewById(R.id.txtVwDayName);
            checkBoxDaySelected = container.findViewById(R.id.checkboxDaySelected);
            vwDivider = container.findViewById(R.id.vwDivider);
        }
    }

    // End items/listeners

    public EventListener getEventListener() {
        return mEventListener;
    }

    /**
     * Replaces any earlier listener; passing null stops callbacks.
     */
    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

}
