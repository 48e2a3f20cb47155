/*
 * Binds the categories onboarding layout to an RPCategoriesOnBoardingFragmentVM. The constructor
 * collects the views by binding slot, wires two click callbacks and marks everything dirty.
 * Setting the view model, or a change notification from it, raises bits in mDirtyFlags. The
 * data-binding runtime then calls executeBindings, which takes and clears those bits and pushes
 * only the affected values into the views: toolbar and update-button visibility, top padding, DAB
 * indicator visibility and text, and media-route button visibility. The included DAB indicator
 * binding is invalidated, given the lifecycle owner and executed along with this one, and clicks
 * return through _internalCallbackOnClick to the view model.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.eldavan.android.viewmodel.fragment.RPCategoriesOnBoardingFragmentVM;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.utils.RPDataBindingComponent;

public class FragmentRpcategoriesOnboardingBindingImpl extends FragmentRpcategoriesOnboardingBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    /**
     * Describes 11 binding slots: slot 5, the LinearLayout kept in mboundView5, hosts an included
     * dab_service_indicator_layout whose binding is stored in slot 9.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(5, 
            new String[] {"dab_service_indicator_layout"},
            new int[] {9},
            new int[] {R.layout.dab_service_indicator_layout});
        // Views found by id rather than by binding tag; the categories RecyclerView goes into slot
        // 10, which the constructor hands to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recVwCategories, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView1;
    @NonNull
    private final uk.co.eldavan.base.view.ContentFrame mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Binding of the included indicator layout; this class forwards invalidation, the lifecycle
     * owner and rebinds to it, and sets its root visibility and its text.
     */
    @NonNull
    private final uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding mboundView51;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final com.renvolia.framework.view.AimButton mboundView8;
    /**
     * Click callback with source id 2, attached to the AimButton in mboundView8; it ends in
     * viewModel.update().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    /**
     * Click callback with source id 1, attached to the ImageView in mboundView4; it ends in
     * viewModel.close().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback57;

    public FragmentRpcategoriesOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 11 views from their binding
        // tags and from sViewsWithIds; the private constructor below reads its slots by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRpcategoriesOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the view model registered in
        // setViewModel.
        super(bindingComponent, root, 1
            , (uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each mapped view has the binding tag that mapBindings used to find it cleared, so the
        // view's tag is free afterwards.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (uk.co.eldavan.base.view.ContentFrame) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding) bindings[9];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView51);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.renvolia.framework.view.AimButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mediaRouterButton.setTag(null);
        this.toolBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback58 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 2);
        mCallback57 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x20, so the first
        // executeBindings runs every block, including the one-time listener and style setup.
        invalidateAll();
    }

    /**
     * Flag 0x20 is part of every mask tested in executeBindings, so the next pass reapplies all
     * values; the included binding is invalidated as well before a rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        mboundView51.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RPCategoriesOnBoardingFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable RPCategoriesOnBoardingFragmentVM ViewModel) {
        // Moves the property-change registration for local field 0 to the new view model, so its
        // later notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x1 is in every view-model mask, so executeBindings rereads all of its
            // properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same lifecycle owner to observe data of its own.
        mboundView51.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RPCategoriesOnBoardingFragmentVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each notified property to its own bit: _all 0x1, topNotchInset 0x2, showDABIndicator
     * 0x4, dabIndicatorText 0x8, mediaRouterVisible 0x10. showUpdateButton and showToolbar have no
     * bit, so a notification for them returns false and those views refresh only when the view
     * model is replaced, _all is raised or everything is invalidated.
     */
    private boolean onChangeViewModel(RPCategoriesOnBoardingFragmentVM ViewModel, int fieldId) {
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
        else if (fieldId == BR.showDABIndicator) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.dabIndicatorText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.mediaRouterVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change notified during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when viewModel is null: false makes every optional view GONE, the
        // inset becomes 0 and the indicator text null.
        boolean viewModelShowUpdateButton = false;
        int viewModelTopNotchInset = 0;
        boolean viewModelShowToolbar = false;
        RPCategoriesOnBoardingFragmentVM viewModel = mViewModel;
        int viewModelMediaRouterVisibleViewVISIBLEViewGONE = 0;
        int viewModelShowDABIndicatorViewVISIBLEViewGONE = 0;
        boolean viewModelMediaRouterVisible = false;
        int viewModelShowUpdateButtonViewVISIBLEViewGONE = 0;
        int viewModelShowToolbarViewVISIBLEViewGONE = 0;
        boolean viewModelShowDABIndicator = false;
        java.lang.String viewModelDabIndicatorText = null;

        // 0x3f covers flags 0 to 5; if none is set, no view-model property is read.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x23 means view model, topNotchInset or invalidate-all. Example: a topNotchInset
            // notification leaves dirtyFlags at 0x2, which passes 0x3f and 0x23 but none of 0x21,
            // 0x31, 0x25 or 0x29, so only the padding is recomputed and applied.
            if ((dirtyFlags & 0x23L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.topNotchInset
                        viewModelTopNotchInset = viewModel.topNotchInset;
                    }
            }
            // 0x21 means view model or invalidate-all, the only ways showUpdateButton and
            // showToolbar are reread.
            if ((dirtyFlags & 0x21L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showUpdateButton
                    viewModelShowUpdateButton = viewModel.showUpdateButton;
                    // read viewModel.showToolbar
                    viewModelShowToolbar = viewModel.showToolbar;
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(viewModelShowUpdateButton) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(viewModelShowToolbar) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read viewModel.showUpdateButton ? View.VISIBLE : View.GONE
                    viewModelShowUpdateButtonViewVISIBLEViewGONE = ((viewModelShowUpdateButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.showToolbar ? View.VISIBLE : View.GONE
                    viewModelShowToolbarViewVISIBLEViewGONE = ((viewModelShowToolbar) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x31 adds the mediaRouterVisible bit to view model and invalidate-all.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mediaRouterVisible
                    viewModelMediaRouterVisible = viewModel.mediaRouterVisible;
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelMediaRouterVisible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read viewModel.mediaRouterVisible ? View.VISIBLE : View.GONE
                    viewModelMediaRouterVisibleViewVISIBLEViewGONE = ((viewModelMediaRouterVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x25 adds the showDABIndicator bit.
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showDABIndicator
                    viewModelShowDABIndicator = viewModel.showDABIndicator;
                }
                if((dirtyFlags & 0x25L) != 0) {
                    if(viewModelShowDABIndicator) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read viewModel.showDABIndicator ? View.VISIBLE : View.GONE
                    viewModelShowDABIndicatorViewVISIBLEViewGONE = ((viewModelShowDABIndicator) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x29 adds the dabIndicatorText bit.
            if ((dirtyFlags & 0x29L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.dabIndicatorText
                        viewModelDabIndicatorText = viewModel.dabIndicatorText;
                    }
            }
        }
        // Each apply block uses the same mask as its read block, so a view is touched only when
        // its value was just recomputed.
        if ((dirtyFlags & 0x21L) != 0) {

            // The AppBarLayout follows showToolbar, and the LinearLayout holding the update button
            // follows showUpdateButton.
            this.mboundView1.setVisibility(viewModelShowToolbarViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(viewModelShowUpdateButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            uk.co.eldavan.base.view.ContentFrame.setPaddingTop(this.mboundView2, viewModelTopNotchInset);
        }
        // Runs only after invalidateAll (flag 0x20): one-time setup of both click listeners, the
        // grey icon tint, the button background drawable and an empty toolbar title.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView4.setOnClickListener(mCallback57);
            RPDataBindingComponent.setImageIconColor(this.mboundView4, getColorFromResource(mboundView4, R.color.grey_3a));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView8.getContext(), R.drawable.rounded_rp_color_button_selector));
            this.mboundView8.setOnClickListener(mCallback58);
            this.toolBar.setTitle((CharSequence) null);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Shows or hides the whole included indicator layout through its root view.
            this.mboundView51.getRoot().setVisibility(viewModelShowDABIndicatorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.mboundView51.setIndicatorText(viewModelDabIndicatorText);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.mediaRouterButton.setVisibility(viewModelMediaRouterVisibleViewVISIBLEViewGONE);
        }
        // Runs the included binding after this one, so the indicator text set above reaches its
        // views in the same pass.
        executeBindingsOn(mboundView51);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                RPCategoriesOnBoardingFragmentVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.update();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                RPCategoriesOnBoardingFragmentVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.close();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.topNotchInset
        flag 2 (0x4L): viewModel.showDABIndicator
        flag 3 (0x8L): viewModel.dabIndicatorText
        flag 4 (0x10L): viewModel.mediaRouterVisible
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): viewModel.showUpdateButton ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.showUpdateButton ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.showToolbar ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.showToolbar ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.mediaRouterVisible ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.mediaRouterVisible ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.showDABIndicator ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.showDABIndicator ? View.VISIBLE : View.GONE
    flag mapping end*/
}
