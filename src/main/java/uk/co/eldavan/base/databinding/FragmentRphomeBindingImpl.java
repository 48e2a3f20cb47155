/*
 * Connects the home fragment layout to its view model and keeps the views in step with it. The
 * constructor casts the slots of a mapped view array into fields, attaches two click listeners and
 * marks everything dirty. Setters and observer callbacks (routed through onFieldChange by
 * registration slot) OR bits into mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock, reads only the values whose bits are set, re-points observers
 * at nested objects, pushes the values to views and then runs the two included bindings. Click
 * callbacks are dispatched by source id to the header section or the toolbar view model.
 */
package uk.co.eldavan.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.generated.callback.OnClickListener;
import uk.co.eldavan.base.view.ContentFrame;
import uk.co.eldavan.base.view.RPImageButton;

/**
 * Implements OnClickListener.Listener so that both listener objects call back into
 * _internalCallbackOnClick with their own source id (1 or 2).
 */
public class FragmentRphomeBindingImpl extends FragmentRphomeBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The binding array has 17 slots, indices 0 to 16. Slots 0 to 10 are bound views, 11 and
        // 12 are included bindings, and 13 to 16 are views found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Puts dab_service_indicator_layout inside the view in slot 6 and stores its binding in
        // slot 11, which the constructor reads as mboundView61.
        sIncludes.setIncludes(6, 
            new String[] {"dab_service_indicator_layout"},
            new int[] {11},
            new int[] { uk.co.eldavan.base.R.layout.dab_service_indicator_layout});
        // Puts section_home_header inside the view in slot 9 and stores its binding in slot 12,
        // which is handed to the superclass as homeHeaderPlayableItemsRow.
        sIncludes.setIncludes(9, 
            new String[] {"section_home_header"},
            new int[] {12},
            new int[] { uk.co.eldavan.base.R.layout.section_home_header});
        // Views that have ids but no expressions are placed in the remaining slots 13 to 16 so the
        // superclass can still hold them as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(uk.co.eldavan.base.R.id.lytAppBar, 13);
        sViewsWithIds.put(uk.co.eldavan.base.R.id.toolbar, 14);
        sViewsWithIds.put(uk.co.eldavan.base.R.id.imgBtnMore, 15);
        sViewsWithIds.put(uk.co.eldavan.base.R.id.tooltipContainer, 16);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final CollapsingToolbarLayout mboundView1;
    @NonNull
    private final ContentFrame mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    /**
     * Binding of the included indicator layout. executeBindings drives its root visibility and its
     * indicator text from the toolbar view model.
     */
    @Nullable
    private final DabServiceIndicatorLayoutBinding mboundView61;
    @NonNull
    private final RPImageButton mboundView7;
    @NonNull
    private final ContentFrame mboundView9;
    // listeners
    private final View.OnClickListener mCallback4;
    /**
     * mCallback4 (id 1) and mCallback5 (id 2) are attached to mboundView5 and mboundView7 only
     * during a pass that carries the full-invalidate bit.
     */
    private final View.OnClickListener mCallback5;

    public FragmentRphomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into a 17-slot array using the include and id
        // tables above. The private constructor then casts each slot to its type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentRphomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 6 matches registration slots 0 to 5, which onFieldChange
        // switches on. Slots 12, 15, 3, 2, 13, 8, 10, 14 and 16 become superclass fields.
        super(bindingComponent, root, 6
            , (uk.co.eldavan.base.databinding.SectionHomeHeaderBinding) bindings[12]
            , (com.renvolia.framework.view.AimTextView) bindings[15]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton) bindings[8]
            , (uk.co.eldavan.base.view.RPVerticalRecyclerView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            , (uk.co.eldavan.base.view.RPToolTipLayout) bindings[16]
            );
        // Links the included header binding to this one, so that its rebind requests go through
        // this binding.
        setContainedBinding(this.homeHeaderPlayableItemsRow);
        // Clears the marker tags the layout used so each view could be matched to its slot while
        // mapping.
        this.imgVwLogo.setTag(null);
        this.imgVwLogoColorBackground.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (uk.co.eldavan.base.view.ContentFrame) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView61 = (uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding) bindings[11];
        setContainedBinding(this.mboundView61);
        this.mboundView7 = (uk.co.eldavan.base.view.RPImageButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (uk.co.eldavan.base.view.ContentFrame) bindings[9];
        this.mboundView9.setTag(null);
        this.mediaRouterButton.setTag(null);
        this.recyclerView.setTag(null);
        // Stores this binding on the root view, so it can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        mCallback5 = new OnClickListener(this, 2);
        // Forces a full first pass. Bit 0x10000 is the only trigger for the one-time listener and
        // icon setup in executeBindings.
        invalidateAll();
    }

    /**
     * Assigns exactly 0x10000 rather than OR-ing it in. That replaces the all-ones starting value
     * of mDirtyFlags. Every test mask in executeBindings contains 0x10000, so one full pass runs
     * every branch, and both child bindings are invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        mboundView61.invalidateAll();
        homeHeaderPlayableItemsRow.invalidateAll();
        requestRebind();
    }

    /**
     * Reports work outstanding if this binding has any dirty bit, or if either included binding
     * has its own pending bindings. It checks in that order and stops at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView61.hasPendingBindings()) {
            return true;
        }
        if (homeHeaderPlayableItemsRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by the binding-resource id. Any id other than layoutManager or viewModel returns
     * false and changes nothing. A value of the wrong type makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.layoutManager == variableId) {
            setLayoutManager((uk.co.eldavan.base.view.RPWrappedLinearLayoutManager) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.fragment.homefragments.home.RPHomeFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The layout manager is not observed, so only this setter marks it. Bit 0x40 appears only in
     * mask 0x10040, so setting it reassigns the recycler view's layout manager and touches nothing
     * else.
     */
    public void setLayoutManager(@Nullable uk.co.eldavan.base.view.RPWrappedLinearLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }
    /**
     * Moves the slot-5 observer to the new view model before storing it, so later property changes
     * on it reach onChangeViewModel. Bit 0x20 is in every read mask, so all view-model values are
     * re-read on the next pass.
     */
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.fragment.homefragments.home.RPHomeFragmentVM ViewModel) {
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwards the owner to both included bindings, so they observe under the same lifecycle as
     * this one.
     */
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView61.setLifecycleOwner(lifecycleOwner);
        homeHeaderPlayableItemsRow.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 headerVM, 1 homeToolbarLayoutVM, 2
     * settingsVisible, 3 headerSectionVM, 4 homeHeaderPlayableItemsRow, 5 viewModel. A true result
     * means a bit was set and a rebind is needed. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHeaderSectionVMHeaderVM((uk.co.eldavan.base.viewmodel.view.RPHeaderVM) object, fieldId);
            case 1 :
                return onChangeViewModelHomeToolbarLayoutVM((uk.co.eldavan.base.viewmodel.view.RPHomeToolbarLayoutVM) object, fieldId);
            case 2 :
                return onChangeViewModelHomeToolbarLayoutVMSettingsVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelHeaderSectionVM((uk.co.eldavan.base.viewmodel.view.RPHomeHeaderSectionVM) object, fieldId);
            case 4 :
                return onChangeHomeHeaderPlayableItemsRow((uk.co.eldavan.base.databinding.SectionHomeHeaderBinding) object, fieldId);
            case 5 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.fragment.homefragments.home.RPHomeFragmentVM) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all sets the object's own bit (0x1), which re-reads all three logo values. A single
     * property sets a narrower bit. For example, imgViewLogoAlpha sets 0x100, which matches only
     * mask 0x10129, so only the logo alpha is re-read and applied.
     */
    private boolean onChangeViewModelHeaderSectionVMHeaderVM(uk.co.eldavan.base.viewmodel.view.RPHeaderVM ViewModelHeaderSectionVMHeaderVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.imgVwLogoColorBackgroundDrawable) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.imgViewLogoAlpha) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.imgVwLogoDrawable) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * BR._all sets 0x2, which re-reads the toolbar view model and everything under it.
     * showDABIndicator (0x400) only reaches mask 0x10422, the indicator's visibility.
     * dabIndicatorText (0x800) only reaches mask 0x10822, its text.
     */
    private boolean onChangeViewModelHomeToolbarLayoutVM(uk.co.eldavan.base.viewmodel.view.RPHomeToolbarLayoutVM ViewModelHomeToolbarLayoutVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.showDABIndicator) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.dabIndicatorText) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only BR._all is recognised here. Any change to the observable field sets 0x4, which falls in
     * mask 0x10026 and re-reads the settings button visibility.
     */
    private boolean onChangeViewModelHomeToolbarLayoutVMSettingsVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelHomeToolbarLayoutVMSettingsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * showMore sets 0x1000, which falls only in mask 0x11028, the visibility of the more row
     * mboundView5. A full change sets 0x8 and also re-reads headerVM.
     */
    private boolean onChangeViewModelHeaderSectionVM(uk.co.eldavan.base.viewmodel.view.RPHomeHeaderSectionVM ViewModelHeaderSectionVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.showMore) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeHeaderPlayableItemsRow(uk.co.eldavan.base.databinding.SectionHomeHeaderBinding HomeHeaderPlayableItemsRow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Replacing headerSectionVM or homeToolbarLayoutVM reuses the child object's own bit (0x8 or
     * 0x2). For example, a new headerSectionVM sets 0x8, which matches 0x103a9 and 0x11028. The
     * pass then re-reads the logo values and showMore, and moves the slot 3 and slot 0 observers
     * onto the new objects.
     */
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.fragment.homefragments.home.RPHomeFragmentVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.headerHeight) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.headerSectionVM) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.topNotchInset) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.homeToolbarLayoutVM) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.mediaRouterVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags under the lock. A change that arrives while views
        // are being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelHomeToolbarLayoutVMShowDABIndicator = false;
        boolean viewModelMediaRouterVisible = false;
        int viewModelMediaRouterVisibleViewVISIBLEViewGONE = 0;
        int viewModelTopNotchInset = 0;
        uk.co.eldavan.base.view.RPWrappedLinearLayoutManager layoutManager = mLayoutManager;
        boolean viewModelHeaderSectionVMShowMore = false;
        int viewModelHeaderSectionVMShowMoreViewVISIBLEViewGONE = 0;
        java.lang.String viewModelHomeToolbarLayoutVMDabIndicatorText = null;
        android.graphics.drawable.Drawable viewModelHeaderSectionVMHeaderVMImgVwLogoColorBackgroundDrawable = null;
        float viewModelHeaderSectionVMHeaderVMImgViewLogoAlpha = 0;
        uk.co.eldavan.base.viewmodel.view.RPHeaderVM viewModelHeaderSectionVMHeaderVM = null;
        uk.co.eldavan.base.viewmodel.view.RPHomeHeaderSectionVM viewModelHeaderSectionVM = null;
        int viewModelHomeToolbarLayoutVMShowDABIndicatorViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelHomeToolbarLayoutVMSettingsVisible = null;
        boolean viewModelHomeToolbarLayoutVMSettingsVisibleGet = false;
        uk.co.eldavan.base.viewmodel.view.RPHomeToolbarLayoutVM viewModelHomeToolbarLayoutVM = null;
        int viewModelHeaderHeight = 0;
        android.graphics.drawable.Drawable viewModelHeaderSectionVMHeaderVMImgVwLogoDrawable = null;
        uk.co.eldavan.base.viewmodel.fragment.homefragments.home.RPHomeFragmentVM viewModel = mViewModel;
        int viewModelHomeToolbarLayoutVMSettingsVisibleViewVISIBLEViewGONE = 0;

        // Mask 0x1ffaf holds every bit that needs a read from the view model. It leaves out 0x40
        // (the layout manager, taken straight from its field) and 0x10, so a pass with only those
        // bits skips every read.
        if ((dirtyFlags & 0x1ffafL) != 0) {

                // Mask 0x14020 covers full invalidate, viewModel and topNotchInset. With no view
                // model the inset stays 0, and the top margin of mboundView4 is set to 0.
                if ((dirtyFlags & 0x14020L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.topNotchInset
                            viewModelTopNotchInset = viewModel.topNotchInset;
                        }
                }
                // With a null view model the flag stays false, so the media route button is set to
                // GONE rather than left unchanged.
                if ((dirtyFlags & 0x18020L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.mediaRouterVisible
                            viewModelMediaRouterVisible = viewModel.mediaRouterVisible;
                        }
                    if((dirtyFlags & 0x18020L) != 0) {
                        if(viewModelMediaRouterVisible) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                        // read viewModel.mediaRouterVisible ? View.VISIBLE : View.GONE
                        viewModelMediaRouterVisibleViewVISIBLEViewGONE = ((viewModelMediaRouterVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Mask 0x12020 is invalidate, viewModel or headerHeight. With a null view model
                // the height is applied as 0.
                if ((dirtyFlags & 0x12020L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.headerHeight
                            viewModelHeaderHeight = viewModel.headerHeight;
                        }
                }
                // Enters if any toolbar-related bit (0x2, 0x4, 0x400, 0x800) is set, or viewModel,
                // or full invalidate.
                if ((dirtyFlags & 0x10c26L) != 0
                        || (dirtyFlags & 0x10026L) != 0
                        || (dirtyFlags & 0x10422L) != 0
                        || (dirtyFlags & 0x10822L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.homeToolbarLayoutVM
                            viewModelHomeToolbarLayoutVM = viewModel.homeToolbarLayoutVM;
                        }
                        // Moves the slot-1 observer onto the current toolbar view model. Passing
                        // null drops the old observer, so a removed toolbar model stops triggering
                        // rebinds.
                        updateRegistration(1, viewModelHomeToolbarLayoutVM);
                            // Mask 0x10422 covers the toolbar object, the view model and
                            // showDABIndicator. A missing toolbar model hides the indicator.
                            if ((dirtyFlags & 0x10422L) != 0) {
                                    if (viewModelHomeToolbarLayoutVM != null) {
                                        // read viewModel.homeToolbarLayoutVM.showDABIndicator
                                        viewModelHomeToolbarLayoutVMShowDABIndicator = viewModelHomeToolbarLayoutVM.showDABIndicator;
                                    }
                                if((dirtyFlags & 0x10422L) != 0) {
                                    if(viewModelHomeToolbarLayoutVMShowDABIndicator) {
                                            dirtyFlags |= 0x40000L;
                                    }
                                    else {
                                            dirtyFlags |= 0x20000L;
                                    }
                                }
                                    // read viewModel.homeToolbarLayoutVM.showDABIndicator ? View.VISIBLE : View.GONE
                                    viewModelHomeToolbarLayoutVMShowDABIndicatorViewVISIBLEViewGONE = ((viewModelHomeToolbarLayoutVMShowDABIndicator) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                            }
                            // Mask 0x10822: with no toolbar model the text becomes null and is
                            // still passed on to the indicator.
                            if ((dirtyFlags & 0x10822L) != 0) {
                                    if (viewModelHomeToolbarLayoutVM != null) {
                                        // read viewModel.homeToolbarLayoutVM.dabIndicatorText
                                        viewModelHomeToolbarLayoutVMDabIndicatorText = viewModelHomeToolbarLayoutVM.dabIndicatorText;
                                    }
                            }
                            if ((dirtyFlags & 0x10026L) != 0) {

                                    if (viewModelHomeToolbarLayoutVM != null) {
                                        // read viewModel.homeToolbarLayoutVM.settingsVisible
                                        viewModelHomeToolbarLayoutVMSettingsVisible = viewModelHomeToolbarLayoutVM.settingsVisible;
                                    }
                                // Observes the settingsVisible field itself in slot 2, so calling
                                // set on it later reaches
                                // onChangeViewModelHomeToolbarLayoutVMSettingsVisible.
                                updateRegistration(2, viewModelHomeToolbarLayoutVMSettingsVisible);


                                // safeUnbox turns a null Boolean into false. A field holding null
                                // therefore hides the settings button, the same as false.
                                if (viewModelHomeToolbarLayoutVMSettingsVisible != null) {
                                    // read viewModel.homeToolbarLayoutVM.settingsVisible.get()
                                    viewModelHomeToolbarLayoutVMSettingsVisibleGet = ViewDataBinding.safeUnbox(viewModelHomeToolbarLayoutVMSettingsVisible.get());
                                }
                            if((dirtyFlags & 0x10026L) != 0) {
                                if(viewModelHomeToolbarLayoutVMSettingsVisibleGet) {
                                        dirtyFlags |= 0x1000000L;
                                }
                                else {
                                        dirtyFlags |= 0x800000L;
                                }
                            }
                                // read viewModel.homeToolbarLayoutVM.settingsVisible.get() ? View.VISIBLE : View.GONE
                                viewModelHomeToolbarLayoutVMSettingsVisibleViewVISIBLEViewGONE = ((viewModelHomeToolbarLayoutVMSettingsVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                            }
                }
                // Enters for any header-related bit: headerVM (0x1), headerSectionVM (0x8), the
                // logo properties (0x80, 0x100, 0x200) or showMore (0x1000), plus viewModel or
                // full invalidate.
                if ((dirtyFlags & 0x113a9L) != 0
                        || (dirtyFlags & 0x103a9L) != 0
                        || (dirtyFlags & 0x11028L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.headerSectionVM
                            viewModelHeaderSectionVM = viewModel.headerSectionVM;
                        }
                        // Slot 3 tracks the current header section. This must run before the
                        // headerVM registration below, which is read from it.
                        updateRegistration(3, viewModelHeaderSectionVM);
                            if ((dirtyFlags & 0x103a9L) != 0) {

                                    if (viewModelHeaderSectionVM != null) {
                                        // read viewModel.headerSectionVM.headerVM
                                        viewModelHeaderSectionVMHeaderVM = viewModelHeaderSectionVM.headerVM;
                                    }
                                // Slot 0 follows headerVM from the current header section, so logo
                                // property changes arrive even after headerVM is replaced.
                                updateRegistration(0, viewModelHeaderSectionVMHeaderVM);
                                    // Mask 0x10129 is invalidate, headerVM, headerSectionVM,
                                    // viewModel or imgViewLogoAlpha. A missing headerVM leaves
                                    // alpha at 0, which makes the logo fully transparent.
                                    if ((dirtyFlags & 0x10129L) != 0) {
                                            if (viewModelHeaderSectionVMHeaderVM != null) {
                                                // read viewModel.headerSectionVM.headerVM.imgViewLogoAlpha
                                                viewModelHeaderSectionVMHeaderVMImgViewLogoAlpha = viewModelHeaderSectionVMHeaderVM.imgViewLogoAlpha;
                                            }
                                    }
                                    if ((dirtyFlags & 0x10229L) != 0) {
                                            if (viewModelHeaderSectionVMHeaderVM != null) {
                                                // read viewModel.headerSectionVM.headerVM.imgVwLogoDrawable
                                                viewModelHeaderSectionVMHeaderVMImgVwLogoDrawable = viewModelHeaderSectionVMHeaderVM.imgVwLogoDrawable;
                                            }
                                    }
                                    if ((dirtyFlags & 0x100a9L) != 0) {
                                            if (viewModelHeaderSectionVMHeaderVM != null) {
                                                // read viewModel.headerSectionVM.headerVM.imgVwLogoColorBackgroundDrawable
                                                viewModelHeaderSectionVMHeaderVMImgVwLogoColorBackgroundDrawable = viewModelHeaderSectionVMHeaderVM.imgVwLogoColorBackgroundDrawable;
                                            }
                                    }
                            }
                            // Mask 0x11028 re-reads showMore. A missing header section gives
                            // false, and the more row becomes GONE.
                            if ((dirtyFlags & 0x11028L) != 0) {
                                    if (viewModelHeaderSectionVM != null) {
                                        // read viewModel.headerSectionVM.showMore
                                        viewModelHeaderSectionVMShowMore = viewModelHeaderSectionVM.showMore;
                                    }
                                if((dirtyFlags & 0x11028L) != 0) {
                                    if(viewModelHeaderSectionVMShowMore) {
                                            dirtyFlags |= 0x100000L;
                                    }
                                    else {
                                            dirtyFlags |= 0x80000L;
                                    }
                                }
                                    // read viewModel.headerSectionVM.showMore ? View.VISIBLE : View.GONE
                                    viewModelHeaderSectionVMShowMoreViewVISIBLEViewGONE = ((viewModelHeaderSectionVMShowMore) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                            }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10028L) != 0) {
            // Mask 0x10028: the header binding is handed a new view model only when the header
            // section itself, the outer view model or everything changed. Changes to the header's
            // own properties do not trigger it.
            this.homeHeaderPlayableItemsRow.setViewModel(viewModelHeaderSectionVM);
        }
        if ((dirtyFlags & 0x10129L) != 0) {
            // View.setAlpha exists only from API level 11, so older builds skip the alpha.
            if (getBuildSdkInt() >= 11) {
                this.imgVwLogo.setAlpha(viewModelHeaderSectionVMHeaderVMImgViewLogoAlpha);
            }
        }
        if ((dirtyFlags & 0x10229L) != 0) {
            // Applies the logo drawable as the view's background through the standard adapter. A
            // null drawable is passed through as-is.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imgVwLogo, viewModelHeaderSectionVMHeaderVMImgVwLogoDrawable);
        }
        if ((dirtyFlags & 0x100a9L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imgVwLogoColorBackground, viewModelHeaderSectionVMHeaderVMImgVwLogoColorBackgroundDrawable);
        }
        if ((dirtyFlags & 0x12020L) != 0) {
            // Applies the header height to the collapsing toolbar through a static helper taken
            // from RPImageView.
            uk.co.eldavan.base.view.RPImageView.setLayoutHeight(this.mboundView1, viewModelHeaderHeight);
        }
        if ((dirtyFlags & 0x14020L) != 0) {
            // Sets the top margin of the content frame from the notch inset, 0 when there is no
            // view model.
            uk.co.eldavan.base.view.ContentFrame.setLayoutMarginTop(this.mboundView4, viewModelTopNotchInset);
        }
        // Bit 0x10000 is only set by invalidateAll, so these listeners, the white icon tint and
        // the fixed-size setting are applied once per full invalidation and not on every property
        // change.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.mboundView5.setOnClickListener(mCallback4);
            this.mboundView7.setOnClickListener(mCallback5);
            uk.co.eldavan.base.view.RPImageButton.setButtonIconColor(this.mboundView7, androidx.core.content.ContextCompat.getColor(getRoot().getContext(), android.R.color.white));
            uk.co.eldavan.base.view.RPVerticalRecyclerView.setIsFixedSize(this.recyclerView, false);
        }
        if ((dirtyFlags & 0x11028L) != 0) {
            this.mboundView5.setVisibility(viewModelHeaderSectionVMShowMoreViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10422L) != 0) {
            // Hides or shows the whole included indicator layout by way of its root view.
            this.mboundView61.getRoot().setVisibility(viewModelHomeToolbarLayoutVMShowDABIndicatorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10822L) != 0) {
            this.mboundView61.setIndicatorText(viewModelHomeToolbarLayoutVMDabIndicatorText);
        }
        if ((dirtyFlags & 0x10026L) != 0) {
            this.mboundView7.setVisibility(viewModelHomeToolbarLayoutVMSettingsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            this.mediaRouterButton.setVisibility(viewModelMediaRouterVisibleViewVISIBLEViewGONE);
        }
        // Uses the value copied from mLayoutManager at the start of the pass. A null layout
        // manager is passed straight to the recycler view.
        if ((dirtyFlags & 0x10040L) != 0) {
            this.recyclerView.setLayoutManager(layoutManager);
        }
        // The children run after this binding has pushed its values. The header binding therefore
        // sees the view model set above within the same pass.
        executeBindingsOn(mboundView61);
        executeBindingsOn(homeHeaderPlayableItemsRow);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel.headerSectionVM != null
        boolean viewModelHeaderSectionVMJavaLangObjectNull = false;
        // viewModel
        uk.co.eldavan.base.viewmodel.fragment.homefragments.home.RPHomeFragmentVM viewModel = mViewModel;
        // viewModel.headerSectionVM
        uk.co.eldavan.base.viewmodel.view.RPHomeHeaderSectionVM viewModelHeaderSectionVM = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.homeToolbarLayoutVM
        uk.co.eldavan.base.viewmodel.view.RPHomeToolbarLayoutVM viewModelHomeToolbarLayoutVM = null;
        // viewModel.homeToolbarLayoutVM != null
        boolean viewModelHomeToolbarLayoutVMJavaLangObjectNull = false;



        // Id 1 comes from mCallback4 on the more row and calls onMoreSelected. Id 2 comes from
        // mCallback5 on the settings button and calls loadSettingsPage. A null view model or child
        // model makes the click do nothing, and other ids are ignored.
        switch(sourceId) {
            case 1: {
                // viewModel != null

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.headerSectionVM

                        viewModelHeaderSectionVM = viewModel.headerSectionVM;
                            // viewModel.headerSectionVM != null

                            viewModelHeaderSectionVMJavaLangObjectNull = (viewModelHeaderSectionVM) != (null);
                    if (viewModelHeaderSectionVMJavaLangObjectNull) {

                        viewModelHeaderSectionVM.onMoreSelected();
                    }
                }
                break;
            }
            case 2: {
                // viewModel != null

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.homeToolbarLayoutVM

                        viewModelHomeToolbarLayoutVM = viewModel.homeToolbarLayoutVM;
                            // viewModel.homeToolbarLayoutVM != null

                            viewModelHomeToolbarLayoutVMJavaLangObjectNull = (viewModelHomeToolbarLayoutVM) != (null);
                    if (viewModelHomeToolbarLayoutVMJavaLangObjectNull) {

                        viewModelHomeToolbarLayoutVM.loadSettingsPage();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.headerSectionVM.headerVM
        flag 1 (0x2L): viewModel.homeToolbarLayoutVM
        flag 2 (0x4L): viewModel.homeToolbarLayoutVM.settingsVisible
        flag 3 (0x8L): viewModel.headerSectionVM
        flag 4 (0x10L): homeHeaderPlayableItemsRow
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): layoutManager
        flag 7 (0x80L): viewModel.headerSectionVM.headerVM.imgVwLogoColorBackgroundDrawable
        flag 8 (0x100L): viewModel.headerSectionVM.headerVM.imgViewLogoAlpha
        flag 9 (0x200L): viewModel.headerSectionVM.headerVM.imgVwLogoDrawable
        flag 10 (0x400L): viewModel.homeToolbarLayoutVM.showDABIndicator
        flag 11 (0x800L): viewModel.homeToolbarLayoutVM.dabIndicatorText
        flag 12 (0x1000L): viewModel.headerSectionVM.showMore
        flag 13 (0x2000L): viewModel.headerHeight
        flag 14 (0x4000L): viewModel.topNotchInset
        flag 15 (0x8000L): viewModel.mediaRouterVisible
        flag 16 (0x10000L): null
        flag 17 (0x20000L): viewModel.homeToolbarLayoutVM.showDABIndicator ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): viewModel.homeToolbarLayoutVM.showDABIndicator ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): viewModel.headerSectionVM.showMore ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): viewModel.headerSectionVM.showMore ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): viewModel.mediaRouterVisible ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): viewModel.mediaRouterVisible ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): viewModel.homeToolbarLayoutVM.settingsVisible.get() ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): viewModel.homeToolbarLayoutVM.settingsVisible.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
