/*
 * Binds the views of an episode screen to an RPEpisodeFragmentVM and to the objects it exposes:
 * the play bar, the header, the header's playable item and that item's favourite flag. Change
 * callbacks from those observables only set bits in one shared dirty-flag word. executeBindings
 * takes a copy of that word, clears it, recomputes only the values whose bits are set, and pushes
 * them into the views, ending with the included DAB indicator binding. Five click listeners are
 * made in the constructor and attached on the first full pass; each passes a small id back into
 * _internalCallbackOnClick, which calls the matching view-model action. The constructor must
 * finish with invalidateAll so that the first pass sets every view and listener.
 */
package uk.co.eldavan.base.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.model.SeriesOnDemandFeed;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.view.ContentFrame;
import uk.co.eldavan.base.view.HeaderBottomImageView;
import uk.co.eldavan.base.view.RPAppBarLayout;
import uk.co.eldavan.base.view.RPFloatingActionButton;
import uk.co.eldavan.base.view.RPToolBar;
import uk.co.eldavan.base.viewmodel.fragment.episode.RPEpisodeFragmentVM;
import uk.co.eldavan.base.viewmodel.view.RPHeaderVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayBarVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

/**
 * Implementing the listener interface lets each of the five click listener objects hold only this
 * binding and an id; a tap comes back here as a call to _internalCallbackOnClick with that id.
 */
