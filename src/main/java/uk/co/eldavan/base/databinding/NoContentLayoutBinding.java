/*
 * Declares the bindable state of an empty-state card layout (a drawable, a visibility flag, a
 * title and a subtitle) and the static ways to obtain a binding for R.layout.no_content_layout.
 * Getters return the protected fields directly. Writing them is left to the abstract setters, so a
 * subclass decides which changes trigger a rebind. Each inflate and bind overload without a
 * component argument forwards to its deprecated twin with DataBindingUtil.getDefaultComponent(),
 * and that twin casts the library's result to this type.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;

public abstract class NoContentLayoutBinding extends ViewDataBinding {
    @Bindable
    @Nullable
    protected android.graphics.drawable.Drawable mEmptyStateDrawable;
    @Bindable
    @Nullable
    protected java.lang.Boolean mShowEmptyState;
    @Bindable
    @Nullable
    protected java.lang.String mEmptyStateTitle;
    @Bindable
    @Nullable
    protected java.lang.String mEmptyStateSubTitle;
    /**
     * The root card of the layout, supplied by the subclass constructor; final and non-null.
     */
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    protected NoContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
    }
    public abstract void setEmptyStateDrawable(@Nullable android.graphics.drawable.Drawable EmptyStateDrawable);
    @Nullable
    public android.graphics.drawable.Drawable getEmptyStateDrawable() {
        return mEmptyStateDrawable;
    }
    public abstract void setShowEmptyState(@Nullable java.lang.Boolean ShowEmptyState);
    @Nullable
    public java.lang.Boolean getShowEmptyState() {
        return mShowEmptyState;
    }
    public abstract void setEmptyStateTitle(@Nullable java.lang.String EmptyStateTitle);
    @Nullable
    public java.lang.String getEmptyStateTitle() {
        return mEmptyStateTitle;
    }
    public abstract void setEmptyStateSubTitle(@Nullable java.lang.String EmptyStateSubTitle);
    @Nullable
    public java.lang.String getEmptyStateSubTitle() {
        return mEmptyStateSubTitle;
    }
    @NonNull
    public static NoContentLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NoContentLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (NoContentLayoutBinding)inflateInternal(inflater, R.layout.no_content_layout, root, attachToRoot, component);
    }
    @NonNull
    public static NoContentLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NoContentLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (NoContentLayoutBinding)inflateInternal(inflater, R.layout.no_content_layout, null, false, component);
    }
    @NonNull
    public static NoContentLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NoContentLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (NoContentLayoutBinding)bind(component, view, R.layout.no_content_layout);
    }
}
