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
 * Binding type for section_playable_items_row: a section's header, empty states, item list and
 * "more" button, bound to an RPSectionVM by the subclass.
 */
public abstract class SectionPlayableItemsRowBinding extends ViewDataBinding {
    @NonNull
    public final com.renvolia.framework.view.AimButton imgBtnMore;
    @NonNull
    public final uk.co.eldavan.base.view.RPBoundaryDetectRecyclerView recyclerView;
    @Bindable
    @Nullable
    protected uk.co.eldavan.base.viewmodel.view.RPSectionVM mViewModel;

    protected SectionPlayableItemsRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.renvolia.framework.view.AimButton imgBtnMore
        , uk.co.eldavan.base.view.RPBoundaryDetectRecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBtnMore = imgBtnMore;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPSectionVM viewModel);

    @Nullable
    public uk.co.eldavan.base.viewmodel.view.RPSectionVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SectionPlayableItemsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SectionPlayableItemsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SectionPlayableItemsRowBinding>inflateInternal(inflater, R.layout.section_playable_items_row, root, attachToRoot, component);
    }
    @NonNull
    public static SectionPlayableItemsRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SectionPlayableItemsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SectionPlayableItemsRowBinding>inflateInternal(inflater, R.layout.section_playable_items_row, null, false, component);
    }
    public static SectionPlayableItemsRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SectionPlayableItemsRowBinding bind(@NonNull View view, @Nullable Object component) {
        return (SectionPlayableItemsRowBinding)bind(component, view, R.layout.section_playable_items_row);
    }
}
