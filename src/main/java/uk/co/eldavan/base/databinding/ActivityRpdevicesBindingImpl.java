/*
 * Binds the devices screen to one RPDevicesActivityVM. It shows or hides the included DAB service
 * indicator, sets its text, and sends clicks on the toolbar button to the view model's close
 * method. Setters and property callbacks only set mDirtyFlags bits and request a rebind;
 * executeBindings copies and clears those bits, then updates only the views that depend on them.
 * The included indicator binding is invalidated, checked and executed along with this one.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.RPImageButton;
import uk.co.eldavan.base.viewmodel.activity.devices.RPDevicesActivityVM;

public class ActivityRpdevicesBindingImpl extends ActivityRpdevicesBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: the toolbar at slot 1 includes dab_service_indicator_layout, and that
        // binding goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"dab_service_indicator_layout"},
            new int[] {3},
            new int[] { R.layout.dab_service_indicator_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The content frame is found by its id and placed in slot 4.
        sViewsWithIds.put(R.id.lytContentFrame, 4);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding mboundView1;
    /**
     * This is the toolbar button; its listener and icon colour are set only on a full rebind.
     */
    @NonNull
    private final uk.co.eldavan.base.view.RPImageButton mboundView2;
    /**
     * A single listener is created in the constructor and reused; its source id 1 is handed back
     * to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback96;

    public ActivityRpdevicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root, 1 toolbar, 2 image button, 3 included indicator binding, 4 content frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRpdevicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Uses one observer slot, which holds the view model.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding) bindings[3];
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (uk.co.eldavan.base.view.RPImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.toolBar.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first binding pass attaches a non-null listener.
        mCallback96 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the all-bindings bit, and it alone triggers the setup of the button and
                // the toolbar title.
                mDirtyFlags = 0x8L;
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
        // Pending work in the included indicator counts as pending here too.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than viewModel returns false.
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.activity.devices.RPDevicesActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.activity.devices.RPDevicesActivityVM ViewModel) {
        // Slot 0 moves property observation to the new view model, so its notifications reach
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.activity.devices.RPDevicesActivityVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.activity.devices.RPDevicesActivityVM ViewModel, int fieldId) {
        // BR._all marks the whole view model dirty, the two known properties set their own bits,
        // and any other property returns false.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        uk.co.eldavan.base.viewmodel.activity.devices.RPDevicesActivityVM viewModel = mViewModel;
        java.lang.String viewModelDabIndicatorText = null;
        int viewModelShowDABIndicatorViewVISIBLEViewGONE = 0;
        boolean viewModelShowDABIndicator = false;

        // 0xb is all bindings, a new view model or showDABIndicator changing; a null view model
        // leaves the indicator GONE.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.showDABIndicator
                    viewModelShowDABIndicator = viewModel.showDABIndicator;
                }
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelShowDABIndicator) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.showDABIndicator ? View.VISIBLE : View.GONE
                viewModelShowDABIndicatorViewVISIBLEViewGONE = ((viewModelShowDABIndicator) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xd is all bindings, a new view model or dabIndicatorText changing; a null view model
        // gives null text.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.dabIndicatorText
                    viewModelDabIndicatorText = viewModel.dabIndicatorText;
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Visibility is set on the included layout's root view rather than through the
            // included binding.
            this.mboundView1.getRoot().setVisibility(viewModelShowDABIndicatorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The text goes through a variable of the included binding and reaches its views when
            // executeBindingsOn runs below.
            this.mboundView1.setIndicatorText(viewModelDabIndicatorText);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView2.setOnClickListener(mCallback96);
            // The icon colour is the platform white, resolved against the root view's context.
            RPImageButton.setButtonIconColor(this.mboundView2, androidx.core.content.ContextCompat.getColor(getRoot().getContext(), android.R.color.white));
            // The toolbar title is cleared to null on every full rebind.
            this.toolBar.setTitle((CharSequence) null);
        }
        executeBindingsOn(mboundView1);
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mViewModel is read at click time, so a view model set later is used without rebinding
        // the listener; sourceId is not checked because only one callback exists.
        RPDevicesActivityVM viewModel = mViewModel;

        boolean viewModelJavaLangObjectNull = false;

        // With a null view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.close();
        }
    }
    /**
     * Replaced by invalidateAll in the constructor before any pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: viewModel.showDABIndicator
        0x4L: viewModel.dabIndicatorText
        0x8L: all bindings
        0x10L: showDABIndicator false
        0x20L: showDABIndicator true
    */
}
