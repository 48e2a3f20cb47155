/*
 * Binds the same privacy-policy view model as the phone layout, but to two RPTVButton views around
 * a content frame inside a scroll view. Property changes on the view model and calls to
 * setViewModel mark bits in mDirtyFlags and request a rebind. executeBindings then refreshes the
 * first button's label from declined, and on its first run attaches click listeners. Those
 * listeners route through _internalCallbackOnClick to decline() or accept() on the view model
 * current at click time.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.generated.callback.OnClickListener;

public class ActivityRpprivacyPolicyBindingSw533dpLandTelevisionImpl extends ActivityRpprivacyPolicyBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The content frame is the one view found by id, stored at index 3. The root scroll view
        // is at index 0 and the buttons are at 1 and 2.
        sViewsWithIds.put(R.id.lytContentFrame, 3);
    }
    // views
    @NonNull
    private final uk.co.eldavan.base.tv.view.RPTVButton mboundView1;
    @NonNull
    private final uk.co.eldavan.base.tv.view.RPTVButton mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback108;
    @Nullable
    private final android.view.View.OnClickListener mCallback107;

    public ActivityRpprivacyPolicyBindingSw533dpLandTelevisionImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-element array from the view tree once, and the private
        // constructor then reads each slot by fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityRpprivacyPolicyBindingSw533dpLandTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; slot 0 tracks the view model set through setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ScrollView) bindings[0]
            );
        this.mboundView1 = (uk.co.eldavan.base.tv.view.RPTVButton) bindings[1];
        // Removes the mapping tags from the bound views once they are held in fields.
        this.mboundView1.setTag(null);
        this.mboundView2 = (uk.co.eldavan.base.tv.view.RPTVButton) bindings[2];
        this.mboundView2.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback108 = new OnClickListener(this, 2);
        mCallback107 = new OnClickListener(this, 1);
        // Called after field initializers have run, so mDirtyFlags ends up as just 0x4, the
        // initial-pass bit that triggers listener setup and the first text update.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits instead of merging them, which is harmless because
                // 0x4 on its own drives every binding in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including 0x4 before the first pass, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for BR.viewModel, casting the value to the view model type. A
        // mismatched type throws ClassCastException, and null is accepted and clears it.
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.activity.gdpr.RPPrivacyPolicyActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.activity.gdpr.RPPrivacyPolicyActivityVM ViewModel) {
        // Re-points observable slot 0 at the new view model, dropping the old one, so only the
        // current model's property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field id 0 is registered, so every other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.activity.gdpr.RPPrivacyPolicyActivityVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.activity.gdpr.RPPrivacyPolicyActivityVM ViewModel, int fieldId) {
        // BR._all marks the whole view model dirty (0x1) and BR.declined marks 0x2. Other
        // properties return false and do not rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.declined) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a flag set by another thread during
            // this pass survives into the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        uk.co.eldavan.base.viewmodel.activity.gdpr.RPPrivacyPolicyActivityVM ViewModel = mViewModel;
        // viewModel.declined
        boolean ViewModelDeclined = false;
        // viewModel.declined
        java.lang.Boolean ViewModelDeclined1 = null;
        // viewModel.declined ? close_app : decline
        java.lang.String viewModelDeclinedBooleanCloseAppStringDecline = null;


        // Any of the three input bits triggers a fresh read of declined. A missing view model or a
        // null value yields false.
        if ((dirtyFlags & 0x7L) != 0) {

            // read viewModel.declined
            ViewModelDeclined1 = ((ViewModel != null) ? ViewModel.declined : null);
            // read viewModel.declined, a missing value counts as false
            ViewModelDeclined = safeUnbox(ViewModelDeclined1);
            if ((dirtyFlags & 0x7L) != 0) {
                if(ViewModelDeclined) {
                    dirtyFlags |= 0x10L;
                }

                else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        // For example, with declined false or unset, the label becomes the decline string. Once
        // declined turns true it becomes close_app.
        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.declined ? close_app : decline
            viewModelDeclinedBooleanCloseAppStringDecline = ((ViewModelDeclined) ? (mboundView1.getResources().getString(R.string.close_app)) : (mboundView1.getResources().getString(R.string.decline)));
        }
        // Listeners are attached only when 0x4 is present. Since the click handler reads
        // mViewModel itself, swapping view models later needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback107);
            this.mboundView2.setOnClickListener(mCallback108);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelDeclinedBooleanCloseAppStringDecline);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 1 calls decline() on the view model read at click time, and does nothing
            // if none is set.
            case 1: {
                // viewModel
                uk.co.eldavan.base.viewmodel.activity.gdpr.RPPrivacyPolicyActivityVM ViewModel = mViewModel;
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {



                    ViewModel.decline();
                }
                break;
            }
            // Source id 2 calls accept() on the view model read at click time, with the same null
            // check.
            case 2: {
                // viewModel
                uk.co.eldavan.base.viewmodel.activity.gdpr.RPPrivacyPolicyActivityVM ViewModel = mViewModel;
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.accept();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.declined
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.declined ? close_app : decline (false)
        flag 4 (0x10L): viewModel.declined ? close_app : decline (true)
    flag mapping end*/
}
