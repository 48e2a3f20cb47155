/*
 * Declares the typed binding for the activity_rpeasy_mode layout. It holds six included
 * EasyModeServiceButtonBinding station presets, a play/stop/pause RPImageButton, an image view,
 * several layout containers and a bindable RPEasyModeActivityVM. Static inflate and bind methods
 * create or attach the binding through the data binding library using that layout id. A subclass
 * provides setViewModel and the value updates.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.RPImageButton;
import uk.co.eldavan.base.viewmodel.activity.easymode.RPEasyModeActivityVM;

public abstract class ActivityRpeasyModeBinding extends ViewDataBinding {
    /**
     * Each preset is an included binding rather than a view; call getRoot() on it to reach its
     * views.
     */
    @NonNull
    public final EasyModeServiceButtonBinding btnStation1;
    @NonNull
    public final EasyModeServiceButtonBinding btnStation2;
    @NonNull
    public final EasyModeServiceButtonBinding btnStation3;
    @NonNull
    public final EasyModeServiceButtonBinding btnStation4;
    @NonNull
    public final EasyModeServiceButtonBinding btnStation5;
    @NonNull
    public final EasyModeServiceButtonBinding btnStation6;
    @NonNull
    public final RPImageButton btnPlayerPlayStopPause;
    @NonNull
    public final LinearLayout lytRoot;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout lytStationPresets;
    @NonNull
    public final FrameLayout lytHeader;
    /**
     * Set by the subclass's setViewModel and returned unchanged by getViewModel.
     */
    @Bindable
    protected RPEasyModeActivityVM mViewModel;

    /**
     * Parameters come in a different order from the field declarations: the button first, then the
     * six presets, the image view and the layouts. lytRoot and lytStationPresets share a type, so
     * passing them in swapped order would still compile but bind the wrong views.
     */
    protected ActivityRpeasyModeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RPImageButton btnPlayerPlayStopPause, EasyModeServiceButtonBinding btnStation1
        , EasyModeServiceButtonBinding btnStation2, EasyModeServiceButtonBinding btnStation3
        , EasyModeServiceButtonBinding btnStation4, EasyModeServiceButtonBinding btnStation5
        , EasyModeServiceButtonBinding btnStation6, ImageView imageView
        , FrameLayout lytHeader, LinearLayout lytRoot, LinearLayout lytStationPresets
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPlayerPlayStopPause = btnPlayerPlayStopPause;
        this.btnStation1 = btnStation1;
        this.btnStation2 = btnStation2;
        this.btnStation3 = btnStation3;
        this.btnStation4 = btnStation4;
        this.btnStation5 = btnStation5;
        this.btnStation6 = btnStation6;
        this.imageView = imageView;
        this.lytHeader = lytHeader;
        this.lytRoot = lytRoot;
        this.lytStationPresets = lytStationPresets;
    }
    public abstract void setViewModel(@Nullable RPEasyModeActivityVM viewModel);
    @Nullable
    public RPEasyModeActivityVM getViewModel() {
        return mViewModel;
    }
    @Nullable
    public static ActivityRpeasyModeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the deprecated overload accepts an explicit one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static ActivityRpeasyModeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRpeasyModeBinding>inflateInternal(inflater, R.layout.activity_rpeasy_mode, root, attachToRoot, component);
    }
    @Nullable
    public static ActivityRpeasyModeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static ActivityRpeasyModeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must place getRoot() in a
        // hierarchy.
        return ViewDataBinding.<ActivityRpeasyModeBinding>inflateInternal(inflater, R.layout.activity_rpeasy_mode, null, false, component);
    }
    public static ActivityRpeasyModeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRpeasyModeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view is the root of an activity_rpeasy_mode layout.
        return (ActivityRpeasyModeBinding)bind(component, view, R.layout.activity_rpeasy_mode);
    }
}
