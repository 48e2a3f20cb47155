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
 * Binding type for section_playable_item_header_style_two: the second section header style, a
 * title, subtitle and "more" button over a section's items.
 */
public abstract class SectionPlayableItemHeaderStyleTwoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgBtnMore;
    @NonNull
    public final com.renvolia.framework.view.AimTextView txtVwSectionSubTitle;
    @NonNull
    public final com.renvolia.framework.view.AimTextView txtVwSectionTitle;
    @Bindable
    @Nullable
    protected uk.co.eldavan.base.viewmodel.view.RPSectionVM mViewModel;

    protected SectionPlayableItemHeaderStyleTwoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgBtnMore
        , com.renvolia.framework.view.AimTextView txtVwSectionSubTitle
        , com.renvolia.framework.view.AimTextView txtVwSectionTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBtnMore = imgBtnMore;
        this.txtVwSectionSubTitle = txtVwSectionSubTitle;
        this.txtVwSectionTitle = txtVwSectionTitle;
    }

    public abstract void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPSectionVM viewModel);

    @Nullable
    public uk.co.eldavan.base.viewmodel.view.RPSectionVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SectionPlayableItemHeaderStyleTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SectionPlayableItemHeaderStyleTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SectionPlayableItemHeaderStyleTwoBinding>inflateInternal(inflater, R.layout.section_playable_item_header_style_two, root, attachToRoot, component);
    }
    @NonNull
    public static SectionPlayableItemHeaderStyleTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SectionPlayableItemHeaderStyleTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SectionPlayableItemHeaderStyleTwoBinding>inflateInternal(inflater, R.layout.section_playable_item_header_style_two, null, false, component);
    }
    public static SectionPlayableItemHeaderStyleTwoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SectionPlayableItemHeaderStyleTwoBinding bind(@NonNull View view, @Nullable Object component) {
        return (SectionPlayableItemHeaderStyleTwoBinding)bind(component, view, R.layout.section_playable_item_header_style_two);
    }
}
