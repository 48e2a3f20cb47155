/*
 * Declares the typed handle for the whats_on_sticky_section_header layout: four view fields filled
 * by the subclass constructor, plus static inflate and bind factories. The two-argument inflate
 * overloads and the one-view bind use the default binding component; the others take it
 * explicitly.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.view.AimTextView;

public abstract class WhatsOnStickySectionHeaderBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout lytStyleOne;
    @NonNull
    public final LinearLayout lytStyleTwo;
    @NonNull
    public final AimTextView txtVwTitleOne;
    @NonNull
    public final AimTextView txtVwTitleTwo;
    /**
     * Stores the views pulled from the inflated tree; the base constructor gets the component, the
     * root and the local field count.
     */
    protected WhatsOnStickySectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout lytStyleOne
        , LinearLayout lytStyleTwo
        , AimTextView txtVwTitleOne
        , AimTextView txtVwTitleTwo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lytStyleOne = lytStyleOne;
        this.lytStyleTwo = lytStyleTwo;
        this.txtVwTitleOne = txtVwTitleOne;
        this.txtVwTitleTwo = txtVwTitleTwo;
    }
    @NonNull
    public static WhatsOnStickySectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WhatsOnStickySectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WhatsOnStickySectionHeaderBinding>inflateInternal(inflater, uk.co.eldavan.base.R.layout.whats_on_sticky_section_header, root, attachToRoot, component);
    }
    @NonNull
    public static WhatsOnStickySectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the result has no parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WhatsOnStickySectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WhatsOnStickySectionHeaderBinding>inflateInternal(inflater, uk.co.eldavan.base.R.layout.whats_on_sticky_section_header, null, false, component);
    }
    /**
     * Works on a view already inflated from this layout; the cast in the component overload fails
     * for a binding of another type.
     */
    public static WhatsOnStickySectionHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WhatsOnStickySectionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (WhatsOnStickySectionHeaderBinding)bind(component, view, uk.co.eldavan.base.R.layout.whats_on_sticky_section_header);
    }
}
