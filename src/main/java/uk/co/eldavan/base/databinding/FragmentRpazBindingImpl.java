/*
 * Connects the RPAZFragmentVM view model to the views of a layout that includes one indicator
 * layout. Observable property changes on the view model arrive in onFieldChange, which sets one
 * bit per property in mDirtyFlags, and the base class then schedules a rebind. executeBindings
 * takes and clears those bits and updates only the views whose bits are set. invalidateAll sets a
 * separate bit that every update block tests, so it refreshes everything. Clicks on the close icon
 * go through mCallback1 into _internalCallbackOnClick, which forwards them to the view model.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.eldavan.base.BR;

public class FragmentRpazBindingImpl extends FragmentRpazBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    /**
     * Sized 13 to match the number of binding slots mapBindings fills; the include entry says the
     * view in slot 4 (mDabLayout) holds an included layout whose binding lands in slot 11.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(4, 
            new String[] {"dab_service_indicator_layout"},
            new int[] {11},
            new int[] {uk.co.eldavan.base.R.layout.dab_service_indicator_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The fast scroller has an id but no binding expression, so it gets its own slot, 12,
        // which the constructor passes to the base class.
        sViewsWithIds.put(uk.co.eldavan.base.R.id.fastscroll, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    @NonNull
    private final android.widget.ProgressBar mLoadingProgress;
    @NonNull
    private final android.widget.ImageView mCloseIcon;
    @NonNull
    private final android.widget.LinearLayout mDabLayout;
    @NonNull
    private final uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding mDabIndicator;
    @NonNull
    private final com.renvolia.framework.view.AimTextView mToolbarTitleView;
    @NonNull
    private final android.widget.RelativeLayout mContentLayout;
    @NonNull
    private final android.widget.LinearLayout mNoContentLayout;
    /**
     * The only click listener, created once in the constructor with source id 1 and attached to
     * the close icon only during a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentRpazBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and returns a 13-element array indexed by the
        // slot numbers used in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentRpazBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 is the view model registered in
        // setViewModel.
        super(bindingComponent, root, 1
            , (com.futuremind.recyclerviewfastscroll.FastScroller) bindings[12]
            , (uk.co.eldavan.base.view.ContentFrame) bindings[1]
            , (uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton) bindings[6]
            , (uk.co.eldavan.base.view.RPVerticalRecyclerView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // Each bound view's tag is set to null once its reference has been stored.
        this.lytSearchBar.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mLoadingProgress = (android.widget.ProgressBar) bindings[10];
        this.mLoadingProgress.setTag(null);
        this.mCloseIcon = (android.widget.ImageView) bindings[3];
        this.mCloseIcon.setTag(null);
        this.mDabLayout = (android.widget.LinearLayout) bindings[4];
        this.mDabLayout.setTag(null);
        this.mDabIndicator = (uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding) bindings[11];
        // Registers the included binding as a child of this one; mDabIndicator is also driven
        // explicitly in invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings.
        setContainedBinding(this.mDabIndicator);
        this.mToolbarTitleView = (com.renvolia.framework.view.AimTextView) bindings[5];
        this.mToolbarTitleView.setTag(null);
        this.mContentLayout = (android.widget.RelativeLayout) bindings[7];
        this.mContentLayout.setTag(null);
        this.mNoContentLayout = (android.widget.LinearLayout) bindings[9];
        this.mNoContentLayout.setTag(null);
        this.mediaRouterButton.setTag(null);
        this.recyclerView.setTag(null);
        this.toolBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // Makes the first bind apply every value, including the one-time settings guarded by bit
        // 0x100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x100 is part of every mask
                // tested in executeBindings, so the other bits add nothing until the next bind.
                mDirtyFlags = 0x100L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
        mDabIndicator.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if either this binding or the included one still has bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mDabIndicator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted, and any other id returns false so the caller
        // knows it was not set; a value of the wrong type makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.fragment.az.RPAZFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.fragment.az.RPAZFragmentVM ViewModel) {
        // Moves the property-change listener for local field 0 onto the new view model, so
        // onFieldChange hears only the current one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so replacing the view model reloads all of its properties
            // on the next bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mDabIndicator.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed object, so any other id reports no change.
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.fragment.az.RPAZFragmentVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.fragment.az.RPAZFragmentVM ViewModel, int fieldId) {
        // Each known property maps to its own bit: 0x2 topNotchInset, 0x4 toolbarTitle, 0x8
        // showDABIndicator, 0x10 dabIndicatorText, 0x20 mediaRouterVisible, 0x40 showNoContent and
        // 0x80 showLoading, while BR._all marks the whole view model with 0x1. Returning true asks
        // for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.topNotchInset) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.toolbarTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.showDABIndicator) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.dabIndicatorText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.mediaRouterVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.showNoContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.showLoading) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // An unrecognised property sets no bit and schedules no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change that arrives while views
            // are being updated sets fresh bits and is applied on a later pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelToolbarTitle = null;
        // With a null view model every read below is skipped and the defaults apply: null texts,
        // zero inset and false flags. That hides the progress bar, the indicator and the media
        // route button, and shows the content layout rather than the no-content layout.
        uk.co.eldavan.base.viewmodel.fragment.az.RPAZFragmentVM viewModel = mViewModel;
        boolean viewModelMediaRouterVisible = false;
        boolean viewModelShowNoContent = false;
        int viewModelTopNotchInset = 0;
        boolean viewModelShowLoading = false;
        java.lang.String viewModelDabIndicatorText = null;
        boolean viewModelShowDABIndicator = false;

        // 0x1ff covers all nine bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask combines the full-refresh bit 0x100, the view-model bit 0x1 and the
            // property's own bit. For example, after a showLoading change the taken flags are
            // 0x80: 0x80 & 0x181 is non-zero, so showLoading is read and the progress bar updated,
            // while 0x80 & 0x103 is zero and the padding is left alone.
            if (((dirtyFlags & 0x103L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.topNotchInset
                        viewModelTopNotchInset = viewModel.topNotchInset;
                    }
            }
            if (((dirtyFlags & 0x121L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.mediaRouterVisible
                        viewModelMediaRouterVisible = viewModel.mediaRouterVisible;
                    }
                if((dirtyFlags & 0x121L) != 0) {
                    if(viewModelMediaRouterVisible) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            if (((dirtyFlags & 0x141L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.showNoContent
                        viewModelShowNoContent = viewModel.showNoContent;
                    }
                if((dirtyFlags & 0x141L) != 0) {
                    if(viewModelShowNoContent) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }if((dirtyFlags & 0x141L) != 0) {
                    if(!viewModelShowNoContent) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            if (((dirtyFlags & 0x181L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.showLoading
                        viewModelShowLoading = viewModel.showLoading;
                    }
                if((dirtyFlags & 0x181L) != 0) {
                    if(viewModelShowLoading) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if (((dirtyFlags & 0x111L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.dabIndicatorText
                        viewModelDabIndicatorText = viewModel.dabIndicatorText;
                    }
            }
            if (((dirtyFlags & 0x109L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.showDABIndicator
                        viewModelShowDABIndicator = viewModel.showDABIndicator;
                    }
                if((dirtyFlags & 0x109L) != 0) {
                    if(viewModelShowDABIndicator) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            if (((dirtyFlags & 0x105L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.toolbarTitle
                        viewModelToolbarTitle = viewModel.toolbarTitle;
                    }
            }
        }
        if ((dirtyFlags & 0x103L) != 0) {

            uk.co.eldavan.base.view.ContentFrame.setPaddingTop(this.lytSearchBar, viewModelTopNotchInset);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.mLoadingProgress.setVisibility(((viewModelShowLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        // None of these values come from the view model, so they are set only on a full refresh,
        // which the constructor's invalidateAll guarantees for the first bind.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mCloseIcon.setOnClickListener(mCallback1);
            uk.co.eldavan.base.utils.RPDataBindingComponent.setImageIconColor(this.mCloseIcon, getColorFromResource(this.mCloseIcon, uk.co.eldavan.base.R.color.grey_3a));
            uk.co.eldavan.base.view.RPVerticalRecyclerView.setIsFixedSize(this.recyclerView, true);
            // The visible title text is set on mToolbarTitleView instead, in the 0x105 block
            // below.
            this.toolBar.setTitle((java.lang.CharSequence) null);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            // Visibility is applied to the included layout's root view, while the text goes
            // through the included binding's own setter.
            this.mDabIndicator.getRoot().setVisibility(((viewModelShowDABIndicator) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        if ((dirtyFlags & 0x111L) != 0) {

            this.mDabIndicator.setIndicatorText(viewModelDabIndicatorText);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mToolbarTitleView, viewModelToolbarTitle);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // The two layouts always take opposite visibilities, so exactly one of them shows for
            // a given showNoContent value.
            this.mContentLayout.setVisibility(((viewModelShowNoContent) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
            this.mNoContentLayout.setVisibility(((viewModelShowNoContent) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        if ((dirtyFlags & 0x121L) != 0) {

            this.mediaRouterButton.setVisibility(((viewModelMediaRouterVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        // Runs the included binding's pending updates, such as new indicator text, in the same
        // pass.
        executeBindingsOn(mDabIndicator);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read once into a local, so the null check and the call use the same
        // reference even if setViewModel runs meanwhile. sourceId is not checked because
        // mCallback1 is the only callback.
        uk.co.eldavan.base.viewmodel.fragment.az.RPAZFragmentVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click while no view model is set does nothing.
        if (viewModelJavaLangObjectNull) {




            viewModel.close();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
