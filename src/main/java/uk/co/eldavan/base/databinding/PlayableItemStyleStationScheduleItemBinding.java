/*
 * Abstract binding type for the station schedule item layout. It holds the layout's four id'd
 * views and the bindable view-model field, and it offers static factories that inflate or bind
 * that layout. A concrete subclass supplies setViewModel.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.RPPlayAnimationImageView;
import uk.co.eldavan.base.viewmodel.view.RPStationScheduleItemVM;

public abstract class PlayableItemStyleStationScheduleItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnPlayerPlay;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final FrameLayout lytFavouriteIndicator;
    @NonNull
    public final RPPlayAnimationImageView prgBuffering;
    @Bindable
    protected RPStationScheduleItemVM mViewModel;

    /**
     * The subclass passes in the views it mapped from the layout, and _localFieldCount is its
     * number of observable registration slots.
     */
    protected PlayableItemStyleStationScheduleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnPlayerPlay
        , ImageView imageView
        , FrameLayout lytFavouriteIndicator
        , RPPlayAnimationImageView prgBuffering
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPlayerPlay = btnPlayerPlay;
        this.imageView = imageView;
        this.lytFavouriteIndicator = lytFavouriteIndicator;
        this.prgBuffering = prgBuffering;
    }
    public abstract void setViewModel(@Nullable RPStationScheduleItemVM viewModel);
    /**
     * Returns whatever is stored in mViewModel; this is null until a value is set.
     */
    @Nullable
    public RPStationScheduleItemVM getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static PlayableItemStyleStationScheduleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PlayableItemStyleStationScheduleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the fixed schedule-item layout and returns the binding created for it.
        return ViewDataBinding.<PlayableItemStyleStationScheduleItemBinding>inflateInternal(inflater, R.layout.playable_item_style_station_schedule_item, root, attachToRoot, component);
    }
    @NonNull
    public static PlayableItemStyleStationScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PlayableItemStyleStationScheduleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PlayableItemStyleStationScheduleItemBinding>inflateInternal(inflater, R.layout.playable_item_style_station_schedule_item, null, false, component);
    }
    @NonNull
    public static PlayableItemStyleStationScheduleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PlayableItemStyleStationScheduleItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast, so the view must come from the schedule-item layout for the cast to
        // hold.
        return (PlayableItemStyleStationScheduleItemBinding)bind(component, view, R.layout.playable_item_style_station_schedule_item);
    }
}
