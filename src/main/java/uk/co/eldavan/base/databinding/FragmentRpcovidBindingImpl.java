/*
 * Binds the fragment_rpcovid layout to an RPCovid19FragmentVM and a layout manager. Setters and
 * view-model change notifications raise bits in mDirtyFlags, and executeBindings takes those bits
 * and applies only the affected values: search-bar top padding, DAB indicator visibility and text
 * in the included layout, media-route button visibility and the recycler view's layout manager.
 * The view model is observed as local field 0, while the layout manager is reapplied only when its
 * setter is called. A single click callback on the close icon calls back into the view model.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.view.RPWrappedLinearLayoutManager;
import uk.co.eldavan.base.viewmodel.fragment.covid19.RPCovid19FragmentVM;

public class FragmentRpcovidBindingImpl extends FragmentRpcovidBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots: slot 4, the LinearLayout in mboundView4, hosts the included
        // dab_service_indicator_layout, whose binding is stored in slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(4, 
            new String[] {"dab_service_indicator_layout"},
            new int[] {7},
            new int[] {R.layout.dab_service_indicator_layout});
        // No view is found by id alone; mapBindings locates every one through its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding mboundView41;
    /**
     * The only click callback, source id 1, attached to the ImageView in mboundView3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback144;

    public FragmentRpcovidBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRpcovidBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 5, 6 and 2 become the superclass's search bar, media-route button, recycler
        // view and toolbar.
        super(bindingComponent, root, 1
            , (uk.co.eldavan.base.view.ContentFrame) bindings[1]
            , (uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton) bindings[5]
            , (uk.co.eldavan.base.view.RPVerticalRecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.lytSearchBar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding) bindings[7];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView41);
        this.mediaRouterButton.setTag(null);
        this.recyclerView.setTag(null);
        this.toolBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback144 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // Narrows the all-ones starting value of mDirtyFlags to 0x40, so the first pass runs every
        // block, including the one-time setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x40 is in every mask tested in executeBindings, so all values are
                // reapplied; the included binding is invalidated too.
                mDirtyFlags = 0x40L;
        }
        mboundView41.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.layoutManager == variableId) {
            setLayoutManager((RPWrappedLinearLayoutManager) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((RPCovid19FragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLayoutManager(@Nullable RPWrappedLinearLayoutManager LayoutManager) {
        // No updateRegistration here: the manager is not observed, so only a call to this setter,
        // flag 0x2, reapplies it.
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }
    public void setViewModel(@Nullable RPCovid19FragmentVM ViewModel) {
        // Moves the change registration for local field 0 to the new view model so its
        // notifications reach onFieldChange.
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
        mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RPCovid19FragmentVM) object, fieldId);
        }
        return false;
    }
    /**
     * Bits here: _all 0x1, topNotchInset 0x4, showDABIndicator 0x8, dabIndicatorText 0x10,
     * mediaRouterVisible 0x20; any other property returns false and causes no rebind.
     */
    private boolean onChangeViewModel(RPCovid19FragmentVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.topNotchInset) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so changes during this pass set new bits for
        // a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelMediaRouterVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelMediaRouterVisible = false;
        int viewModelShowDABIndicatorViewVISIBLEViewGONE = 0;
        // Read outside the view-model guards because it depends only on flag 0x2; with a null
        // viewModel the others stay false, 0 and null, making optional views GONE.
        RPWrappedLinearLayoutManager layoutManager = mLayoutManager;
        int viewModelTopNotchInset = 0;
        java.lang.String viewModelDabIndicatorText = null;
        RPCovid19FragmentVM viewModel = mViewModel;
        boolean viewModelShowDABIndicator = false;

        // 0x7d is every flag except the layout manager's 0x2. Example: setLayoutManager alone
        // leaves 0x2, which fails 0x7d, so no view-model property is read and only the 0x42 block
        // below runs.
        if ((dirtyFlags & 0x7dL) != 0) {
            // 0x61 means view model, mediaRouterVisible or invalidate-all.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mediaRouterVisible
                    viewModelMediaRouterVisible = viewModel.mediaRouterVisible;
                }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelMediaRouterVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read ViewModel.mediaRouterVisible ? View.VISIBLE : View.GONE
                    viewModelMediaRouterVisibleViewVISIBLEViewGONE = ((viewModelMediaRouterVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x49 means view model, showDABIndicator or invalidate-all.
            if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showDABIndicator
                    viewModelShowDABIndicator = viewModel.showDABIndicator;
                }
                if((dirtyFlags & 0x49L) != 0) {
                    if(viewModelShowDABIndicator) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read ((viewModel.showDABIndicator) ? (android.view.View.VISIBLE) : (android.view.View.GONE))
                    viewModelShowDABIndicatorViewVISIBLEViewGONE = ((viewModelShowDABIndicator) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x45 means view model, topNotchInset or invalidate-all.
            if ((dirtyFlags & 0x45L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.topNotchInset
                        viewModelTopNotchInset = viewModel.topNotchInset;
                    }
            }
            // 0x51 means view model, dabIndicatorText or invalidate-all.
            if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.dabIndicatorText
                        viewModelDabIndicatorText = viewModel.dabIndicatorText;
                    }
            }
        }
        if ((dirtyFlags & 0x45L) != 0) {

            uk.co.eldavan.base.view.ContentFrame.setPaddingTop(this.lytSearchBar, viewModelTopNotchInset);
        }
        // Only after invalidateAll: attaches the close listener, tints the icon, turns off fixed
        // size on the recycler view and clears the toolbar title.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView3.setOnClickListener(mCallback144);
            RPDataBindingComponent.setImageIconColor(this.mboundView3, getColorFromResource(mboundView3, R.color.grey_3a));
            uk.co.eldavan.base.view.RPVerticalRecyclerView.setIsFixedSize(this.recyclerView, false);
            this.toolBar.setTitle((CharSequence) null);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.mboundView41.getRoot().setVisibility(viewModelShowDABIndicatorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.mboundView41.setIndicatorText(viewModelDabIndicatorText);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.mediaRouterButton.setVisibility(viewModelMediaRouterVisibleViewVISIBLEViewGONE);
        }
        // 0x42 means layoutManager or invalidate-all; a null manager is passed through unchanged.
        if ((dirtyFlags & 0x42L) != 0) {

            this.recyclerView.setLayoutManager(layoutManager);
        }
        // Runs the included binding after this one so the indicator text just set is shown in the
        // same pass.
        executeBindingsOn(mboundView41);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        uk.co.eldavan.base.viewmodel.fragment.covid19.RPCovid19FragmentVM viewModel = mViewModel;
        boolean intViewModelNull = false;

        intViewModelNull = (viewModel) != (null);

        if (intViewModelNull) {
            viewModel.close();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): layoutManager
        flag 2 (0x4L): viewModel.topNotchInset
        flag 3 (0x8L): viewModel.showDABIndicator
        flag 4 (0x10L): viewModel.dabIndicatorText
        flag 5 (0x20L): viewModel.mediaRouterVisible
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): viewModel.mediaRouterVisible ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.mediaRouterVisible ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.showDABIndicator ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.showDABIndicator ? View.VISIBLE : View.GONE
    flag mapping end*/
}
