/*
 * Declares the binding type for the section_home_header layout, exposing a CircleRecyclerView and
 * two title text views and holding a @Bindable home-header view model. The static inflate
 * overloads create the hierarchy from this layout id, while bind attaches to a view that is
 * already inflated. Both routes go through ViewDataBinding, and a concrete subclass supplies
 * setViewModel to push the view model into these views.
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

import com.renvolia.framework.view.AimTextView;

import uk.co.eldavan.base.view.crv.CircleRecyclerView;
import uk.co.eldavan.base.viewmodel.view.RPHomeHeaderSectionVM;

public abstract class SectionHomeHeaderBinding extends ViewDataBinding {
    @NonNull
    public final CircleRecyclerView recyclerView;
    @NonNull
    public final AimTextView txtVwTitleOne;
    @NonNull
    public final AimTextView txtVwTitleTwo;
    /**
     * Holds whatever the subclass's setViewModel last stored, and getViewModel returns it. It is
     * null before the first call.
     */
    @Bindable
    protected RPHomeHeaderSectionVM mViewModel;

    /**
     * The subclass passes in the views it found while mapping the layout, plus the number of
     * observables it tracks.
     */
    protected SectionHomeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CircleRecyclerView recyclerView, AimTextView txtVwTitleOne, AimTextView txtVwTitleTwo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.txtVwTitleOne = txtVwTitleOne;
        this.txtVwTitleTwo = txtVwTitleTwo;
    }
    /**
     * The subclass implementation registers for the view model's changes and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable RPHomeHeaderSectionVM viewModel);
    @Nullable
    public RPHomeHeaderSectionVM getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static SectionHomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SectionHomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SectionHomeHeaderBinding>inflateInternal(inflater, uk.co.eldavan.base.R.layout.section_home_header, root, attachToRoot, component);
    }
    @NonNull
    public static SectionHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SectionHomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so the caller adds the root view itself.
        return ViewDataBinding.<SectionHomeHeaderBinding>inflateInternal(inflater, uk.co.eldavan.base.R.layout.section_home_header, null, false, component);
    }
    @NonNull
    public static SectionHomeHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SectionHomeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Fails unless the view is the root of a section_home_header hierarchy.
        return (SectionHomeHeaderBinding)bind(component, view, uk.co.eldavan.base.R.layout.section_home_header);
    }
}
