/*
 * Binds the views of a station screen layout to an RPStationFragmentVM and sends clicks back to it
 * and to its header item view model. setViewModel and the onChange handlers record what changed as
 * bits in mDirtyFlags, always under this binding's own lock, and ask for a rebind. executeBindings
 * later takes and clears those bits, reads only the view-model values whose bits are set, and
 * writes them to the views and to two included bindings. Objects nested in the view model are
 * observed again during each pass through updateRegistration, so their later changes arrive in
 * onFieldChange by slot number. Five click listeners are created once in the constructor with ids
 * 1 to 5, and each calls _internalCallbackOnClick, which reads the current view model at click
 * time.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that each of the five listeners built in the constructor
 * calls back into _internalCallbackOnClick with its own fixed source id.
 */
public class FragmentRpstationBindingImpl extends FragmentRpstationBinding implements OnClickListener.Listener {

    /**
     * Describes the two included layouts for mapBindings: the view in slot 5 holds the station
     * header include, which is stored in slot 16, and the view in slot 9 holds the DAB indicator
     * include, which is stored in slot 17.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 21 slots split into 0 to 15 for tagged views, 16 and 17 for the two includes, and 18
        // to 20 for views found by id alone; the same count is passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(5, 
            new String[] {"playable_item_style_station_header"},
            new int[] {16},
            new int[] {R.layout.playable_item_style_station_header});
        sIncludes.setIncludes(9, 
            new String[] {"dab_service_indicator_layout"},
            new int[] {17},
            new int[] {R.layout.dab_service_indicator_layout});
        // Views with no binding expression are found by id and given slots 18, 19 and 20, which
        // the private constructor passes to the superclass without further setup.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 18);
        sViewsWithIds.put(R.id.lytContentFrame, 19);
        sViewsWithIds.put(R.id.tooltipContainerActivityLevel, 20);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Its visibility follows scheduleAvailable: VISIBLE when true, GONE otherwise.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView10;
    /**
     * Gets the click listener with id 2, which calls showSchedule on the view model.
     */
    @NonNull
    private final android.widget.ImageView mboundView11;
    /**
     * Shows the filled or outlined heart for the header item's favourite state; its click, id 3,
     * calls addRemoveFavourite.
     */
    @NonNull
    private final uk.co.eldavan.base.view.RPFloatingActionButton mboundView13;
    /**
     * Gets the click listener with id 5, which calls onShare on the header item view model.
     */
    @NonNull
    private final uk.co.eldavan.base.view.RPFloatingActionButton mboundView15;
    /**
     * Its top margin tracks topNotchInset, the same value that is applied to toolBar.
     */
    @NonNull
    private final uk.co.eldavan.base.view.ContentFrame mboundView4;
    /**
     * Parent of the station header include; its alpha tracks headerStationInfoAlpha.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Tinted white once, and its click, id 1, calls close on the view model.
     */
    @NonNull
    private final android.widget.ImageView mboundView8;
    /**
     * Parent of the DAB indicator include held in mboundView91.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * Included DAB indicator binding; its root visibility and its indicator text come from the
     * view model. This class invalidates it, checks it for pending work, gives it the lifecycle
     * owner and executes it together with itself.
     */
    @NonNull
    private final uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding mboundView91;
    // listeners
    private final android.view.View.OnClickListener mCallback132;
    private final android.view.View.OnClickListener mCallback129;
    private final android.view.View.OnClickListener mCallback133;
    private final android.view.View.OnClickListener mCallback130;
    private final android.view.View.OnClickListener mCallback131;

