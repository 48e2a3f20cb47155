/*
 * Binds the home header layout to a header-section view model through a bit set of dirty flags,
 * one per watched property plus one for the first binding. setViewModel and onChangeViewModel only
 * set bits and request a rebind. executeBindings later takes and clears the bits under the object
 * lock, reads just the properties whose bits are set, and writes the carousel padding, the two
 * title texts and the image visibility. Clicks on the touch-forwarding row reach
 * _internalCallbackOnClick through a callback object, which asks the view model to handle service
 * selection.
 */
package uk.co.eldavan.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.generated.callback.OnClickListener;
import uk.co.eldavan.base.view.RPTouchForwardingLinearLayout;
import uk.co.eldavan.base.view.crv.CircleRecyclerView;

/**
 * Implements the click listener interface so that the one callback built in the constructor, with
 * source id 1, calls back into this object.
 */
public class SectionHomeHeaderBindingImpl extends SectionHomeHeaderBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RPTouchForwardingLinearLayout mboundView2;
    @NonNull
    private final ImageView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.contentInset
        flag 2 (0x4L): viewModel.selectedServiceTitle
        flag 3 (0x8L): viewModel.selectedService
        flag 4 (0x10L): viewModel.selectedServiceSubTitle
        flag 5 (0x20L): initial binding
        flag 6 (0x40L): viewModel.selectedService == null ? android.view.View.GONE : android.view.View.VISIBLE
        flag 7 (0x80L): viewModel.selectedService == null ? android.view.View.GONE : android.view.View.VISIBLE
    flag mapping end*/
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the inflated root and fills 6 view slots, indexes 0 to 5, which the
     * private constructor casts to their concrete view types.
     */
    public SectionHomeHeaderBindingImpl(DataBindingComponent bindingComponent,  View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SectionHomeHeaderBindingImpl(DataBindingComponent bindingComponent,  View root, Object[] bindings) {
        // 1 is the count of observed local fields: only the view model, as field 0, is watched for
        // property changes.
        super(
            bindingComponent,
            root,
            1,
            (CircleRecyclerView) bindings[1],
            (com.renvolia.framework.view.AimTextView) bindings[3],
            (com.renvolia.framework.view.AimTextView) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (RPTouchForwardingLinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerView.setTag(null);
        this.txtVwTitleOne.setTag(null);
        this.txtVwTitleTwo.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback22 = new OnClickListener(this, 1);
        // Replaces the -1 from the field initializer with only the initial-binding bit 0x20. Every
        // read and write mask in executeBindings includes 0x20, so the first pass refreshes all
        // views and also runs the one-time setup.
        invalidateAll();
        
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the viewModel id is accepted, and any other id returns false. A value of the wrong type
     * under that id fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.view.RPHomeHeaderSectionVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPHomeHeaderSectionVM ViewModel) {
        // Moves property observation to the new view model in slot 0, so its change notifications
        // reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every read mask, so replacing the view model, even with null,
            // refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.view.RPHomeHeaderSectionVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each notified property id to its own bit and returns true to request a rebind. BR._all
     * sets 0x1 and so refreshes everything. Unknown ids return false.
     */
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.view.RPHomeHeaderSectionVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.contentInset) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.selectedServiceTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.selectedService) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.selectedServiceSubTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means changes that arrive while the
        // views are being written set fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSelectedServiceTitle = null;
        Object viewModelSelectedService = null;
        float viewModelContentInset = 0f;
        int viewModelSelectedServiceVISIBLEGONE = 0;
        java.lang.String viewModelSelectedServiceSubTitle = null;
        uk.co.eldavan.base.viewmodel.view.RPHomeHeaderSectionVM viewModel = mViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Each mask is a property bit plus 0x1 and 0x20; for example the title uses 0x25 =
            // 0x20 | 0x4 | 0x1. With a null view model the locals keep their defaults: null texts
            // and 0 inset.
            if (((dirtyFlags & 0x25L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.selectedServiceTitle
                        viewModelSelectedServiceTitle = viewModel.selectedServiceTitle;
                    }
            }
            if (((dirtyFlags & 0x29L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.selectedService
                        viewModelSelectedService = viewModel.selectedService;
                    }


                    // read (viewModel.selectedService) == null
                    boolean viewModelSelectedServiceNull = (viewModelSelectedService) == (null);
                if((dirtyFlags & 0x29L) != 0) {
                    if(viewModelSelectedServiceNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // A null selected service, including one caused by a null view model, gives
                    // GONE; any other value gives VISIBLE.
                    viewModelSelectedServiceVISIBLEGONE = ((viewModelSelectedServiceNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if (((dirtyFlags & 0x23L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.contentInset
                        viewModelContentInset = viewModel.contentInset;
                    }
            }
            if (((dirtyFlags & 0x31L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.selectedServiceSubTitle
                        viewModelSelectedServiceSubTitle = viewModel.selectedServiceSubTitle;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // This block runs once, on the initial-binding pass. It forwards touches on the row to
            // the carousel and sends row clicks to mCallback22.
            RPTouchForwardingLinearLayout.setViewToForwardTo(this.mboundView2, this.recyclerView);
            this.mboundView2.setOnClickListener(mCallback22);
            // setNestedScrollingEnabled exists on View only from API 21, so older devices skip it.
            if(getBuildSdkInt() >= 21) {

                this.recyclerView.setNestedScrollingEnabled(false);
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.mboundView4.setVisibility(viewModelSelectedServiceVISIBLEGONE);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The same inset is used for start and end, giving equal side padding in either layout
            // direction.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.recyclerView, viewModelContentInset);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.recyclerView, viewModelContentInset);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleOne, viewModelSelectedServiceTitle);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleTwo, viewModelSelectedServiceSubTitle);
        }
    }

    /**
     * The callback passes its source id 1, and no other source exists, so sourceId is not checked.
     * mViewModel is read once into a local, and nothing happens when no view model is bound.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        uk.co.eldavan.base.viewmodel.view.RPHomeHeaderSectionVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onServiceSelected();
        }
    }
}
