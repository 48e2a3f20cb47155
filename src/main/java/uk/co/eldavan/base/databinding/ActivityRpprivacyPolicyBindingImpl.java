/*
 * Binds the privacy-policy view model to a scroll view, a content frame and two AimButton views.
 * The first button's text follows the view model's declined value, its click calls decline(), and
 * the second button's click calls accept(). setViewModel and the property callbacks routed to
 * onFieldChange only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose bits are set. Clicks reach
 * _internalCallbackOnClick with a source id fixed when each listener is built.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.generated.callback.OnClickListener;

public class ActivityRpprivacyPolicyBindingImpl extends ActivityRpprivacyPolicyBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the content frame is looked up by id, and it goes to index 3 of the four-slot
        // bindings array. Slots 0 to 2 hold the root scroll view and the two buttons, which the
        // private constructor unpacks by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lytContentFrame, 3);
    }
    // views
    @NonNull
    private final com.renvolia.framework.view.AimButton mboundView1;
    @NonNull
    private final com.renvolia.framework.view.AimButton mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityRpprivacyPolicyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the view tree once into a four-element array, then hands it to the private
        // constructor, which casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityRpprivacyPolicyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which setViewModel fills with the view
        // model.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ScrollView) bindings[0]
            );
        this.mboundView1 = (com.renvolia.framework.view.AimButton) bindings[1];
        // Clearing the tags removes the markers the mapping step used to find these views.
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.renvolia.framework.view.AimButton) bindings[2];
        this.mboundView2.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 2);
        mCallback2 = new OnClickListener(this, 1);
        // Runs after the field initializers, so it replaces the all-ones starting value with just
        // the initial-pass bit 0x4. The first executeBindings then attaches the listeners and sets
        // the button text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending view-model bits are dropped. Bit 0x4
                // alone still passes the 0x7 test, so every view is refreshed anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the initial-pass bit before the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id changes nothing and returns false. A
        // value of the wrong type fails the cast with ClassCastException, while null passes and
        // clears the view model.
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.activity.gdpr.RPPrivacyPolicyActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.activity.gdpr.RPPrivacyPolicyActivityVM ViewModel) {
        // Moves slot 0's observation to the new view model before storing it, so its later
        // property changes reach onFieldChange with local field id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Only schedules the refresh; the views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.activity.gdpr.RPPrivacyPolicyActivityVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.activity.gdpr.RPPrivacyPolicyActivityVM ViewModel, int fieldId) {
        // A whole-object change marks bit 0x1 and a declined change marks 0x2. Any other property
        // returns false, so it causes no rebind.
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
            // Taking and clearing the bits in one locked step keeps changes flagged during this
            // pass for the next pass instead of losing them.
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


        // Bits 0x1, 0x2 and 0x4 all lead here. With no view model, or a null declined value,
        // declined is treated as false.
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
        // Example: declined true gives the close_app string, while false or missing gives decline.
        // The string is looked up again on every pass that reaches here.
        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.declined ? close_app : decline
            viewModelDeclinedBooleanCloseAppStringDecline = ((ViewModelDeclined) ? (mboundView1.getResources().getString(R.string.close_app)) : (mboundView1.getResources().getString(R.string.decline)));
        }
        // Only the initial pass sets the listeners. A later view-model swap sets only 0x1, so the
        // listeners stay and read mViewModel when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback2);
            this.mboundView2.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelDeclinedBooleanCloseAppStringDecline);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 1, from the first button, calls decline() on whatever view model is set at
            // click time. With no view model the click does nothing.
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
            // Source id 2, from the second button, calls accept() the same way and is likewise
            // ignored while no view model is set.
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
