/*
 * Binds the sleep timer screen to an RPSleepTimerActivityVM. showDABIndicator and dabIndicatorText
 * drive an included DAB service indicator, mediaRouterVisible shows or hides the media route
 * button, and a click on the image button calls the view model's close method. Setters and
 * property notifications only set bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears the bits, computes visibilities and writes only the affected views. The click
 * listener and toolbar title are written only on a pass after invalidateAll, and the included
 * indicator binding is invalidated, checked for pending work and executed alongside this one.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;

public class ActivityRpsleepTimerBindingImpl extends ActivityRpsleepTimerBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Fifteen slots: 0 to 3 are tagged views (root, toolbar, image button, media route
        // button), 4 is the indicator layout included inside the toolbar, and 5 to 14 are views
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, new String[] {"dab_service_indicator_layout"}, new int[] {4}, new int[] {R.layout.dab_service_indicator_layout});
        // These views carry no expressions; they are mapped only so the base class can expose them
        // as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 5);
        sViewsWithIds.put(R.id.lytSleepTime, 6);
        sViewsWithIds.put(R.id.txtSleepTime, 7);
        sViewsWithIds.put(R.id.radGroup, 8);
        sViewsWithIds.put(R.id.radOff, 9);
        sViewsWithIds.put(R.id.rad15Mins, 10);
        sViewsWithIds.put(R.id.rad30Mins, 11);
        sViewsWithIds.put(R.id.rad45Mins, 12);
        sViewsWithIds.put(R.id.rad1Hour, 13);
        sViewsWithIds.put(R.id.rad2Hours, 14);
    }

    // views
    @NonNull
    private final uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding mboundView1;
    /**
     * The image button in slot 2 has no public field; it is kept here to receive the click
     * listener.
     */
    @NonNull
    private final uk.co.eldavan.base.view.RPImageButton mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback95;

    public ActivityRpsleepTimerBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityRpsleepTimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, used for the view model.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton) bindings[3]
            , (com.renvolia.framework.view.AimRadioButton) bindings[10]
            , (com.renvolia.framework.view.AimRadioButton) bindings[13]
            , (com.renvolia.framework.view.AimRadioButton) bindings[14]
            , (com.renvolia.framework.view.AimRadioButton) bindings[11]
            , (com.renvolia.framework.view.AimRadioButton) bindings[12]
            , (android.widget.RadioGroup) bindings[8]
            , (com.renvolia.framework.view.AimRadioButton) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.renvolia.framework.view.AimTextView) bindings[7]
            );
        this.lytRoot.setTag(null);
        this.mboundView1 = (uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding) bindings[4];
        // Marks the indicator binding as contained, so its rebind requests are scheduled through
        // this binding.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (uk.co.eldavan.base.view.RPImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mediaRouterButton.setTag(null);
        this.toolBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback95 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // The constructor ends with invalidateAll so the first pass sets the listener, title and
        // all visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the one-time bit: every mask in executeBindings includes it, and the
                // listener and title block depends on it alone.
                mDirtyFlags = 0x10L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.activity.sleeptimer.RPSleepTimerActivityVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@androidx.annotation.Nullable uk.co.eldavan.base.viewmodel.activity.sleeptimer.RPSleepTimerActivityVM ViewModel) {
        // Slot 0 observes the model so its notifications arrive in onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 appears in every view-model mask, so a new model refreshes every bound
            // value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.activity.sleeptimer.RPSleepTimerActivityVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.activity.sleeptimer.RPSleepTimerActivityVM ViewModel, int fieldId) {
        // Each bindable field sets its own bit; an unhandled field id returns false and changes
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showDABIndicator) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.dabIndicatorText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.mediaRouterVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means notifications during the update
            // mark new bits for another pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDabIndicatorText = null;
        // If the model is null the booleans stay false, so both visibilities become GONE and the
        // indicator text stays null.
        uk.co.eldavan.base.viewmodel.activity.sleeptimer.RPSleepTimerActivityVM viewModel = mViewModel;
        boolean viewModelShowDABIndicator = false;
        int viewModelShowDABIndicatorViewVISIBLEViewGONE = 0;
        int mediatrouterVMediaRouterVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelMediaRouterVisible = false;

        // Mask 0x1f covers bits 0 to 4 and gates every read from the view model below.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the one-time bit, a model swap or mediaRouterVisible.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mediaRouterVisible
                        viewModelMediaRouterVisible = viewModel.mediaRouterVisible;
                    }
                if ((dirtyFlags & 0x19L) != 0) {
                    if(viewModelMediaRouterVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModelMediaRouterVisible? View.VISIBLE : View.GONE
                    mediatrouterVMediaRouterVisibleViewVISIBLEViewGONE = ((viewModelMediaRouterVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x15 is the same combination for dabIndicatorText.
            if ((dirtyFlags & 0x15L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.dabIndicatorText
                        viewModelDabIndicatorText = viewModel.dabIndicatorText;
                    }
            }
            // 0x13 is the same for showDABIndicator. Example: a showDABIndicator notification sets
            // 0x2, so only this branch and the visibility write below run, and the indicator text
            // is not touched.
            if ((dirtyFlags & 0x13L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.showDABIndicator
                        viewModelShowDABIndicator = viewModel.showDABIndicator;
                    }
                if ((dirtyFlags & 0x13L) != 0) {
                    if(viewModelShowDABIndicator) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModelShowDABIndicator? View.VISIBLE : View.GONE
                    viewModelShowDABIndicatorViewVISIBLEViewGONE = ((viewModelShowDABIndicator) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Visibility is set on the included layout's root view, so the whole indicator is
            // hidden or shown.
            this.mboundView1.getRoot().setVisibility(viewModelShowDABIndicatorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.mboundView1.setIndicatorText(viewModelDabIndicatorText);
        }
        // Only the one-time bit gates this block, so the click listener and the null toolbar title
        // are applied on the first pass or after invalidateAll, never on property changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView2.setOnClickListener(mCallback95);
            this.toolBar.setTitle((java.lang.CharSequence)null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mediaRouterButton.setVisibility(mediatrouterVMediaRouterVisibleViewVISIBLEViewGONE);
        }
        // The included binding is executed last, after its visibility and text have been written.
        executeBindingsOn(mboundView1);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The model is read when the click happens, so a later setViewModel takes effect; with no
        // model set the click does nothing.
        uk.co.eldavan.base.viewmodel.activity.sleeptimer.RPSleepTimerActivityVM viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.close();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.showDABIndicator
        flag 2 (0x4L): viewModel.dabIndicatorText
        flag 3 (0x8L): viewModel.mediaRouterVisible
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModelShowDABIndicator ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModelShowDABIndicator ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.mediaRouterVisible ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.mediaRouterVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
