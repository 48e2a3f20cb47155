/*
 * Declares the typed view references and factory methods for the playbar_expanded layout. The
 * nineteen view fields are set once in the constructor by a concrete subclass and never change.
 * inflate and bind return that subclass cast to this type. Callers then call setViewModel, which
 * the subclass implements; getViewModel only returns what was stored, and is null until a model is
 * set.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PlaybarExpandedBinding extends ViewDataBinding {

    public final uk.co.eldavan.base.view.RPImageButton btnAlarm;
    public final uk.co.eldavan.base.view.RPImageButton btnBackward;
    public final uk.co.eldavan.base.view.RPImageButton btnDevices;
    public final uk.co.eldavan.base.view.RPImageButton btnForward;
    public final uk.co.eldavan.base.view.RPImageButton btnPlayerPlayStopPause;
    public final uk.co.eldavan.base.view.RPImageButton btnShowEasyMode;
    public final uk.co.eldavan.base.view.RPImageButton btnSleep;
    public final uk.co.eldavan.base.view.RPBackToStartView btnStart;
    public final uk.co.eldavan.base.view.RPBackToLiveView btnToLive;
    public final androidx.constraintlayout.widget.Guideline guidelineCenterVertical;
    public final androidx.constraintlayout.widget.Guideline guidelineFooterHorizontal;
    public final androidx.constraintlayout.widget.ConstraintLayout lytContent;
    public final android.widget.FrameLayout lytToolTipAnchorPlaybar;
    public final uk.co.eldavan.base.view.RPToolTipLayout lytTooltipContainerPlaybar;
    public final android.widget.FrameLayout playButton;
    public final uk.co.eldavan.base.view.RPSeekBar playerSeekBar;
    public final com.renvolia.framework.view.AimTextView txtVwEnd;
    public final com.renvolia.framework.view.AimTextView txtVwSleep;
    public final com.renvolia.framework.view.AimTextView txtVwStart;
    /**
     * Bindable, so the subclass can announce replacements of this field under BR.viewModel to any
     * observers of the binding.
     */
    @Bindable
    protected uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM mViewModel;

    /**
     * _localFieldCount tells the base class how many observable objects the subclass may register
     * change listeners on.
     */
    protected PlaybarExpandedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , uk.co.eldavan.base.view.RPImageButton btnAlarm
        , uk.co.eldavan.base.view.RPImageButton btnBackward
        , uk.co.eldavan.base.view.RPImageButton btnDevices
        , uk.co.eldavan.base.view.RPImageButton btnForward
        , uk.co.eldavan.base.view.RPImageButton btnPlayerPlayStopPause
        , uk.co.eldavan.base.view.RPImageButton btnShowEasyMode
        , uk.co.eldavan.base.view.RPImageButton btnSleep
        , uk.co.eldavan.base.view.RPBackToStartView btnStart
        , uk.co.eldavan.base.view.RPBackToLiveView btnToLive
        , androidx.constraintlayout.widget.Guideline guidelineCenterVertical
        , androidx.constraintlayout.widget.Guideline guidelineFooterHorizontal
        , androidx.constraintlayout.widget.ConstraintLayout lytContent
        , android.widget.FrameLayout lytToolTipAnchorPlaybar
        , uk.co.eldavan.base.view.RPToolTipLayout lytTooltipContainerPlaybar
        , android.widget.FrameLayout playButton
        , uk.co.eldavan.base.view.RPSeekBar playerSeekBar
        , com.renvolia.framework.view.AimTextView txtVwEnd
        , com.renvolia.framework.view.AimTextView txtVwSleep
        , com.renvolia.framework.view.AimTextView txtVwStart
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAlarm = btnAlarm;
        this.btnBackward = btnBackward;
        this.btnDevices = btnDevices;
        this.btnForward = btnForward;
        this.btnPlayerPlayStopPause = btnPlayerPlayStopPause;
        this.btnShowEasyMode = btnShowEasyMode;
        this.btnSleep = btnSleep;
        this.btnStart = btnStart;
        this.btnToLive = btnToLive;
        this.guidelineCenterVertical = guidelineCenterVertical;
        this.guidelineFooterHorizontal = guidelineFooterHorizontal;
        this.lytContent = lytContent;
        this.lytToolTipAnchorPlaybar = lytToolTipAnchorPlaybar;
        this.lytTooltipContainerPlaybar = lytTooltipContainerPlaybar;
        this.playButton = playButton;
        this.playerSeekBar = playerSeekBar;
        this.txtVwEnd = txtVwEnd;
        this.txtVwSleep = txtVwSleep;
        this.txtVwStart = txtVwStart;
    }

    /**
     * Implementations store the model, subscribe to its changes and schedule a rebind, as the
     * landscape controls binding does for its own layout.
     */
    public abstract void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM viewModel);

    @Nullable
    public uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PlaybarExpandedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PlaybarExpandedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot follow LayoutInflater rules: root supplies layout params, and the
        // new view is added to it only when attachToRoot is true.
        return (PlaybarExpandedBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, uk.co.eldavan.base.R.layout.playbar_expanded, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PlaybarExpandedBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root view has no layout params until the caller adds it
        // somewhere.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PlaybarExpandedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing null and false gives a detached root view.
        return (PlaybarExpandedBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, uk.co.eldavan.base.R.layout.playbar_expanded, null, false, bindingComponent);
    }
    public static PlaybarExpandedBinding bind(@NonNull android.view.View view) {
        // Wraps a view that was already inflated, again using the default binding component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PlaybarExpandedBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The view must be the root of a playbar_expanded inflation for the lookup by this layout
        // id to return a binding of this type.
        return (PlaybarExpandedBinding)bind(bindingComponent, view, uk.co.eldavan.base.R.layout.playbar_expanded);
    }
}
