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

/**
 * Binding type for fragment_rpstation_whatson: the station page's what's-on list, with its
 * loading and empty states, bound to an RPStationWhatsOnFragmentVM.
 */
public abstract class FragmentRpstationWhatsonBinding extends ViewDataBinding {
    @NonNull
    public final uk.co.eldavan.base.view.RPVerticalRecyclerView recyclerView;
    @Bindable
    @Nullable
    protected uk.co.eldavan.base.viewmodel.fragment.station.whatson.RPStationWhatsOnFragmentVM mViewModel;

    protected FragmentRpstationWhatsonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , uk.co.eldavan.base.view.RPVerticalRecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.fragment.station.whatson.RPStationWhatsOnFragmentVM viewModel);

    @Nullable
    public uk.co.eldavan.base.viewmodel.fragment.station.whatson.RPStationWhatsOnFragmentVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentRpstationWhatsonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRpstationWhatsonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRpstationWhatsonBinding>inflateInternal(inflater, R.layout.fragment_rpstation_whatson, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentRpstationWhatsonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRpstationWhatsonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentRpstationWhatsonBinding>inflateInternal(inflater, R.layout.fragment_rpstation_whatson, null, false, component);
    }
    public static FragmentRpstationWhatsonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRpstationWhatsonBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRpstationWhatsonBinding)bind(component, view, R.layout.fragment_rpstation_whatson);
    }
}
