/*
 * Declares the binding type for the section_generic_item_row layout, exposing its vertical
 * recycler view and section title text view and holding the @Bindable section view model. The
 * static inflate and bind overloads all resolve to ViewDataBinding using this layout id. Callers
 * pass the view model through setViewModel, which a concrete subclass implements to drive the
 * views.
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

import uk.co.eldavan.base.view.RPVerticalRecyclerView;
import uk.co.eldavan.base.viewmodel.view.RPSectionVM;

public abstract class SectionGenericItemRowBinding extends ViewDataBinding {
    @NonNull
    public final RPVerticalRecyclerView recyclerView;
    @NonNull
    public final AimTextView txtVwSectionTitle;
    /**
     * Written only by the subclass's setViewModel and read back through getViewModel. It is null
     * until a view model is set.
     */
    @Bindable
    protected RPSectionVM mViewModel;

    /**
     * _localFieldCount is how many observables the subclass tracks. The view references come from
     * the subclass after mapping the layout.
     */
    protected SectionGenericItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RPVerticalRecyclerView recyclerView, AimTextView txtVwSectionTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.txtVwSectionTitle = txtVwSectionTitle;
    }
    public abstract void setViewModel(@Nullable RPSectionVM viewModel);
    @Nullable
    public RPSectionVM getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static SectionGenericItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SectionGenericItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SectionGenericItemRowBinding>inflateInternal(inflater, uk.co.eldavan.base.R.layout.section_generic_item_row, root, attachToRoot, component);
    }
    @NonNull
    public static SectionGenericItemRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SectionGenericItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root's layout parameters from the
        // XML are not applied until the caller adds it somewhere.
        return ViewDataBinding.<SectionGenericItemRowBinding>inflateInternal(inflater, uk.co.eldavan.base.R.layout.section_generic_item_row, null, false, component);
    }
    @NonNull
    public static SectionGenericItemRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SectionGenericItemRowBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a section_generic_item_row hierarchy, otherwise the cast or
        // the lookup fails.
        return (SectionGenericItemRowBinding)bind(component, view, uk.co.eldavan.base.R.layout.section_generic_item_row);
    }
}
