/*
 * Shows the stations that can be chosen for an alarm, as rows with a name and a radio button, plus
 * placeholder rows for items flagged isPlaceholder or for a null or empty list. Binding a station
 * row detaches the shared change listener, restores the checked state and tags the radio button
 * with its position. It then sets the enabled state, dims disabled rows and reattaches the
 * listener, which passes (isChecked, position) to the EventListener. Both layouts are wrapped in
 * StationPickerViewHolder, and placeholder rows only get a name.
 */
package uk.co.eldavan.base.controller.adapter.alarm;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.AlarmStationItem;

public class AlarmStationPickerAdapter extends RecyclerView.Adapter<AlarmStationPickerAdapter.BaseViewHolder> {

    private final static String TAG = "AlarmRecyclerViewAdapter";

    private final static int PLACEHOLDER_VIEW_TYPE = 0;
    /**
     * Type 0 is for placeholder rows; type 1 is for selectable station rows.
     */
    private final static int STATION_PICKER_VIEW_TYPE = 1;

    private EventListener mEventListener;

    private final RPMainApplication app;

    /**
     * getStationListItems returns this same list object, so edits made through it are what the
     * next bind reads.
     */
    ArrayList<AlarmStationItem> stationListItems;

    public ArrayList<AlarmStationItem> getStationListItems() {
        return stationListItems;
    }

    public AlarmStationPickerAdapter(Activity activ,
                                     ArrayList<AlarmStationItem> stationListItems) {
        app = (RPMainApplication) activ.getApplication();
        this.stationListItems = stationListItems;
        // Ids are the positions (see getItemId), so an id follows the row position rather than the
        // station item.
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(final int position) {
        // The single row shown for an empty or null list uses the placeholder layout.
        if (stationListItems == null || position >= stationListItems.size()
                || stationListItems.get(position).isPlaceholder)
            return PLACEHOLDER_VIEW_TYPE;
        // Example: for items [A, placeholder, B], positions 0 and 2 get type 1 and position 1 gets
        // type 0.
        return STATION_PICKER_VIEW_TYPE;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The layout is chosen by view type, but both layouts go into the same holder class.
        if (viewType == PLACEHOLDER_VIEW_TYPE)
            view = inflater.inflate(R.layout.alarm_station_picker_placeholder, parent, false);
        else
            view = inflater.inflate(R.layout.alarm_station_picker_row, parent, false);

        return new StationPickerViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder baseHolder, final int position) {
        // item is null only for the single row of a null or empty list (position 0 is at least
        // size 0), and getItemViewType marks that row as a placeholder, so the station branch
        // never sees null.
        final AlarmStationItem item = (stationListItems == null || position >= stationListItems.size())
                ? null : stationListItems.get(position);
        if (baseHolder.viewType == STATION_PICKER_VIEW_TYPE) {
            final StationPickerViewHolder holder = (StationPickerViewHolder) baseHolder;
            holder.txtStationName.setText(item.name);
            // Detaching the listener first stops setChecked on a recycled row from reporting a
            // change the user never made.
            holder.radButStationSelected.setOnCheckedChangeListener(null);
            if (item.isSelectedForAlarm)
                holder.radButStationSelected.setChecked(true);
            else
                holder.radButStationSelected.setChecked(false);
            // The tag must be set before the listener is reattached, since the listener reads it
            // as the position.
            holder.setPosition(position);
            // A disabled item still shows its checked state, but the user cannot toggle it.
            holder.radButStationSelected.setEnabled(item.enabled);

            // Enabled rows are drawn fully opaque and disabled rows at half opacity; both cases
            // are set on every bind, so a recycled row never keeps the other state.
            if (item.enabled) {
                setAlphaForView(holder.txtStationName, 1.0f);
                setAlphaForView(holder.radButStationSelected, 1.0f);
            } else {
                setAlphaForView(holder.txtStationName, 0.5f);
                setAlphaForView(holder.radButStationSelected, 0.5f);
            }
            // Changes from here on reach onSelectionChangeListener.
            holder.radButStationSelected.setOnCheckedChangeListener(onSelectionChangeListener);

        } else {
            final StationPickerViewHolder holder = (StationPickerViewHolder) baseHolder;
            // Placeholder rows show only the item's name, or the layout's own text if there is no item.
            if (item != null)
                holder.txtStationName.setText(item.name);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty list so that the placeholder row is displayed.
        if (stationListItems == null || stationListItems.size() == 0)
            return 1;
        return stationListItems.size();
    }

    /**
     * Sets the alpha with a zero-duration AlphaAnimation that starts and ends at the same value,
     * with fillAfter so the view stays at that alpha once the animation ends.
     */
    private void setAlphaForView(View view, float alpha) {
        final AlphaAnimation alphaAnim = new AlphaAnimation(alpha, alpha);
        alphaAnim.setDuration(0);
        alphaAnim.setFillAfter(true);
        view.startAnimation(alphaAnim);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    // Start items/listeners

    /**
     * OnCheckedChangeListener for the station radio button
     */
    private final CompoundButton.OnCheckedChangeListener onSelectionChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
            // The tag is the boxed position stored by setPosition; isSelectedForAlarm is not
            // changed here, so keeping the list in step is left to the EventListener.
            if (mEventListener != null) mEventListener.onStationSelectionChange(isChecked, (Integer) buttonView.getTag());
        }
    };

    public interface EventListener{
        void onStationSelectionChange(final boolean isChecked, final int position);
    }

    /**
     * All the view holders need to extend this
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Recorded when the holder is created; onBindViewHolder checks this field to choose the
         * station or the placeholder branch.
         */
        public int viewType;

        public BaseViewHolder(final View container, final int viewType) {
            super(container);
            this.viewType = viewType;
        }

    }

    public static class StationPickerViewHolder extends BaseViewHolder {
        public TextView txtStationName;
        public RadioButton radButStationSelected;

        private int position;

        public void setPosition(int position) {
            this.position = position;
            // findViewById returns null when the layout lacks the id, and the tag is then skipped.
            if (radButStationSelected != null)
                radButStationSelected.setTag(position);
        }

        public StationPickerViewHolder(final View container, final int viewType) {
            super(container, viewType);
            // The radio button is looked up in both layouts; the placeholder branch of
            // onBindViewHolder only uses the name view.
            txtStationName = container.findViewById(R.id.txtStationName);
            radButStationSelected = container.findViewById(R.id.radButStationSelected);
        }
    }

    // End items/listeners

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener mEventListener) {
        // Replaces any earlier listener; passing null stops callbacks.
        this.mEventListener = mEventListener;
    }

}