    /**
     * mapBindings walks the inflated root once and fills a 21-slot array from the view tags, the
     * include table and the id table; the private constructor then takes every view out of that
     * array by index.
     */
    public FragmentRpstationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The steps run in a fixed order: the superclass gets its views first, then tags are cleared
     * and includes registered, then the listeners are built. invalidateAll comes last so the first
     * pass finds every field set, including the listeners it attaches.
     */
    private FragmentRpstationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, ids 0 to 5, that updateRegistration uses and
        // onFieldChange dispatches on.
        super(bindingComponent, root, 6
            , (uk.co.eldavan.base.view.RPFloatingActionButton) bindings[14]
            , (android.widget.FrameLayout) bindings[18]
            , (uk.co.eldavan.base.view.HeaderBottomImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (uk.co.eldavan.base.databinding.PlayableItemStyleStationHeaderBinding) bindings[16]
            , (uk.co.eldavan.base.view.RPAppBarLayout) bindings[1]
            , (uk.co.eldavan.base.view.ContentFrame) bindings[19]
            , (android.widget.FrameLayout) bindings[3]
            , (uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton) bindings[12]
            , (uk.co.eldavan.base.view.RPToolBar) bindings[7]
            , (uk.co.eldavan.base.view.RPToolTipLayout) bindings[20]
            );
        // Clears the layout tag that let mapBindings find this view, now that the view is held in
        // a field.
        this.fab.setTag(null);
        this.headerBottomDrawable.setTag(null);
        this.imgVwLogoColorBackground.setTag(null);
        // The header include is registered as a contained binding instead of having a tag cleared;
        // from here on this class drives it directly in invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings.
        setContainedBinding(this.itemLyt);
        this.ltAppBar.setTag(null);
        this.lytOverlay.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (uk.co.eldavan.base.view.RPFloatingActionButton) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (uk.co.eldavan.base.view.RPFloatingActionButton) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView4 = (uk.co.eldavan.base.view.ContentFrame) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView91 = (uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding) bindings[17];
        // The DAB include is registered the same way as the header include and is driven alongside
        // it.
        setContainedBinding(this.mboundView91);
        this.mediaRouterButton.setTag(null);
        this.toolBar.setTag(null);
        // Tags the root view with this binding so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback132 = new OnClickListener(this, 4);
        mCallback129 = new OnClickListener(this, 1);
        mCallback133 = new OnClickListener(this, 5);
        mCallback130 = new OnClickListener(this, 2);
        mCallback131 = new OnClickListener(this, 3);
        // Sets flag 23 and schedules the first pass, which applies every binding, including the
        // one-time setup block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this monitor: here, in hasPendingBindings, in
        // every onChange handler and at the start of executeBindings.
        synchronized(this) {
                // Overwrites rather than ORs, so when the constructor calls this method the
                // all-ones starting value of mDirtyFlags is replaced by this single bit.
                mDirtyFlags = 0x800000L;
        }
        itemLyt.invalidateAll();
        mboundView91.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemLyt.hasPendingBindings()) {
            return true;
        }
        if (mboundView91.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.fragment.station.RPStationFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.fragment.station.RPStationFragmentVM ViewModel) {
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners observing this binding itself that its viewModel variable changed,
        // before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemLyt.setLifecycleOwner(lifecycleOwner);
        mboundView91.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHeaderPlayableItemVMIsFavourite((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPlayBar((uk.co.eldavan.base.viewmodel.view.RPPlayBarVM) object, fieldId);
            case 2 :
                return onChangeViewModelHeaderVM((uk.co.eldavan.base.viewmodel.view.RPHeaderVM) object, fieldId);
            case 3 :
                return onChangeItemLyt((uk.co.eldavan.base.databinding.PlayableItemStyleStationHeaderBinding) object, fieldId);
            case 4 :
                return onChangeViewModelHeaderPlayableItemVM((uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM) object, fieldId);
            case 5 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.fragment.station.RPStationFragmentVM) object, fieldId);
        }
        return false;
    }
    /**
     * An ObservableField reports its value changes with BR._all, so that id alone sets flag 0 and
     * re-evaluates the heart icon.
     */
    private boolean onChangeViewModelHeaderPlayableItemVMIsFavourite(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelHeaderPlayableItemVMIsFavourite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change sets flag 1; currentService and playButton set flags 6 and 7. All
     * three lie in mask 0x8040e2, so each one re-runs the setPlayButton call on fab; other
     * property ids are ignored.
     */
    private boolean onChangeViewModelPlayBar(uk.co.eldavan.base.viewmodel.view.RPPlayBarVM ViewModelPlayBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.currentService) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.playButton) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 2 for a whole-object change and flag 8 for imgVwLogoColorBackgroundDrawable. Both
     * lie in mask 0x800124, which reads headerVM again and reapplies the background of
     * imgVwLogoColorBackground.
     */
    private boolean onChangeViewModelHeaderVM(uk.co.eldavan.base.viewmodel.view.RPHeaderVM ViewModelHeaderVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.imgVwLogoColorBackgroundDrawable) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 3, which no mask in executeBindings tests, so a pass caused only by this change
     * reads nothing from the view model and only executes the includes.
     */
    private boolean onChangeItemLyt(uk.co.eldavan.base.databinding.PlayableItemStyleStationHeaderBinding ItemLyt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 4. The next pass reads the header item again, registers it and its isFavourite
     * field again, and passes the item to itemLyt.
     */
    private boolean onChangeViewModelHeaderPlayableItemVM(uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM ViewModelHeaderPlayableItemVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Gives each view-model property its own flag, except headerVM and headerPlayableItemVM. Those
     * reuse flags 2 and 4, the flags the nested objects set for their own whole-object changes, so
     * replacing a nested object and changing it take the same path. Example: BR.topNotchInset sets
     * 0x1000, which is in mask 0x801020, so the next pass reads topNotchInset again and reapplies
     * the top margins of mboundView4 and toolBar.
     */
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.fragment.station.RPStationFragmentVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.headerHeight) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.headerOffsetChangeListener) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.headerVM) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.headerBackgroundScale) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.topNotchInset) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.headerStationInfoAlpha) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.headerPlayableItemVM) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.service) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.imageLoadCallback) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.showSmallStationLogo) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.bottomHeaderHeight) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.usingCustomWebUrl) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.scheduleAvailable) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.showDABIndicator) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.dabIndicatorText) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.mediaRouterVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change that arrives during the
        // pass sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelHeaderPlayableItemVMIsFavourite = null;
        boolean viewModelShowSmallStationLogo = false;
        float viewModelHeaderBackgroundScale = 0;
        boolean viewModelUsingCustomWebUrl = false;
        uk.co.eldavan.base.viewmodel.view.RPPlayBarVM viewModelPlayBar = null;
        uk.co.eldavan.base.model.Services.Service viewModelPlayBarCurrentService = null;
        uk.co.eldavan.base.viewmodel.view.RPHeaderVM viewModelHeaderVM = null;
        uk.co.eldavan.base.viewmodel.fragment.station.RPStationFragmentVM viewModel = mViewModel;
        float viewModelHeaderStationInfoAlpha = 0;
        boolean viewModelShowDABIndicator = false;
        float viewModelBottomHeaderHeight = 0;
        uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModelHeaderPlayableItemVM = null;
        uk.co.eldavan.base.view.RPAppBarLayout.OffsetChangeListener viewModelHeaderOffsetChangeListener = null;
        uk.co.eldavan.base.viewmodel.view.RPPlayBarVM.PlayButton viewModelPlayBarPlayButton = null;
        int viewModelScheduleAvailableViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable viewModelHeaderPlayableItemVMIsFavouriteViewDrawableViewModelHeaderPlayableItemVMIsFavouriteViewHeart = null;
        java.lang.String viewModelDabIndicatorText = null;
        uk.co.eldavan.base.model.Services.Service viewModelService = null;
        android.graphics.drawable.Drawable viewModelImgVwLogoColorBackgroundDrawable = null;
        boolean viewModelMediaRouterVisible = false;
        int viewModelShowDABIndicatorViewVISIBLEViewGONE = 0;
        int viewModelTopNotchInset = 0;
        int headerHeight = 0;
        boolean viewModelHeaderPlayableItemVMIsFavouriteIsFavourite = false;
        int viewModelHeaderPlayableItemVMIsFavouriteViewModelHeaderPlayableItemVMIsFavouriteViewHeart = 0;
        java.lang.String viewModelServiceImageUrl = null;
        int viewModelUsingCustomWebUrlViewGONEViewVISIBLE = 0;
        boolean viewModelScheduleAvailable = false;
        uk.co.eldavan.base.utils.RPDataBindingComponent.ImageLoadCallback viewModelImageLoadCallback = null;
        int viewModelMediaRouterVisibleViewVISIBLEViewGONE = 0;



        // 0xfffff7 is flags 0 to 23 except flag 3, so when the header include is the only one that
        // reported a change, all reads are skipped.
        if ((dirtyFlags & 0xfffff7L) != 0) {



                // 0x8040e2 is flags 1, 5, 6, 7, 14 and 23. Example: a new currentService sets
                // 0x40, so this block reads playBar and service and then both play-bar fields, and
                // the write block with the same mask hands all three values to setPlayButton.
                if ((dirtyFlags & 0x8040e2L) != 0) {
                        // read viewModel != null ? viewModel.playBar : null
                        viewModelPlayBar = (viewModel) != null ? viewModel.playBar : null;
                        // read viewModel != null ? viewModel.service : null
                        viewModelService = (viewModel) != null ? viewModel.service : null;


                        // Points slot 1 at the current play bar, or clears it when null, so later
                        // play-bar property changes arrive in onChangeViewModelPlayBar.
                        updateRegistration(1, viewModelPlayBar);

                        if (viewModelPlayBar != null) {
                                // read viewModel.playBar.playButton
                                viewModelPlayBarPlayButton = viewModelPlayBar.playButton;
                                // read viewModel.playBar.currentService
                                viewModelPlayBarCurrentService = viewModelPlayBar.currentService;
                        }
                }
                // viewModelService was loaded by the block above. Its mask 0x8040e2 contains every
                // bit of 0x804020, so service is always read before this block runs.
                if ((dirtyFlags & 0x804020L) != 0) {

                        if (viewModelService != null) {
                                // read viewModel.service.imageUrl
                                viewModelServiceImageUrl = viewModelService.getImageUrl();
                        }
                }
                // Flags 5, 15 and 23: the view model, imageLoadCallback and the full refresh.
                if ((dirtyFlags & 0x808020L) != 0) {

                        if (viewModel != null) {
                                // read viewModel.imageLoadCallback
                                viewModelImageLoadCallback = viewModel.imageLoadCallback;
                        }
                }
                // Flags 5, 21 and 23 guard the DAB indicator text.
                if ((dirtyFlags & 0xa00020L) != 0) {

                        if (viewModel != null) {
                                // read viewModel.dabIndicatorText
                                viewModelDabIndicatorText = viewModel.dabIndicatorText;
                        }
                }
                // Flags 5, 19 and 23. With a null view model scheduleAvailable stays false, so
                // mboundView10 becomes GONE.
                if ((dirtyFlags & 0x880020L) != 0) {

                        if (viewModel != null) {
                                // read viewModel.scheduleAvailable
                                viewModelScheduleAvailable = viewModel.scheduleAvailable;
                        }
                    if((dirtyFlags & 0x880020L) != 0) {
                        if(viewModelScheduleAvailable) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }


                        // read viewModel.scheduleAvailable ? View.VISIBLE : View.GONE
                        viewModelScheduleAvailableViewVISIBLEViewGONE = ((viewModelScheduleAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Flags 2, 5, 8 and 23: the header view model, the view model, the background
                // drawable and the full refresh. Slot 2 is then pointed at the current headerVM so
                // its property changes keep arriving.
                if ((dirtyFlags & 0x800124L) != 0) {

                        if (viewModel != null) {
                                // read viewModel.headerVM
                                viewModelHeaderVM = viewModel.headerVM;
                        }


                        updateRegistration(2, viewModelHeaderVM);

                        if (viewModelHeaderVM != null) {
                                // read viewModel.headerVM.imgVwLogoColorBackgroundDrawable
                                viewModelImgVwLogoColorBackgroundDrawable = viewModelHeaderVM.imgVwLogoColorBackgroundDrawable;
                        }
                }
                // Flags 5, 20 and 23. True gives VISIBLE; false, which includes a null view model,
                // gives GONE for the DAB include's root.
                if ((dirtyFlags & 0x900020L) != 0) {

                        if (viewModel != null) {
                                // read viewModel.showDABIndicator
                                viewModelShowDABIndicator = viewModel.showDABIndicator;
                        }
                    if((dirtyFlags & 0x900020L) != 0) {
                        if(viewModelShowDABIndicator) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }


                        // read viewModel.showDABIndicator ? View.VISIBLE : View.GONE
                        viewModelShowDABIndicatorViewVISIBLEViewGONE = ((viewModelShowDABIndicator) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Flags 0, 4, 5 and 23. The header item is registered again in slot 4 and its
                // isFavourite field in slot 0, so a favourite toggle reaches this binding even
                // after either object is replaced.
                if ((dirtyFlags & 0x800031L) != 0) {

                        if (viewModel != null) {
                                // read viewModel.headerPlayableItemVM
                                viewModelHeaderPlayableItemVM = viewModel.headerPlayableItemVM;
                        }


                        updateRegistration(4, viewModelHeaderPlayableItemVM);

                        if (viewModelHeaderPlayableItemVM != null) {
                                // read viewModel.headerPlayableItemVM.isFavourite()
                                viewModelHeaderPlayableItemVMIsFavourite = viewModelHeaderPlayableItemVM.isFavourite();
                        }


                        updateRegistration(0, viewModelHeaderPlayableItemVMIsFavourite);


                        // read ViewModel.headerPlayableItemVM.isFavourite.get()
                        viewModelHeaderPlayableItemVMIsFavouriteIsFavourite = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHeaderPlayableItemVMIsFavourite != null ? viewModelHeaderPlayableItemVMIsFavourite.get() : null);
                    if((dirtyFlags & 0x800031L) != 0) {
                        if(viewModelHeaderPlayableItemVMIsFavouriteIsFavourite) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                        }
                    }


                        // read ViewModel.headerPlayableItemVM.isFavourite.get() ? @drawable/rp_heartfull_red : @drawable/rp_heartsurround_black
                        viewModelHeaderPlayableItemVMIsFavouriteViewModelHeaderPlayableItemVMIsFavouriteViewHeart = ((viewModelHeaderPlayableItemVMIsFavouriteIsFavourite) ? (R.drawable.rp_heartfull_red) : (R.drawable.rp_heartsurround_black));
                        // read  AppCompatResources.getDrawable(mboundView13.getContext(), ViewModel.headerPlayableItemVM.isFavourite.get() ? @drawable/rp_heartfull_red : @drawable/rp_heartsurround_black)
                        viewModelHeaderPlayableItemVMIsFavouriteViewDrawableViewModelHeaderPlayableItemVMIsFavouriteViewHeart = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView13.getContext(), viewModelHeaderPlayableItemVMIsFavouriteViewModelHeaderPlayableItemVMIsFavouriteViewHeart);
                }
                // Flags 5, 18 and 23. The mapping is inverted: true hides headerBottomDrawable
                // with GONE and false shows it.
                if ((dirtyFlags & 0x840020L) != 0) {

                        if (viewModel != null) {
                                // read viewModel.usingCustomWebUrl
                                viewModelUsingCustomWebUrl = viewModel.usingCustomWebUrl;
                        }
                    if((dirtyFlags & 0x840020L) != 0) {
                        if(viewModelUsingCustomWebUrl) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }


                        // read viewModel.usingCustomWebUrl ? View.GONE : View.VISIBLE
                        viewModelUsingCustomWebUrlViewGONEViewVISIBLE = ((viewModelUsingCustomWebUrl) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // Flags 5, 17 and 23; the float stays 0 when there is no view model.
                if ((dirtyFlags & 0x820020L) != 0) {

                        if (viewModel != null) {
                                // read viewModel.bottomHeaderHeight
                                viewModelBottomHeaderHeight = viewModel.bottomHeaderHeight;
                        }


                }
                // Flags 5, 12 and 23; this one inset feeds two margins in the write phase.
                if ((dirtyFlags & 0x801020L) != 0) {

                        if (viewModel != null) {
                                // read viewModel.topNotchInset
                                viewModelTopNotchInset = viewModel.topNotchInset;
                        }


                }
                // Flags 5, 22 and 23; true shows mediaRouterButton and false hides it with GONE.
                if ((dirtyFlags & 0xc00020L) != 0) {

                        if (viewModel != null) {
                                // read viewModel.mediaRouterVisible
                                viewModelMediaRouterVisible = viewModel.mediaRouterVisible;
                        }
                    if((dirtyFlags & 0xc00020L) != 0) {
                        if(viewModelMediaRouterVisible) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                    }


                        // read viewModel.mediaRouterVisible ? View.VISIBLE : View.GONE
                        viewModelMediaRouterVisibleViewVISIBLEViewGONE = ((viewModelMediaRouterVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Flags 5, 11 and 23. With no view model the scale stays 0, which shrinks both
                // scaled views to nothing.
                if ((dirtyFlags & 0x800820L) != 0) {

                        if (viewModel != null) {
                                // read viewModel.headerBackgroundScale
                                viewModelHeaderBackgroundScale = viewModel.headerBackgroundScale;
                        }


                }
                // Flags 5, 9 and 23; the int read here sizes ltAppBar.
                if ((dirtyFlags & 0x800220L) != 0) {

                        if (viewModel != null) {
                                // read viewModel.headerHeight
                                headerHeight = viewModel.headerHeight;
                        }


                }
                // Flags 5, 13 and 23; a 0 from a null view model makes mboundView5 fully
                // transparent.
                if ((dirtyFlags & 0x802020L) != 0) {

                        if (viewModel != null) {
                                // read viewModel.headerStationInfoAlpha
                                viewModelHeaderStationInfoAlpha = viewModel.headerStationInfoAlpha;
                        }


                }
                // Flags 5, 16 and 23; the value is passed to itemLyt through setShowSmallIcon.
                if ((dirtyFlags & 0x810020L) != 0) {

                        if (viewModel != null) {
                                // read viewModel.showSmallStationLogo
                                viewModelShowSmallStationLogo = viewModel.showSmallStationLogo;
                        }


                }
                // Flags 5, 10 and 23; a null listener is passed on as null.
                if ((dirtyFlags & 0x800420L) != 0) {

                        if (viewModel != null) {
                                // read viewModel.headerOffsetChangeListener
                                viewModelHeaderOffsetChangeListener = viewModel.headerOffsetChangeListener;
                        }


                }
        }
        // batch finished

        if ((dirtyFlags & 0x800000L) != 0) {
            // api target 1

            this.fab.setOnClickListener(mCallback132);
            // This block runs only when flag 23 is set, that is on the first pass and after
            // invalidateAll, and never on an ordinary property change. It attaches all five click
            // listeners, sets the icon colours, asks the header include for a 600 by 600 image and
            // clears the toolbar title.
            uk.co.eldavan.base.view.HeaderBottomImageView.setImageIconColor(this.headerBottomDrawable, getColorFromResource(this.headerBottomDrawable, R.color.background));
            this.itemLyt.setRequiredImageWidth(600);
            this.itemLyt.setRequiredImageHeight(600);
            // Click ids: mboundView11 gets 2 (showSchedule), mboundView13 gets 3
            // (addRemoveFavourite), mboundView15 gets 5 (onShare) and mboundView8 gets 1 (close);
            // fab received 4 (togglePlayback) above.
            this.mboundView11.setOnClickListener(mCallback130);
            this.mboundView13.setOnClickListener(mCallback131);
            this.mboundView15.setOnClickListener(mCallback133);
            this.mboundView8.setOnClickListener(mCallback129);
            // The white colour is read from the framework resources through the root view's
            // context.
            uk.co.eldavan.base.utils.RPDataBindingComponent.setImageIconColor(this.mboundView8, getRoot().getContext().getResources().getColor(android.R.color.white));
            this.toolBar.setTitle((java.lang.CharSequence) null);
        }
        // All three values go in one call whenever any of flags 1, 5, 6, 7, 14 or 23 is set; each
        // may be null when the view model or play bar is absent.
        if ((dirtyFlags & 0x8040e2L) != 0) {
            // api target 1

            uk.co.eldavan.base.view.RPFloatingActionButton.setPlayButton(this.fab, viewModelPlayBarPlayButton, viewModelService, viewModelPlayBarCurrentService);
        }
        if ((dirtyFlags & 0x820020L) != 0) {
            // api target 1

            uk.co.eldavan.base.view.HeaderBottomImageView.setLayoutHeight(this.headerBottomDrawable, viewModelBottomHeaderHeight);
        }
        if ((dirtyFlags & 0x840020L) != 0) {
            // api target 1

            this.headerBottomDrawable.setVisibility(viewModelUsingCustomWebUrlViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x800124L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imgVwLogoColorBackground, viewModelImgVwLogoColorBackgroundDrawable);
        }
        // setScaleX and setScaleY exist from API 11, hence the SDK check. Both views get the same
        // factor on both axes; a scale of 1.2 enlarges each by 20 percent around its pivot.
        if ((dirtyFlags & 0x800820L) != 0) {
            // api target 11
        if (getBuildSdkInt() >= 11) {

            this.imgVwLogoColorBackground.setScaleX(viewModelHeaderBackgroundScale);
            this.imgVwLogoColorBackground.setScaleY(viewModelHeaderBackgroundScale);
            this.lytOverlay.setScaleX(viewModelHeaderBackgroundScale);
            this.lytOverlay.setScaleY(viewModelHeaderBackgroundScale);
        }
        }
        // Uses 0x800030, without flag 0: a favourite toggle changes only the heart icon, not which
        // item view model the include gets.
        if ((dirtyFlags & 0x800030L) != 0) {
            // api target 1

            this.itemLyt.setViewModel(viewModelHeaderPlayableItemVM);
        }
        // Only a new view model or a full refresh passes the station view model to the include.
        if ((dirtyFlags & 0x800020L) != 0) {
            // api target 1

            this.itemLyt.setStationViewModel(viewModel);
        }
        // The include's fallback URL is the service image URL, which is null when there is no view
        // model or no service.
        if ((dirtyFlags & 0x804020L) != 0) {
            // api target 1

            this.itemLyt.setFallbackUrl(viewModelServiceImageUrl);
        }
        if ((dirtyFlags & 0x808020L) != 0) {
            // api target 1

            this.itemLyt.setImageLoadCallback(viewModelImageLoadCallback);
        }
        if ((dirtyFlags & 0x810020L) != 0) {
            // api target 1

            this.itemLyt.setShowSmallIcon(viewModelShowSmallStationLogo);
        }
        // headerHeight, an int, is written onto ltAppBar through RPImageView.setLayoutHeight.
        if ((dirtyFlags & 0x800220L) != 0) {
            // api target 1

            uk.co.eldavan.base.view.RPImageView.setLayoutHeight(this.ltAppBar, headerHeight);
        }
        // Hands the current headerOffsetChangeListener to ltAppBar, possibly as null.
        if ((dirtyFlags & 0x800420L) != 0) {
            // api target 1

            uk.co.eldavan.base.view.RPAppBarLayout.setOnOffsetChangedListener(this.ltAppBar, viewModelHeaderOffsetChangeListener);
        }
        if ((dirtyFlags & 0x880020L) != 0) {
            // api target 1

            this.mboundView10.setVisibility(viewModelScheduleAvailableViewVISIBLEViewGONE);
        }
        // The mask matches the read block 0x800031, so the heart drawable is reapplied when the
        // favourite state, the header item or the view model changes.
        if ((dirtyFlags & 0x800031L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView13, viewModelHeaderPlayableItemVMIsFavouriteViewDrawableViewModelHeaderPlayableItemVMIsFavouriteViewHeart);
        }
        // The same topNotchInset becomes the top margin of both mboundView4 and toolBar.
        if ((dirtyFlags & 0x801020L) != 0) {
            // api target 1

            uk.co.eldavan.base.view.ContentFrame.setLayoutMarginTop(this.mboundView4, viewModelTopNotchInset);
            uk.co.eldavan.base.view.RPToolBar.setLayoutMarginTop(this.toolBar, viewModelTopNotchInset);
        }
        // setAlpha also needs API 11, so it is guarded the same way as the scaling.
        if ((dirtyFlags & 0x802020L) != 0) {
            // api target 11
        if (getBuildSdkInt() >= 11) {

            this.mboundView5.setAlpha(viewModelHeaderStationInfoAlpha);
        }
        }
        // Visibility is set on the include's root view, because the include binding is not itself
        // a View.
        if ((dirtyFlags & 0x900020L) != 0) {
            // api target 1

            this.mboundView91.getRoot().setVisibility(viewModelShowDABIndicatorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa00020L) != 0) {
            // api target 1

            this.mboundView91.setIndicatorText(viewModelDabIndicatorText);
        }
        if ((dirtyFlags & 0xc00020L) != 0) {
            // api target 1

            this.mediaRouterButton.setVisibility(viewModelMediaRouterVisibleViewVISIBLEViewGONE);
        }
        // Runs the includes' pending bindings after this pass has pushed new values into them, so
        // they show those values in the same pass; this happens on every call, whatever flags were
        // set.
        executeBindingsOn(itemLyt);
        executeBindingsOn(mboundView91);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes a click by source id: 1 close, 2 showSchedule, 3 addRemoveFavourite, 4
        // togglePlayback, 5 onShare. Each case copies mViewModel to a local once, so the null test
        // and the call see the same object. A null view model, or for ids 3 to 5 a null
        // headerPlayableItemVM, makes the click do nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                uk.co.eldavan.base.viewmodel.fragment.station.RPStationFragmentVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showSchedule();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                uk.co.eldavan.base.viewmodel.fragment.station.RPStationFragmentVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.close();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel.headerPlayableItemVM
                uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModelHeaderPlayableItemVM = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                uk.co.eldavan.base.viewmodel.fragment.station.RPStationFragmentVM viewModel = mViewModel;
                // viewModel.headerPlayableItemVM != null
                boolean viewModelHeaderPlayableItemVMJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The header item is read at click time rather than taken from the last pass,
                    // so the click acts on the current item even if no rebind has run since it was
                    // replaced.
                    viewModelHeaderPlayableItemVM = viewModel.headerPlayableItemVM;

                    viewModelHeaderPlayableItemVMJavaLangObjectNull = (viewModelHeaderPlayableItemVM) != (null);
                    if (viewModelHeaderPlayableItemVMJavaLangObjectNull) {




                        viewModelHeaderPlayableItemVM.onShare();
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel.headerPlayableItemVM
                uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModelHeaderPlayableItemVM = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                uk.co.eldavan.base.viewmodel.fragment.station.RPStationFragmentVM viewModel = mViewModel;
                // viewModel.headerPlayableItemVM != null
                boolean viewModelHeaderPlayableItemVMJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Same two null checks as the share case; if either object is null the tap is
                    // ignored.
                    viewModelHeaderPlayableItemVM = viewModel.headerPlayableItemVM;

                    viewModelHeaderPlayableItemVMJavaLangObjectNull = (viewModelHeaderPlayableItemVM) != (null);
                    if (viewModelHeaderPlayableItemVMJavaLangObjectNull) {




                        viewModelHeaderPlayableItemVM.addRemoveFavourite();
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel.headerPlayableItemVM
                uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModelHeaderPlayableItemVM = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                uk.co.eldavan.base.viewmodel.fragment.station.RPStationFragmentVM viewModel = mViewModel;
                // viewModel.headerPlayableItemVM != null
                boolean viewModelHeaderPlayableItemVMJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Playback is toggled through the header item view model, not through the play
                    // bar observed in slot 1.
                    viewModelHeaderPlayableItemVM = viewModel.headerPlayableItemVM;

                    viewModelHeaderPlayableItemVMJavaLangObjectNull = (viewModelHeaderPlayableItemVM) != (null);
                    if (viewModelHeaderPlayableItemVMJavaLangObjectNull) {




                        viewModelHeaderPlayableItemVM.togglePlayback();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.headerPlayableItemVM.isFavourite
        flag 1 (0x2L): viewModel.playBar
        flag 2 (0x4L): viewModel.headerVM
        flag 3 (0x8L): itemLyt
        flag 4 (0x10L): viewModel.headerPlayableItemVM
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): viewModel.playBar.currentService
        flag 7 (0x80L): viewModel.playBar.playButton
        flag 8 (0x100L): viewModel.headerVM.imgVwLogoColorBackgroundDrawable
        flag 9 (0x200L): viewModel.headerHeight
        flag 10 (0x400L): viewModel.headerOffsetChangeListener
        flag 11 (0x800L): viewModel.headerBackgroundScale
        flag 12 (0x1000L): viewModel.topNotchInset
        flag 13 (0x2000L): viewModel.headerStationInfoAlpha
        flag 14 (0x4000L): viewModel.service
        flag 15 (0x8000L): viewModel.imageLoadCallback
        flag 16 (0x10000L): viewModel.showSmallStationLogo
        flag 17 (0x20000L): viewModel.bottomHeaderHeight
        flag 18 (0x40000L): viewModel.usingCustomWebUrl
        flag 19 (0x80000L): viewModel.scheduleAvailable
        flag 20 (0x100000L): viewModel.showDABIndicator
        flag 21 (0x200000L): viewModel.dabIndicatorText
        flag 22 (0x400000L): viewModel.mediaRouterVisible
        flag 23 (0x800000L): null
        flag 24 (0x1000000L): viewModel.scheduleAvailable?View.VISIBLE:View.GONE
        flag 25 (0x2000000L): viewModel.scheduleAvailable?View.VISIBLE:View.GONE
        flag 26 (0x4000000L): viewModel.usingCustomWebUrl?View.GONE:View.VISIBLE
        flag 27 (0x8000000L): viewModel.usingCustomWebUrl?View.GONE:View.VISIBLE
        flag 28 (0x10000000L): viewModel.showDABIndicator?View.VISIBLE:View.GONE
        flag 29 (0x20000000L): viewModel.showDABIndicator?View.VISIBLE:View.GONE
        flag 30 (0x40000000L): viewModel.headerPlayableItemVM.isFavourite.get()?@drawable/rp_heartfull_red:@drawable/rp_heartsurround_black
        flag 31 (0x80000000L): viewModel.headerPlayableItemVM.isFavourite.get()?@drawable/rp_heartfull_red:@drawable/rp_heartsurround_black
        flag 32 (0x100000000L): viewModel.mediaRouterVisible?View.VISIBLE:View.GONE
        flag 33 (0x200000000L): viewModel.mediaRouterVisible?View.VISIBLE:View.GONE
    flag mapping end*/
}
