/*
 * Declares the binding for the simple_section_list_item layout and holds the section title as a
 * bindable String that subclasses push to the views in setSectionTitle. Every static inflate and
 * bind factory funnels into ViewDataBinding. The short overloads supply DataBindingUtil's default
 * component.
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

public abstract class SimpleSectionListItemBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected String mSectionTitle;

    protected SimpleSectionListItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount
        );
    }

    public abstract void setSectionTitle(@Nullable String SectionTitle);


    @Nullable
    public String getSectionTitle() {
        return mSectionTitle;
    }


    public static SimpleSectionListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SimpleSectionListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SimpleSectionListItemBinding>inflateInternal(inflater, R.layout.simple_section_list_item, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent and never attaches, so the caller must add the returned root view
     * itself.
     */
    public static SimpleSectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SimpleSectionListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SimpleSectionListItemBinding>inflateInternal(inflater, R.layout.simple_section_list_item, null, false, component);
    }

    public static SimpleSectionListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SimpleSectionListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to create for this view, and the
        // result is cast to this type.
        return (SimpleSectionListItemBinding)bind(component, view, R.layout.simple_section_list_item);
    }
}
