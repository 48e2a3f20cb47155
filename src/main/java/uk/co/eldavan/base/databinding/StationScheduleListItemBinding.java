/*
 * Declares the binding for the station_schedule_list_item layout. It holds one bindable
 * RPStationScheduleItemVM and public references to a card, a favourite button, a progress frame, a
 * schedule wrapper, four text views and a nested binding for an included layout. The constructor
 * only stores the references it is handed. setViewModel is left abstract for the subclass that
 * finds those views. The static inflate and bind factories pass the station_schedule_list_item
 * layout id to ViewDataBinding, and the short overloads use DataBindingUtil's default component.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;

public abstract class StationScheduleListItemBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected uk.co.eldavan.base.viewmodel.view.RPStationScheduleItemVM mViewModel;
    // views
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final uk.co.eldavan.base.view.RPAnimatedHapticImageButton imgBtnFavourite;
    /**
     * Typed as a child binding rather than a view, so the views of the included layout are reached
     * through this object.
     */
    @NonNull
    public final uk.co.eldavan.base.databinding.PlayableItemStyleStationScheduleItemBinding itemLyt;
    @NonNull
    public final android.widget.FrameLayout lytProgress;
    @NonNull
    public final android.widget.LinearLayout lytScheduleWrapper;
    @NonNull
    public final com.renvolia.framework.view.AimTextView txtVwTime;
    @NonNull
    public final com.renvolia.framework.view.AimTextView txtVwTitleLive;
    @NonNull
    public final com.renvolia.framework.view.AimTextView txtVwTitleOne;
    @NonNull
    public final com.renvolia.framework.view.AimTextView txtVwTitleTwo;

    protected StationScheduleListItemBinding(Object bindingComponent, View root, int localFieldCount, androidx.cardview.widget.CardView cardView, uk.co.eldavan.base.view.RPAnimatedHapticImageButton imgBtnFavourite, uk.co.eldavan.base.databinding.PlayableItemStyleStationScheduleItemBinding itemLyt, android.widget.FrameLayout lytProgress, android.widget.LinearLayout lytScheduleWrapper, com.renvolia.framework.view.AimTextView txtVwTime, com.renvolia.framework.view.AimTextView txtVwTitleLive, com.renvolia.framework.view.AimTextView txtVwTitleOne, com.renvolia.framework.view.AimTextView txtVwTitleTwo) {
        // localFieldCount sizes ViewDataBinding's table of observed fields that the subclass later
        // registers.
        super(bindingComponent, root, localFieldCount
        );
        this.cardView = cardView;
        this.imgBtnFavourite = imgBtnFavourite;
        this.itemLyt = itemLyt;
        this.lytProgress = lytProgress;
        this.lytScheduleWrapper = lytScheduleWrapper;
        this.txtVwTime = txtVwTime;
        this.txtVwTitleLive = txtVwTitleLive;
        this.txtVwTitleOne = txtVwTitleOne;
        this.txtVwTitleTwo = txtVwTitleTwo;
    }

    public abstract void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPStationScheduleItemVM ViewModel);


    @Nullable
    public uk.co.eldavan.base.viewmodel.view.RPStationScheduleItemVM getViewModel() {
        return mViewModel;
    }


    public static StationScheduleListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StationScheduleListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the caller must
        // attach the returned view.
        return ViewDataBinding.<StationScheduleListItemBinding>inflateInternal(inflater, R.layout.station_schedule_list_item, root, attachToRoot, component);
    }

    public static StationScheduleListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StationScheduleListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<StationScheduleListItemBinding>inflateInternal(inflater, R.layout.station_schedule_list_item, null, false, component);
    }

    public static StationScheduleListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StationScheduleListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view of this layout and casts the result to this type.
        return (StationScheduleListItemBinding)bind(component, view, R.layout.station_schedule_list_item);
    }
}