public class FragmentRpepisodeBindingImpl extends FragmentRpepisodeBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    /**
     * The 26 slots match the size of the bindings array that mapBindings fills. Slot 15, a
     * LinearLayout, hosts the included dab_service_indicator_layout, and that layout's own binding
     * is put in slot 22.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(15, 
            new String[] {"dab_service_indicator_layout"},
            new int[] {22},
            new int[] {uk.co.eldavan.base.R.layout.dab_service_indicator_layout});
        // These views have ids but no bound expressions. They still get slots 23 to 25, so they
        // can be handed to the superclass constructor alongside the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtVwSectionTitle, 23);
        sViewsWithIds.put(R.id.imgBtnMore, 24);
        sViewsWithIds.put(R.id.tooltipContainerActivityLevel, 25);
    }
    /**
     * Each mboundViewN field holds the view from slot N of the bindings array, for example
     * mboundView19 from bindings[19]. mboundView151 is the exception: it takes the included
     * binding from slot 22.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final com.renvolia.framework.view.AimTextView mboundView10;
    @NonNull
    private final com.renvolia.framework.view.AimTextView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    /**
     * A child binding for the included indicator layout. It is invalidated with this binding,
     * shares its lifecycle owner and pending check, and is executed at the end of every
     * executeBindings pass.
     */
    @NonNull
    private final uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding mboundView151;
    @NonNull
    private final android.view.View mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final uk.co.eldavan.base.view.RPFloatingActionButton mboundView19;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final uk.co.eldavan.base.view.RPFloatingActionButton mboundView21;
    @NonNull
    private final uk.co.eldavan.base.view.ContentFrame mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final com.renvolia.framework.view.AimTextView mboundView7;
    @NonNull
    private final com.renvolia.framework.view.AimTextView mboundView8;
    @NonNull
    private final com.renvolia.framework.view.AimTextView mboundView9;
    // listener callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    /**
     * Click listeners are created once, with source ids 1 (mCallback47), 2 (mCallback48), 3
     * (mCallback49), 4 (mCallback50) and 5 (mCallback51). They are attached to views only in the
     * pass that follows invalidateAll.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    /**
     * Bit set of pending changes; the flag mapping at the end of the class names each bit. It
     * starts as all ones, then the constructor's invalidateAll overwrites it with bit 20 alone.
     * Every access is under synchronized(this), because change callbacks and executeBindings may
     * run on different threads.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills a 26-slot array using sIncludes and
     * sViewsWithIds. The private constructor then casts each slot to its view type.
     */
    public FragmentRpepisodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * The slot numbers used in the casts below must match the slots that mapBindings assigned. A
     * mismatch would show up as a ClassCastException or as the wrong view being bound.
     */
    private FragmentRpepisodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, 0 to 4, that updateRegistration and
        // onFieldChange use. The slots after it supply the superclass's view fields.
        super(bindingComponent, root, 5
            , (uk.co.eldavan.base.view.RPFloatingActionButton) bindings[20]
            , (uk.co.eldavan.base.view.HeaderBottomImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[24]
            , (uk.co.eldavan.base.view.RPAppBarLayout) bindings[1]
            , (uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton) bindings[17]
            , (uk.co.eldavan.base.view.RPToolBar) bindings[13]
            , (uk.co.eldavan.base.view.RPToolTipLayout) bindings[25]
            , (com.renvolia.framework.view.AimTextView) bindings[23]
            );
        // Each bound view's tag is cleared once the view has been found through mapBindings,
        // leaving the tag empty on the live view.
        this.fab.setTag(null);
        this.headerBottomDrawable.setTag(null);
        this.imageView.setTag(null);
        this.ltAppBar.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.renvolia.framework.view.AimTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.renvolia.framework.view.AimTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView151 = (uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding) bindings[22];
        // Registers the included layout's binding as a child of this binding; the child is not a
        // plain view, so it gets this call instead of setTag.
        setContainedBinding(this.mboundView151);
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (uk.co.eldavan.base.view.RPFloatingActionButton) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (uk.co.eldavan.base.view.RPFloatingActionButton) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (uk.co.eldavan.base.view.ContentFrame) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (com.renvolia.framework.view.AimTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.renvolia.framework.view.AimTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.renvolia.framework.view.AimTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mediaRouterButton.setTag(null);
        this.toolBar.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback47 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // The id given to each listener selects a case in _internalCallbackOnClick: 1 closes, 2 is
        // "more", 3 adds or removes a favourite, 4 toggles playback and 5 shares.
        mCallback50 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 4);
        mCallback48 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 2);
        mCallback51 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 5);
        mCallback49 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 3);
        // Called last, after all fields and listeners are set, because the pass it schedules uses
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        // The included binding is invalidated as well, so its own full pass runs when
        // executeBindingsOn reaches it.
        mboundView151.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has any pending bit, or if the included child binding has work
     * pending. The flag read happens under the same lock as the writes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView151.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a generic BR variable id to the typed setter. It returns false for ids this
     * layout does not declare, and the cast throws if a value of the wrong type is passed for a
     * known id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.layoutManager == variableId) {
            setLayoutManager((uk.co.eldavan.base.view.RPWrappedLinearLayoutManager) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.fragment.episode.RPEpisodeFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; no dirty bit is set and no rebind is requested. Bit 5 (0x20) is
     * also left out of the 0x1fffdf mask in executeBindings.
     */
    @Override
    public void setLayoutManager(@Nullable uk.co.eldavan.base.view.RPWrappedLinearLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
    }
    /**
     * Order matters here. The observer is moved to the new view model first, then the field is
     * stored, the whole-view-model bit is set, observers of this binding are told, and finally a
     * pass is scheduled.
     */
    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.fragment.episode.RPEpisodeFragmentVM ViewModel) {
        // Slot 4 watches the view model itself. Passing a new object drops the listener on the
        // previous one, and passing null leaves slot 4 unwatched.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 (0x10) is in every group mask, so a new view model refreshes all derived
            // values. It does not enable the bit-20-only setup block, so listeners and tints stay
            // as they are.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The included binding is given the same owner, so both bindings observe under one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView151.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The slot number picks which handler decodes the event. A true result means a bit was set and
     * the base class schedules a rebind; false means the change is ignored.
     */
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
                return onChangeViewModelHeaderPlayableItemVM((uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM) object, fieldId);
            case 4 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.fragment.episode.RPEpisodeFragmentVM) object, fieldId);
        }
        return false;
    }
    /**
     * The ObservableField reports its own changes with BR._all, so only that id is handled. It
     * sets bit 0, which reaches the favourite-drawable subgroup (mask 0x100019).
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
     * BR._all sets the general play-bar bit, while the two named properties set their own bits 6
     * and 7. All three bits lie in mask 0x1800d2, so any of them leads to a new setPlayButton call
     * on fab. Example: playButton sets 0x80, and 0x80 & 0x1800d2 is nonzero but 0x80 & 0x104010 is
     * 0, so the series block is skipped.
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
     * Only BR._all and headerBottomColor are handled. Both bits, 0x4 and 0x100, fall in mask
     * 0x100114, which recomputes the blended background colour.
     */
    private boolean onChangeViewModelHeaderVM(uk.co.eldavan.base.viewmodel.view.RPHeaderVM ViewModelHeaderVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.headerBottomColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * A titleTwo change sets 0x200. Within the item group this passes only the 0x100218 test
     * (0x200 & 0x100418 = 0), so only mboundView10's text is reloaded. titleThree sets 0x400 and
     * likewise reloads only mboundView11.
     */
    private boolean onChangeViewModelHeaderPlayableItemVM(uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM ViewModelHeaderPlayableItemVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.titleTwo) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.titleThree) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each property of the view model maps to its own bit from 0x800 to 0x80000, and each bit only
     * enters the groups whose masks contain it. For example, topNotchInset sets 0x1000, which
     * passes only the 0x101010 test, so only the two top margins are reapplied.
     */
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.fragment.episode.RPEpisodeFragmentVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.headerOffsetChangeListener) {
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
        else if (fieldId == BR.series) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.headerPlayableItemVM) {
            // A new headerPlayableItemVM reference reuses bit 3, the same bit as a whole-item
            // change. The item is then re-read, its observer in slot 3 is moved, and all of its
            // text, visibility and favourite values are recomputed.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.bottomHeaderHeight) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.showDABIndicator) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.dabIndicatorText) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.mediaRouterVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.service) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the binding's pass and has three phases: take and clear the dirty bits, compute
     * values for each dirty group, then write to the views. The locals start at null, 0 or false,
     * so a null view model or a null nested object yields null text, 0 values and GONE or default
     * states.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock means a change that arrives while the views are
        // being written sets fresh bits. That change therefore triggers the next pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RPEpisodeFragmentVM viewModel = mViewModel;
        String viewModelSeriesName = null;
        String viewModelSeriesServiceName = null;
        String viewModelSeriesImageUrl = null;
        int viewModelSeriesVisibility = 0;
        RPPlayBarVM.PlayButton viewModelPlayBarPlayButton = null;
        Services.Service viewModelPlayBarCurrentService = null;
        Services.Service viewModelService = null;
        String viewModelDabIndicatorText = null;
        int viewModelHeaderBottomColorBlended = 0;
        int viewModelShowDABIndicatorViewVISIBLEViewGONE = 0;
        Drawable viewModelHeaderPlayableItemVMFavouriteDrawable = null;
        String viewModelHeaderPlayableItemVMTitleOne = null;
        String viewModelHeaderPlayableItemVMTitleTwo = null;
        String viewModelHeaderPlayableItemVMTitleThree = null;
        int viewModelHeaderPlayableItemVMTitleTwoLineCount = 0;
        int viewModelHeaderPlayableItemVMTitleThreeLineCount = 0;
        int viewModelHeaderPlayableItemVMTitleTwoVisibilityViewVISIBLEViewGONE = 0;
        int viewModelHeaderPlayableItemVMTitleThreeVisibilityViewVISIBLEViewGONE = 0;
        float viewModelBottomHeaderHeight = 0f;
        int viewModelTopNotchInset = 0;
        int viewModelMediaRouterVisibleViewVISIBLEViewGONE = 0;
        int viewModelMediaRouterVisibleViewGONEViewVISIBLE = 0;
        float viewModelHeaderStationInfoAlpha = 0f;
        RPAppBarLayout.OffsetChangeListener viewModelHeaderOffsetChangeListener = null;

        // 0x1fffdf covers bits 0 to 20 except bit 5, the layoutManager bit, so a pass caused only
        // by layoutManager would compute nothing here.
        if ((dirtyFlags & 0x1fffdfL) != 0) {

                // Runs for bit 4 (view model), bit 14 (series) or bit 20 (full pass). The series
                // name, service name, image URL and visibility are all derived together, because
                // they share the series null checks.
                if ((dirtyFlags & 0x104010L) != 0) {
                        SeriesOnDemandFeed.Series viewModelSeries = null;
                        SeriesOnDemandFeed.Service viewModelSeriesService = null;
                        SeriesOnDemandFeed.Image viewModelSeriesImage = null;

                        if (viewModel != null) {
                            // read viewModel.series
                            viewModelSeries = viewModel.series;
                        }
                        boolean viewModelSeriesNotNull = viewModelSeries != null;
                        // Sets flag 25 or 26 of the mapping on the local copy only, to record
                        // which visibility branch was chosen. mDirtyFlags is not touched.
                        if((dirtyFlags & 0x104010L) != 0) {
                            if(viewModelSeriesNotNull) {
                                    dirtyFlags |= 0x4000000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000000L;
                            }
                        }

                        if (viewModelSeries != null) {
                            // read viewModel.series.name
                            viewModelSeriesName = viewModelSeries.name;
                            // read viewModel.series.service
                            viewModelSeriesService = viewModelSeries.service;
                            // read viewModel.series.image
                            viewModelSeriesImage = viewModelSeries.image;
                        }

                        // read (viewModel.series != null) ? View.VISIBLE : View.GONE
                        viewModelSeriesVisibility = ((viewModelSeriesNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                        if (viewModelSeriesService != null) {
                            // read viewModel.series.service.name
                            viewModelSeriesServiceName = viewModelSeriesService.name;
                        }
                        if (viewModelSeriesImage != null) {
                            // read viewModel.series.image.url
                            viewModelSeriesImageUrl = viewModelSeriesImage.url;
                        }
                }

                // Mask 0x1800d2 covers bits 1, 4, 6, 7, 19 and 20. viewModel.service is read here
                // as well, because setPlayButton needs the view model's service together with the
                // play bar's button and current service.
                if ((dirtyFlags & 0x1800d2L) != 0) {
                        RPPlayBarVM viewModelPlayBar = null;

                        if (viewModel != null) {
                            // read viewModel.playBar
                            viewModelPlayBar = viewModel.playBar;
                            // read viewModel.service
                            viewModelService = viewModel.service;
                        }
                        // Registration is redone on every run of this group, so slot 1 follows
                        // whichever playBar the view model holds now. A null playBar leaves slot 1
                        // with nothing to observe.
                        updateRegistration(1, viewModelPlayBar);

                        if (viewModelPlayBar != null) {
                            // read viewModel.playBar.playButton
                            viewModelPlayBarPlayButton = viewModelPlayBar.playButton;
                            // read viewModel.playBar.currentService
                            viewModelPlayBarCurrentService = viewModelPlayBar.currentService;
                        }
                }

                // Only the indicator text is read here; the included binding receives it later
                // through setIndicatorText.
                if ((dirtyFlags & 0x120010L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.dabIndicatorText
                            viewModelDabIndicatorText = viewModel.dabIndicatorText;
                        }
                }

                // Mask 0x100114 covers the view model, the header, its bottom colour and the full
                // pass.
                if ((dirtyFlags & 0x100114L) != 0) {
                        RPHeaderVM viewModelHeaderVM = null;

                        if (viewModel != null) {
                            // read viewModel.headerVM
                            viewModelHeaderVM = viewModel.headerVM;
                        }
                        // Slot 2 now follows the current headerVM. In the blend below, a null
                        // headerVM or a null colour is unboxed to 0. Blending 0x00000000 with
                        // opaque black at 0.2 gives alpha 255 × 0.2 = 51, so the result is
                        // 0x33000000.
                        updateRegistration(2, viewModelHeaderVM);

                        // darken the header bottom colour by blending 20% black into it
                        viewModelHeaderBottomColorBlended = ColorUtils.blendARGB(ViewDataBinding.safeUnbox(viewModelHeaderVM != null ? viewModelHeaderVM.headerBottomColor : null), -16777216, 0.2f);
                }

                // true maps to VISIBLE and false, including a null view model, maps to GONE. The
                // value is applied to the root view of the included indicator.
                if ((dirtyFlags & 0x110010L) != 0) {
                        boolean viewModelShowDABIndicator = false;

                        if (viewModel != null) {
                            // read viewModel.showDABIndicator
                            viewModelShowDABIndicator = viewModel.showDABIndicator;
                        }
                        if((dirtyFlags & 0x110010L) != 0) {
                            if(viewModelShowDABIndicator) {
                                    dirtyFlags |= 0x40000000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000000L;
                            }
                        }

                        // read (ViewModelShowDABIndicator) ? (android.view.View.VISIBLE) : (android.view.View.GONE)
                        viewModelShowDABIndicatorViewVISIBLEViewGONE = ((viewModelShowDABIndicator) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // 0x100619 is the union of the four inner masks below, so this block runs whenever
                // any of them would. Example: isFavourite sets 0x1, which passes the outer test
                // and then only the 0x100019 subgroup.
                if ((dirtyFlags & 0x100619L) != 0) {
                        RPPlayableItemVM viewModelHeaderPlayableItemVM = null;

                        if (viewModel != null) {
                            // read viewModel.headerPlayableItemVM
                            viewModelHeaderPlayableItemVM = viewModel.headerPlayableItemVM;
                        }
                        // Slot 3 is moved to the current header item, so titleTwo and titleThree
                        // events from that object reach onChangeViewModelHeaderPlayableItemVM.
                        updateRegistration(3, viewModelHeaderPlayableItemVM);

                        // Runs for titleThree (0x400), a whole-item change (0x8), a view-model
                        // change or a full pass. A null item leaves the text null.
                        if ((dirtyFlags & 0x100418L) != 0) {

                                if (viewModelHeaderPlayableItemVM != null) {
                                    // read viewModel.headerPlayableItemVM.titleThree
                                    viewModelHeaderPlayableItemVMTitleThree = viewModelHeaderPlayableItemVM.getTitleThree();
                                }
                        }

                        // This subgroup also re-registers slot 0. It runs whenever the item
                        // changes, because a new item brings a different isFavourite field to
                        // observe.
                        if ((dirtyFlags & 0x100019L) != 0) {
                                ObservableField<Boolean> viewModelHeaderPlayableItemVMIsFavourite = null;
                                Boolean viewModelHeaderPlayableItemVMIsFavouriteGet = null;

                                if (viewModelHeaderPlayableItemVM != null) {
                                    // read viewModel.headerPlayableItemVM.isFavourite
                                    viewModelHeaderPlayableItemVMIsFavourite = viewModelHeaderPlayableItemVM.isFavourite();
                                }
                                // Slot 0 tracks the ObservableField object itself, not its value;
                                // its set() calls arrive as BR._all in slot 0.
                                updateRegistration(0, viewModelHeaderPlayableItemVMIsFavourite);

                                if (viewModelHeaderPlayableItemVMIsFavourite != null) {
                                    // read viewModel.headerPlayableItemVM.isFavourite.get()
                                    viewModelHeaderPlayableItemVMIsFavouriteGet = viewModelHeaderPlayableItemVMIsFavourite.get();
                                }

                                // safeUnbox turns a null item, a null field or a null value into
                                // false, so an unknown state shows the outline heart.
                                boolean viewModelHeaderPlayableItemVMIsFavouriteGetBooleanTrue = ViewDataBinding.safeUnbox(viewModelHeaderPlayableItemVMIsFavouriteGet);
                                if((dirtyFlags & 0x100019L) != 0) {
                                    if(viewModelHeaderPlayableItemVMIsFavouriteGetBooleanTrue) {
                                            dirtyFlags |= 0x1000000L;
                                    }
                                    else {
                                            dirtyFlags |= 0x800000L;
                                    }
                                }

                                // Both drawables are loaded with mboundView19's context, the same
                                // view that receives the drawable. true selects rp_heartfull_red
                                // and false selects rp_heartsurround_black.
                                viewModelHeaderPlayableItemVMFavouriteDrawable = ((viewModelHeaderPlayableItemVMIsFavouriteGetBooleanTrue) ? (AppCompatResources.getDrawable(mboundView19.getContext(), R.drawable.rp_heartfull_red)) : (AppCompatResources.getDrawable(mboundView19.getContext(), R.drawable.rp_heartsurround_black)));
                        }

                        // Mask 0x100018 lacks bits 9 and 10, so a change to just titleTwo or
                        // titleThree does not reread title one, the line counts or the
                        // visibilities.
                        if ((dirtyFlags & 0x100018L) != 0) {
                                boolean viewModelHeaderPlayableItemVMGetTitleTwoVisibility = false;
                                boolean viewModelHeaderPlayableItemVMGetTitleThreeVisibility = false;

                                // With a null item the line counts stay 0 and both visibilities
                                // stay false, which means GONE.
                                if (viewModelHeaderPlayableItemVM != null) {
                                    // read viewModel.headerPlayableItemVM.titleOne
                                    viewModelHeaderPlayableItemVMTitleOne = viewModelHeaderPlayableItemVM.getTitleOne();
                                    // read viewModel.headerPlayableItemVM.titleTwoVisibility
                                    viewModelHeaderPlayableItemVMGetTitleTwoVisibility = viewModelHeaderPlayableItemVM.getTitleTwoVisibility();
                                    // read viewModel.headerPlayableItemVM.titleTwoLineCount
                                    viewModelHeaderPlayableItemVMTitleTwoLineCount = viewModelHeaderPlayableItemVM.getTitleTwoLineCount();
                                    // read viewModel.headerPlayableItemVM.titleThreeLineCount
                                    viewModelHeaderPlayableItemVMTitleThreeLineCount = viewModelHeaderPlayableItemVM.getTitleThreeLineCount();
                                    // read viewModel.headerPlayableItemVM.titleThreeVisibility
                                    viewModelHeaderPlayableItemVMGetTitleThreeVisibility = viewModelHeaderPlayableItemVM.getTitleThreeVisibility();
                                }
                                // The two blocks below only record branch flags 27/28 and 21/22 on
                                // the local copy; the real results are the VISIBLE or GONE values
                                // computed after them.
                                if((dirtyFlags & 0x100018L) != 0) {
                                    if(viewModelHeaderPlayableItemVMGetTitleTwoVisibility) {
                                            dirtyFlags |= 0x10000000L;
                                    }
                                    else {
                                            dirtyFlags |= 0x8000000L;
                                    }
                                }
                                if((dirtyFlags & 0x100018L) != 0) {
                                    if(viewModelHeaderPlayableItemVMGetTitleThreeVisibility) {
                                            dirtyFlags |= 0x400000L;
                                    }
                                    else {
                                            dirtyFlags |= 0x200000L;
                                    }
                                }

                                // read (ViewModelHeaderPlayableItemVMGetTitleTwoVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE)
                                viewModelHeaderPlayableItemVMTitleTwoVisibilityViewVISIBLEViewGONE = ((viewModelHeaderPlayableItemVMGetTitleTwoVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                                // read (ViewModelHeaderPlayableItemVMGetTitleThreeVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE)
                                viewModelHeaderPlayableItemVMTitleThreeVisibilityViewVISIBLEViewGONE = ((viewModelHeaderPlayableItemVMGetTitleThreeVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        }

                        // Only the titleTwo text is read here. The 0x200 bit is kept separate from
                        // the 0x100018 group so that this text can change alone.
                        if ((dirtyFlags & 0x100218L) != 0) {

                                if (viewModelHeaderPlayableItemVM != null) {
                                    // read viewModel.headerPlayableItemVM.titleTwo
                                    viewModelHeaderPlayableItemVMTitleTwo = viewModelHeaderPlayableItemVM.getTitleTwo();
                                }
                        }
                }

                // The height is read as a float and passed to
                // HeaderBottomImageView.setLayoutHeight. A null view model gives 0f.
                if ((dirtyFlags & 0x108010L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.bottomHeaderHeight
                            viewModelBottomHeaderHeight = viewModel.bottomHeaderHeight;
                        }
                }

                // The inset is kept as an int here and cast to float only when the margins are
                // applied.
                if ((dirtyFlags & 0x101010L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.topNotchInset
                            viewModelTopNotchInset = viewModel.topNotchInset;
                        }
                }

                // One flag gives two opposite visibilities. For example, true gives VISIBLE for
                // mediaRouterButton and GONE for mboundView16, and false gives the reverse.
                if ((dirtyFlags & 0x140010L) != 0) {
                        boolean viewModelMediaRouterVisible = false;

                        if (viewModel != null) {
                            // read viewModel.mediaRouterVisible
                            viewModelMediaRouterVisible = viewModel.mediaRouterVisible;
                        }
                        if((dirtyFlags & 0x140010L) != 0) {
                            // Each branch sets two mapping flags on the local copy, one for each
                            // of the two ternaries below.
                            if(viewModelMediaRouterVisible) {
                                    dirtyFlags |= 0x100000000L;
                                    dirtyFlags |= 0x400000000L;
                            }
                            else {
                                    dirtyFlags |= 0x80000000L;
                                    dirtyFlags |= 0x200000000L;
                            }
                        }

                        // read ((ViewModelMediaRouterVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE))
                        viewModelMediaRouterVisibleViewVISIBLEViewGONE = ((viewModelMediaRouterVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read ((ViewModelMediaRouterVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE))
                        viewModelMediaRouterVisibleViewGONEViewVISIBLE = ((viewModelMediaRouterVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }

                // Defaults to 0f when the view model is null, and 0f is then applied as alpha to
                // mboundView4.
                if ((dirtyFlags & 0x102010L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.headerStationInfoAlpha
                            viewModelHeaderStationInfoAlpha = viewModel.headerStationInfoAlpha;
                        }
                }

                // A null view model yields a null listener, which is passed on to
                // RPAppBarLayout.setOnOffsetChangedListener as is.
                if ((dirtyFlags & 0x100810L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.headerOffsetChangeListener
                            viewModelHeaderOffsetChangeListener = viewModel.headerOffsetChangeListener;
                        }
                }
        }
        // batch finished

        if ((dirtyFlags & 0x100000L) != 0) {

                // This block runs only when bit 20 is set, that is after invalidateAll. Listeners,
                // the fixed icon tints and the toolbar title are set here once, not on every
                // change. fab is given id 4 (playback).
                this.fab.setOnClickListener(mCallback50);
                // The tint comes from the R.color.background resource and does not depend on any
                // view-model value.
                HeaderBottomImageView.setImageIconColor(this.headerBottomDrawable, getColorFromResource(headerBottomDrawable, R.color.background));
                // mboundView14 is given the id-1 listener (close) and a white icon tint.
                this.mboundView14.setOnClickListener(mCallback47);
                RPDataBindingComponent.setImageIconColor(this.mboundView14, getRoot().getContext().getResources().getColor(android.R.color.white));
                // mboundView18 gets id 2 (more), mboundView19 gets id 3 (favourite) and
                // mboundView21 gets id 5 (share).
                this.mboundView18.setOnClickListener(mCallback48);
                this.mboundView19.setOnClickListener(mCallback49);
                this.mboundView21.setOnClickListener(mCallback51);
                // The toolbar title is cleared to null in this one-time block.
                this.toolBar.setTitle((CharSequence) null);
        }
        if ((dirtyFlags & 0x1800d2L) != 0) {

                // All three arguments come from the same group, so a change to any one of them
                // re-sends all three. Nulls from a missing view model or play bar are passed
                // through as they are.
                RPFloatingActionButton.setPlayButton(this.fab, viewModelPlayBarPlayButton, viewModelService, viewModelPlayBarCurrentService);
        }
        if ((dirtyFlags & 0x108010L) != 0) {

                // Uses the same 0x108010 mask as the block that read the height, so the view only
                // updates when that value was recomputed.
                HeaderBottomImageView.setLayoutHeight(this.headerBottomDrawable, viewModelBottomHeaderHeight);
        }
        if ((dirtyFlags & 0x104010L) != 0) {

                // Only the URL varies; the other options are passed as null, and the true argument
                // is fixed. A missing series or image passes a null URL.
                RPDataBindingComponent.loadImage(this.imageView, viewModelSeriesImageUrl, (Float) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (String) null, true, (RPDataBindingComponent.ImageLoadCallback) null);
                // Both containers are hidden together when series is null, and shown together
                // otherwise.
                this.mboundView18.setVisibility(viewModelSeriesVisibility);
                this.mboundView5.setVisibility(viewModelSeriesVisibility);
                // A null name or service name from a missing series reaches setText as null.
                TextViewBindingAdapter.setText(this.mboundView7, viewModelSeriesName);
                TextViewBindingAdapter.setText(this.mboundView8, viewModelSeriesServiceName);
        }
        if ((dirtyFlags & 0x100810L) != 0) {

                // The app bar gets the view model's current offset listener, which may be null.
                RPAppBarLayout.setOnOffsetChangedListener(this.ltAppBar, viewModelHeaderOffsetChangeListener);
        }
        if ((dirtyFlags & 0x100018L) != 0) {

                // Maximum line counts are applied before text, and each title's count and
                // visibility come from the same item read.
                this.mboundView10.setMaxLines(viewModelHeaderPlayableItemVMTitleTwoLineCount);
                this.mboundView10.setVisibility(viewModelHeaderPlayableItemVMTitleTwoVisibilityViewVISIBLEViewGONE);
                this.mboundView11.setMaxLines(viewModelHeaderPlayableItemVMTitleThreeLineCount);
                this.mboundView11.setVisibility(viewModelHeaderPlayableItemVMTitleThreeVisibilityViewVISIBLEViewGONE);
                TextViewBindingAdapter.setText(this.mboundView9, viewModelHeaderPlayableItemVMTitleOne);
        }
        if ((dirtyFlags & 0x100218L) != 0) {

                // This has its own mask, so a titleTwo-only change touches only this view.
                TextViewBindingAdapter.setText(this.mboundView10, viewModelHeaderPlayableItemVMTitleTwo);
        }
        if ((dirtyFlags & 0x100418L) != 0) {

                // This is the titleThree counterpart of the block above and uses mask 0x100418.
                TextViewBindingAdapter.setText(this.mboundView11, viewModelHeaderPlayableItemVMTitleThree);
        }
        if ((dirtyFlags & 0x110010L) != 0) {

                // Visibility is set on the included layout's root view, not on mboundView15.
                this.mboundView151.getRoot().setVisibility(viewModelShowDABIndicatorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x120010L) != 0) {

                // Only the text is handed to the child binding; the child writes it into its own
                // views during executeBindingsOn below.
                this.mboundView151.setIndicatorText(viewModelDabIndicatorText);
        }
        if ((dirtyFlags & 0x140010L) != 0) {

                // This uses the inverted value, so the two views swap places as mediaRouterVisible
                // changes.
                this.mboundView16.setVisibility(viewModelMediaRouterVisibleViewGONEViewVISIBLE);
                this.mediaRouterButton.setVisibility(viewModelMediaRouterVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x100019L) != 0) {

                // Mask 0x100019 matches the subgroup that computed the drawable, so a non-null
                // drawable is always fresh when set.
                ImageViewBindingAdapter.setImageDrawable(this.mboundView19, viewModelHeaderPlayableItemVMFavouriteDrawable);
        }
        if ((dirtyFlags & 0x100114L) != 0) {

                // The background gets the blended colour from the header group, or 0x33000000 when
                // there is no header colour.
                this.mboundView2.setBackgroundColor(viewModelHeaderBottomColorBlended);
        }
        if ((dirtyFlags & 0x101010L) != 0) {

                // The same inset is applied as a top margin to both the content frame and the
                // toolbar.
                ContentFrame.setLayoutMarginTop(this.mboundView3, (float) viewModelTopNotchInset);
                RPToolBar.setLayoutMarginTop(this.toolBar, (float) viewModelTopNotchInset);
        }
        if ((dirtyFlags & 0x102010L) != 0) {

                // api target 11
                if (getBuildSdkInt() >= 11) {

                    // Applied only when getBuildSdkInt() is at least 11.
                    this.mboundView4.setAlpha(viewModelHeaderStationInfoAlpha);
                }
        }
        // The child binding runs its own pending pass after this one has given it its visibility
        // and text.
        executeBindingsOn(mboundView151);
    }
    /**
     * Receives the id of the listener that fired. Each case reads mViewModel once and does nothing
     * if the view model, or for ids 3 to 5 its headerPlayableItemVM, is null, so taps before a
     * view model is set are ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        switch(sourceId) {
            // Id 1 comes from mboundView14 and calls close() on the view model.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                uk.co.eldavan.base.viewmodel.fragment.episode.RPEpisodeFragmentVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.close();
                }
                break;
            }
            // Id 4 comes from fab. Playback is toggled on the header item, not on the play bar.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.headerPlayableItemVM != null
                boolean viewModelHeaderPlayableItemVMJavaLangObjectNull = false;
                // viewModel.headerPlayableItemVM
                uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModelHeaderPlayableItemVM = null;
                // viewModel
                uk.co.eldavan.base.viewmodel.fragment.episode.RPEpisodeFragmentVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // The header item is read at tap time, so the action goes to whichever item
                    // the view model holds now.
                    viewModelHeaderPlayableItemVM = viewModel.headerPlayableItemVM;

                    viewModelHeaderPlayableItemVMJavaLangObjectNull = (viewModelHeaderPlayableItemVM) != (null);
                    if (viewModelHeaderPlayableItemVMJavaLangObjectNull) {




                        viewModelHeaderPlayableItemVM.togglePlayback();
                    }
                }
                break;
            }
            // Id 2 comes from mboundView18 and calls onMoreSelected() on the view model.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                uk.co.eldavan.base.viewmodel.fragment.episode.RPEpisodeFragmentVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onMoreSelected();
                }
                break;
            }
            // Id 5 comes from mboundView21 and calls onShare() on the header item.
            case 5: {
                // localize variables for thread safety
                // viewModel.headerPlayableItemVM != null
                boolean viewModelHeaderPlayableItemVMJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.headerPlayableItemVM
                uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModelHeaderPlayableItemVM = null;
                // viewModel
                uk.co.eldavan.base.viewmodel.fragment.episode.RPEpisodeFragmentVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModelHeaderPlayableItemVM = viewModel.headerPlayableItemVM;

                    viewModelHeaderPlayableItemVMJavaLangObjectNull = (viewModelHeaderPlayableItemVM) != (null);
                    if (viewModelHeaderPlayableItemVMJavaLangObjectNull) {




                        viewModelHeaderPlayableItemVM.onShare();
                    }
                }
                break;
            }
            // Id 3 comes from mboundView19. The heart drawable is then updated through the
            // isFavourite observer in slot 0, if the item changes that field.
            case 3: {
                // localize variables for thread safety
                // viewModel
                uk.co.eldavan.base.viewmodel.fragment.episode.RPEpisodeFragmentVM viewModel = mViewModel;
                // viewModel.headerPlayableItemVM != null
                boolean viewModelHeaderPlayableItemVMJavaLangObjectNull = false;
                // viewModel.headerPlayableItemVM
                uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModelHeaderPlayableItemVM = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModelHeaderPlayableItemVM = viewModel.headerPlayableItemVM;

                    viewModelHeaderPlayableItemVMJavaLangObjectNull = (viewModelHeaderPlayableItemVM) != (null);
                    if (viewModelHeaderPlayableItemVMJavaLangObjectNull) {




                        viewModelHeaderPlayableItemVM.addRemoveFavourite();
                    }
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.headerPlayableItemVM.isFavourite
        flag 1 (0x2L): viewModel.playBar
        flag 2 (0x4L): viewModel.headerVM
        flag 3 (0x8L): viewModel.headerPlayableItemVM
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): layoutManager
        flag 6 (0x40L): viewModel.playBar.currentService
        flag 7 (0x80L): viewModel.playBar.playButton
        flag 8 (0x100L): viewModel.headerVM.headerBottomColor
        flag 9 (0x200L): viewModel.headerPlayableItemVM.titleTwo
        flag 10 (0x400L): viewModel.headerPlayableItemVM.titleThree
        flag 11 (0x800L): viewModel.headerOffsetChangeListener
        flag 12 (0x1000L): viewModel.topNotchInset
        flag 13 (0x2000L): viewModel.headerStationInfoAlpha
        flag 14 (0x4000L): viewModel.series
        flag 15 (0x8000L): viewModel.bottomHeaderHeight
        flag 16 (0x10000L): viewModel.showDABIndicator
        flag 17 (0x20000L): viewModel.dabIndicatorText
        flag 18 (0x40000L): viewModel.mediaRouterVisible
        flag 19 (0x80000L): viewModel.service
        flag 20 (0x100000L): invalidateAll
        flag 21 (0x200000L): viewModel.headerPlayableItemVM.getTitleThreeVisibility() ? android.view.View.VISIBLE : android.view.View.GONE
        flag 22 (0x400000L): viewModel.headerPlayableItemVM.getTitleThreeVisibility() ? android.view.View.VISIBLE : android.view.View.GONE
        flag 23 (0x800000L): viewModel.headerPlayableItemVM.isFavourite
        flag 24 (0x1000000L): viewModel.headerPlayableItemVM.isFavourite
        flag 25 (0x2000000L): viewModel.series != null ? android.view.View.VISIBLE : android.view.View.GONE
        flag 26 (0x4000000L): viewModel.series != null ? android.view.View.VISIBLE : android.view.View.GONE
        flag 27 (0x8000000L): viewModel.headerPlayableItemVM.getTitleTwoVisibility() ? android.view.View.VISIBLE : android.view.View.GONE
        flag 28 (0x10000000L): viewModel.headerPlayableItemVM.getTitleTwoVisibility() ? android.view.View.VISIBLE : android.view.View.GONE
        flag 29 (0x20000000L): viewModel.showDABIndicator ? android.view.View.VISIBLE : android.view.View.GONE
        flag 30 (0x40000000L): viewModel.showDABIndicator ? android.view.View.VISIBLE : android.view.View.GONE
        flag 31 (0x80000000L): viewModel.mediaRouterVisible ? android.view.View.GONE : android.view.View.VISIBLE
        flag 32 (0x100000000L): viewModel.mediaRouterVisible ? android.view.View.GONE : android.view.View.VISIBLE
        flag 33 (0x200000000L): viewModel.mediaRouterVisible ? android.view.View.VISIBLE : android.view.View.GONE
        flag 34 (0x400000000L): viewModel.mediaRouterVisible ? android.view.View.VISIBLE : android.view.View.GONE
    flag mapping end*/
}
