/*
 * Binds a layout made of a coordinator root, an app bar header, a list, several floating buttons,
 * a DAB indicator and an included episode header to an RPShowFragmentVM and a layout manager.
 * Setters and observable-change handlers only OR bits into the shared 64-bit mDirtyFlags word
 * under this object's lock and ask for a rebind. executeBindings later copies and clears that
 * word, reads just the view-model values whose bits are set, and then writes them to the views.
 * Registrations made with updateRegistration under local ids 0 to 6 route property events into
 * onFieldChange, which maps each one to its bit. Clicks on five views come back through
 * _internalCallbackOnClick with a source id and act on whatever view model is current at click
 * time.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;

/**
 * Holds the views found in the inflated layout, the pending-change bits and five click listeners,
 * and is itself the Listener those click objects call back. One instance therefore handles both
 * writing values to the views and dispatching clicks for its layout.
 */
public class FragmentRpshowBindingImpl extends FragmentRpshowBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    /**
     * For each host slot, the include table records the included layout's name, the slot its
     * binding is stored in and its layout resource. mapBindings uses it to create the nested
     * bindings rather than treating those layouts as plain views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that mapBindings locates by resource id rather than by binding tag, each with
     * the array slot it fills.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 30 is the size of the bindings array that mapBindings fills, so the slots run from 0 to
        // 29. Slots 27, 28 and 29 are filled from the two tables below rather than from tagged
        // views.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // The LinearLayout in slot 8 hosts the episode header layout. Its binding lands in slot 27
        // and becomes itemLyt in the super constructor.
        sIncludes.setIncludes(8, 
            new String[] {"playable_item_style_show_episode_header"},
            new int[] {27},
            new int[] {R.layout.playable_item_style_show_episode_header});
        // Slot 19 hosts the DAB indicator layout. Its binding lands in slot 28 and is kept here as
        // mboundView191.
        sIncludes.setIncludes(19, 
            new String[] {"dab_service_indicator_layout"},
            new int[] {28},
            new int[] {R.layout.dab_service_indicator_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The tooltip container is found by its id and goes to slot 29, the last of the 30 slots,
        // where the super constructor receives it.
        sViewsWithIds.put(R.id.tooltipContainerActivityLevel, 29);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * These private views have no public field. Each is taken from the slot whose number ends its
     * name, for example mboundView10 from bindings[10], and mboundView0 is the CoordinatorLayout
     * root from slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.FrameLayout mboundView15;
    /**
     * This is the first close button, whose click source is 1, and it is tinted white once after a
     * full invalidate.
     */
    @NonNull
    private final android.widget.ImageView mboundView16;
    @NonNull
    private final android.widget.FrameLayout mboundView17;
    /**
     * This is the second close button, whose click source is 2. It sits next to mboundView17,
     * whose visibility follows episodeView.
     */
    @NonNull
    private final android.widget.ImageView mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    /**
     * The type is marked nullable, but the constructor fills this field from slot 28, and
     * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings call it without a
     * null check. The DAB include therefore has to be present in the inflated layout.
     */
    @Nullable
    private final uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding mboundView191;
    @NonNull
    private final android.view.View mboundView20;
    /**
     * This progress bar is shown only while showLoading is true. A null view model hides it.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView23;
    /**
     * This is the favourite button, with click source 3. Its image switches between a filled and
     * an outlined heart according to isFavourite.
     */
    @NonNull
    private final uk.co.eldavan.base.view.RPFloatingActionButton mboundView24;
    /**
     * This is the play button, with click source 4. Its state is drawn by
     * RPExtendedFloatingActionButton.setPlayButton from the play bar and the latest episode item.
     */
    @NonNull
    private final uk.co.eldavan.base.view.RPExtendedFloatingActionButton mboundView25;
    /**
     * This is the share button, with click source 5.
     */
    @NonNull
    private final uk.co.eldavan.base.view.RPFloatingActionButton mboundView26;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    @NonNull
    private final uk.co.eldavan.base.view.ContentFrame mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback124;
    /**
     * The constructor creates these listeners with source ids that differ from the numbers in
     * their names: mCallback122 gets id 1, mCallback123 id 2, mCallback124 id 3, this one id 4 and
     * mCallback126 id 5. _internalCallbackOnClick switches on those ids.
     */
    private final android.view.View.OnClickListener mCallback125;
    private final android.view.View.OnClickListener mCallback126;
    private final android.view.View.OnClickListener mCallback122;
    private final android.view.View.OnClickListener mCallback123;

    /**
     * This is the inflation entry point. mapBindings walks the root using binding tags, the
     * include table and the id table, and fills a 30-slot array that the private constructor then
     * unpacks.
     */
    public FragmentRpshowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentRpshowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable local ids and matches cases 0 to 6 in onFieldChange. The
        // slots passed here become the public fields declared by FragmentRpshowBinding, for
        // example slot 9 as headerBottomDrawable, slot 27 as itemLyt and slot 29 as the tooltip
        // container.
        super(bindingComponent, root, 7
            , (uk.co.eldavan.base.view.HeaderBottomImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (uk.co.eldavan.base.databinding.PlayableItemStyleShowEpisodeHeaderBinding) bindings[27]
            , (uk.co.eldavan.base.view.RPAppBarLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton) bindings[21]
            , (uk.co.eldavan.base.view.RPVerticalRecyclerView) bindings[22]
            , (uk.co.eldavan.base.view.RPToolBar) bindings[14]
            , (uk.co.eldavan.base.view.RPToolTipLayout) bindings[29]
            , (com.renvolia.framework.view.AimTextView) bindings[11]
            , (com.renvolia.framework.view.AimTextView) bindings[13]
            , (com.renvolia.framework.view.AimTextView) bindings[12]
            );
        // Clears the tag that mapBindings used to locate this view. Each view found by tag gets
        // the same treatment below.
        this.headerBottomDrawable.setTag(null);
        this.imageView.setTag(null);
        this.imgVwLogo.setTag(null);
        this.imgVwLogoColorBackground.setTag(null);
        // Included bindings are registered as contained bindings instead of having their tags
        // cleared. This class itself forwards invalidateAll, hasPendingBindings, setLifecycleOwner
        // and executeBindingsOn to them.
        setContainedBinding(this.itemLyt);
        this.ltAppBar.setTag(null);
        this.lytOverlay.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView15 = (android.widget.FrameLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.FrameLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        // Slot 28 holds the DAB indicator binding from the include table rather than a view, so it
        // is cast to its binding type and registered as contained.
        this.mboundView191 = (uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding) bindings[28];
        setContainedBinding(this.mboundView191);
        this.mboundView20 = (android.view.View) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView23 = (android.widget.ProgressBar) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (uk.co.eldavan.base.view.RPFloatingActionButton) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (uk.co.eldavan.base.view.RPExtendedFloatingActionButton) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (uk.co.eldavan.base.view.RPFloatingActionButton) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (uk.co.eldavan.base.view.ContentFrame) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mediaRouterButton.setTag(null);
        this.recyclerView.setTag(null);
        this.toolBar.setTag(null);
        this.txtVwTitleOne.setTag(null);
        this.txtVwTitleThree.setTag(null);
        this.txtVwTitleTwo.setTag(null);
        // Marks the root view with this binding so that the root can later be matched back to this
        // instance.
        setRootTag(root);
        // listeners
        mCallback124 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 3);
        // Each listener keeps this binding and its id. A click calls _internalCallbackOnClick(id,
        // view) on this binding, so the listeners stay valid when the view model changes.
        mCallback125 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 4);
        mCallback126 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 5);
        mCallback122 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        mCallback123 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones start value of mDirtyFlags with flag 29 alone and asks for a
        // rebind. The first executeBindings therefore runs every group, including the one-time
        // click and tint setup that only flag 29 reaches.
        invalidateAll();
    }

    /**
     * The word is assigned rather than ORed, so earlier bits are replaced by flag 29. Nothing is
     * lost, because every write mask in executeBindings contains 0x20000000 and the next pass
     * rewrites every view. Both included bindings are invalidated as well before the rebind is
     * requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000000L;
        }
        itemLyt.invalidateAll();
        mboundView191.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has any bit set or if either included binding has pending work.
     * The lock covers only the read of mDirtyFlags, and the two child checks run outside it.
     */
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
        if (mboundView191.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets a layout variable by its BR id. Ids this layout does not declare return false without
     * side effects. A value of the wrong type for a known id throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.layoutManager == variableId) {
            setLayoutManager((uk.co.eldavan.base.view.RPWrappedLinearLayoutManager) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.fragment.show.RPShowFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The layout manager is not registered for change events, so changes inside it are not
     * observed. Only a new call sets flag 7, which leads to recyclerView.setLayoutManager, and a
     * null value is passed through unchanged.
     */
    public void setLayoutManager(@Nullable uk.co.eldavan.base.view.RPWrappedLinearLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Observers of this binding hear about the new variable before the rebind is scheduled.
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }
    /**
     * Registers the new view model under local id 6, which replaces the previous registration, so
     * its property events reach onChangeViewModel. It then sets flag 6, which appears in every
     * view-model-driven mask and so refreshes all of them. With null, executeBindings falls back
     * to its defaults of null, 0 and false.
     */
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.fragment.show.RPShowFragmentVM ViewModel) {
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the same owner on to both included bindings so that their observers follow the same
     * lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemLyt.setLifecycleOwner(lifecycleOwner);
        mboundView191.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change event by the local id it was registered under: 0 for the isFavourite field,
     * 1 for the play bar, 2 for the header VM, 3 for itemLyt, 4 for the header item, 5 for the
     * latest-episode item and 6 for the view model. True asks the base class for a rebind, and an
     * unknown id returns false.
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
                return onChangeItemLyt((uk.co.eldavan.base.databinding.PlayableItemStyleShowEpisodeHeaderBinding) object, fieldId);
            case 4 :
                return onChangeViewModelHeaderPlayableItemVM((uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM) object, fieldId);
            case 5 :
                return onChangeViewModelLatestEpisodePlayableItemVM((uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM) object, fieldId);
            case 6 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.fragment.show.RPShowFragmentVM) object, fieldId);
        }
        return false;
    }
    /**
     * Any change to the favourite field sets flag 0. That flag feeds only the heart drawable group
     * under mask 0x20000051, so the titles are not re-read.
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
     * BR._all sets flag 1, which also feeds itemLyt.setPlayBar. currentService and playButton set
     * flags 8 and 9, and together with flag 1 these fall inside mask 0x20020362, which re-reads
     * the play bar and redraws the play button. Any other property id returns false.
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
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.playButton) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each header property has its own bit, from 10 to 13, so only its own write step reruns. For
     * example, an imgViewLogoAlpha change sets 0x800, which matches mask 0x20000844, and only
     * imgVwLogo.setAlpha runs. _all sets flag 2, which is part of all four header masks.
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
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.imgViewLogoAlpha) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.imgVwLogoDrawable) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.headerBottomColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 3 appears in none of executeBindings' masks and is left out of the read mask
     * 0x3fffff77. Returning true here only schedules a pass, and the included binding's own work
     * then runs through executeBindingsOn at the end.
     */
    private boolean onChangeItemLyt(uk.co.eldavan.base.databinding.PlayableItemStyleShowEpisodeHeaderBinding ItemLyt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * imageUrl, titleTwo and titleThree each have a bit, from 14 to 16, so only the image load or
     * that title's text is redone. Any other property id returns false and triggers nothing here.
     * _all sets flag 4, which re-reads every header item value.
     */
    private boolean onChangeViewModelHeaderPlayableItemVM(uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM ViewModelHeaderPlayableItemVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.titleTwo) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.titleThree) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only the service property is watched on its own, as flag 17, and it reaches the play button
     * through mask 0x20020362. _all sets flag 5.
     */
    private boolean onChangeViewModelLatestEpisodePlayableItemVM(uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM ViewModelLatestEpisodePlayableItemVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.service) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each view-model property maps to one bit between 18 and 28, so only its group re-reads and
     * rewrites its values. The two child references, headerPlayableItemVM and
     * latestEpisodePlayableItemVM, reuse flags 4 and 5. A new child object must be re-read,
     * re-registered and pushed everywhere it feeds, exactly as when its _all event fires.
     */
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.fragment.show.RPShowFragmentVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.headerOffsetChangeListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.episodeView) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.headerPlayableItemVM) {
            // This reuses the header item's own flag so that a new child object goes through the
            // same read, re-register and write path as a change inside it.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.headerBackgroundScale) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.topNotchInset) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.headerStationInfoAlpha) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == BR.backButtonElevation) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == BR.showDABIndicator) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == BR.dabIndicatorText) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == BR.mediaRouterVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == BR.showNoContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == BR.showLoading) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == BR.latestEpisodePlayableItemVM) {
            // This shares flag 5 with the latest-episode item's own _all event, so the new object
            // is re-registered under id 5 and the play button is redrawn.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. The first phase reads into locals only the values whose bits are dirty;
     * the second writes those locals to views under the same kind of masks, and the included
     * bindings run last.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the word under the lock. Changes that arrive while this method runs
        // set new bits in mDirtyFlags and are handled by a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once here, so a setter called during this pass takes effect only
        // in the next pass.
        uk.co.eldavan.base.view.RPWrappedLinearLayoutManager layoutManager = mLayoutManager;
        uk.co.eldavan.base.viewmodel.fragment.show.RPShowFragmentVM viewModel = mViewModel;
        // The locals start as null, 0 or false. Each write mask below is covered by the read mask
        // of the values it uses, so no step writes a default that was simply never read.
        uk.co.eldavan.base.viewmodel.view.RPPlayBarVM viewModelPlayBar = null;
        uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModelLatestEpisodePlayableItemVM = null;
        uk.co.eldavan.base.viewmodel.view.RPPlayBarVM.PlayButton viewModelPlayBarPlayButton = null;
        uk.co.eldavan.base.model.Services.Service viewModelPlayBarCurrentService = null;
        uk.co.eldavan.base.model.Services.Service viewModelLatestEpisodePlayableItemVMService = null;
        boolean viewModelEpisodeView = false;
        int viewModelEpisodeViewViewVISIBLEViewGONE = 0;
        int viewModelEpisodeViewViewGONEViewVISIBLE = 0;
        float viewModelBackButtonElevation = 0f;
        java.lang.String viewModelDabIndicatorText = null;
        uk.co.eldavan.base.viewmodel.view.RPHeaderVM viewModelHeaderVM = null;
        android.graphics.drawable.Drawable viewModelHeaderVMImgVwLogoColorBackgroundDrawable = null;
        float viewModelHeaderVMImgViewLogoAlpha = 0f;
        int viewModelHeaderVMHeaderBottomColorBlend = 0;
        android.graphics.drawable.Drawable viewModelHeaderVMImgVwLogoDrawable = null;
        boolean viewModelShowDABIndicator = false;
        int viewModelShowDABIndicatorViewVISIBLEViewGONE = 0;
        uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModelHeaderPlayableItemVM = null;
        java.lang.String viewModelHeaderPlayableItemVMTitleThree = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelHeaderPlayableItemVMIsFavourite = null;
        java.lang.Boolean viewModelHeaderPlayableItemVMIsFavouriteGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHeaderPlayableItemVMIsFavouriteGet = false;
        android.graphics.drawable.Drawable viewModelHeaderPlayableItemVMIsFavouriteDrawable = null;
        int viewModelHeaderPlayableItemVMTitleOneLineCount = 0;
        int viewModelHeaderPlayableItemVMTitleTwoLineCount = 0;
        int viewModelHeaderPlayableItemVMTitleThreeLineCount = 0;
        boolean viewModelHeaderPlayableItemVMTitleOneVisibility = false;
        boolean viewModelHeaderPlayableItemVMTitleThreeVisibility = false;
        java.lang.String viewModelHeaderPlayableItemVMTitleOne = null;
        int viewModelHeaderPlayableItemVMTitleOneVisibilityViewVISIBLEViewGONE = 0;
        int viewModelHeaderPlayableItemVMTitleThreeVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String viewModelHeaderPlayableItemVMImageUrl = null;
        java.lang.String viewModelHeaderPlayableItemVMTitleTwo = null;
        boolean viewModelHeaderPlayableItemVMTitleTwoNotNull = false;
        int viewModelHeaderPlayableItemVMTitleTwoVisibility = 0;
        int viewModelTopNotchInset = 0;
        boolean viewModelMediaRouterVisible = false;
        int viewModelMediaRouterVisibleViewGONEViewVISIBLE = 0;
        int viewModelMediaRouterVisibleViewVISIBLEViewGONE = 0;
        float viewModelHeaderBackgroundScale = 0f;
        boolean viewModelShowNoContentNot = false;
        int viewModelShowNoContentVisibility = 0;
        boolean viewModelShowLoading = false;
        int viewModelShowLoadingViewVISIBLEViewGONE = 0;
        float viewModelHeaderStationInfoAlpha = 0f;
        uk.co.eldavan.base.view.RPAppBarLayout.OffsetChangeListener viewModelHeaderOffsetChangeListener = null;

        // 0x3fffff77 is bits 0 to 29 without flag 3 (itemLyt) and flag 7 (layoutManager), neither
        // of which needs a view-model read. When only those two are dirty, the whole read phase is
        // skipped.
        if ((dirtyFlags & 0x3fffff77L) != 0) {


            // Mask 0x20020362 covers flags 1, 5, 6, 8, 9, 17 and 29. These are the play bar, the
            // latest-episode item, their watched properties and the view model itself, which are
            // all inputs to setPlayButton.
            if ((dirtyFlags & 0x20020362L) != 0) {

                if (viewModel != null) {
                    // read viewModel.playBar
                    viewModelPlayBar = viewModel.playBar;
                    // read viewModel.latestEpisodePlayableItemVM
                    viewModelLatestEpisodePlayableItemVM = viewModel.latestEpisodePlayableItemVM;
                }
                // Registering on every read keeps ids 1 and 5 attached to whichever objects are
                // current. When the view model or a child is null, null is registered for that id.
                updateRegistration(1, viewModelPlayBar);
                updateRegistration(5, viewModelLatestEpisodePlayableItemVM);

                // With no play bar, the play button state and current service stay null and are
                // still passed to setPlayButton.
                if (viewModelPlayBar != null) {
                    // read viewModel.playBar.playButton
                    viewModelPlayBarPlayButton = viewModelPlayBar.playButton;
                    // read viewModel.playBar.currentService
                    viewModelPlayBarCurrentService = viewModelPlayBar.currentService;
                }
                if (viewModelLatestEpisodePlayableItemVM != null) {
                    // read viewModel.latestEpisodePlayableItemVM.service
                    viewModelLatestEpisodePlayableItemVMService = viewModelLatestEpisodePlayableItemVM.service;
                }
            }
            // episodeView yields two opposite visibilities, and with a null view model both are
            // worked out as if episodeView were false.
            if ((dirtyFlags & 0x20080040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.episodeView
                    viewModelEpisodeView = viewModel.episodeView;
                }
                if((dirtyFlags & 0x20080040L) != 0) {
                    if(viewModelEpisodeView) {
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                            dirtyFlags |= 0x40000000000L;
                    }
                }
                    // read viewModel.episodeView ? View.VISIBLE : View.GONE
                    viewModelEpisodeViewViewVISIBLEViewGONE = ((viewModelEpisodeView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.episodeView ? View.GONE : View.VISIBLE
                    viewModelEpisodeViewViewGONEViewVISIBLE = ((viewModelEpisodeView) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x20800040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.backButtonElevation
                    viewModelBackButtonElevation = viewModel.backButtonElevation;
                }
            }
            if ((dirtyFlags & 0x22000040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.dabIndicatorText
                    viewModelDabIndicatorText = viewModel.dabIndicatorText;
                }
            }
            // Mask 0x20003c44 covers flags 2, 6, 10 to 13 and 29. headerVM is re-read and
            // re-registered under id 2 whenever any of them is set, and the nested masks then
            // limit which of its four values are read.
            if ((dirtyFlags & 0x20003c44L) != 0) {

                if (viewModel != null) {
                    // read viewModel.headerVM
                    viewModelHeaderVM = viewModel.headerVM;
                }
                // Id 2 has to follow the current headerVM, or later property events from a new
                // header object would never reach onChangeViewModelHeaderVM.
                updateRegistration(2, viewModelHeaderVM);

                if ((dirtyFlags & 0x20000444L) != 0) {
                    if (viewModelHeaderVM != null) {
                        // read viewModel.headerVM.imgVwLogoColorBackgroundDrawable
                        viewModelHeaderVMImgVwLogoColorBackgroundDrawable = viewModelHeaderVM.imgVwLogoColorBackgroundDrawable;
                    }
                }
                if ((dirtyFlags & 0x20000844L) != 0) {
                    if (viewModelHeaderVM != null) {
                        // read viewModel.headerVM.imgViewLogoAlpha
                        viewModelHeaderVMImgViewLogoAlpha = viewModelHeaderVM.imgViewLogoAlpha;
                    }
                }
                // safeUnbox turns a null headerVM or a null headerBottomColor into 0, so a colour
                // is computed even without a header. blendARGB mixes each channel as 0.8 times the
                // header colour plus 0.2 times the second colour, so a red channel of 200 becomes
                // 160.
                if ((dirtyFlags & 0x20002044L) != 0) {
                    // header bottom colour blended 20% towards black
                    viewModelHeaderVMHeaderBottomColorBlend = androidx.core.graphics.ColorUtils.blendARGB(androidx.databinding.ViewDataBinding.safeUnbox(viewModelHeaderVM != null ? viewModelHeaderVM.headerBottomColor : null), -16777216, 0.2f);
                }
                if ((dirtyFlags & 0x20001044L) != 0) {
                    if (viewModelHeaderVM != null) {
                        // read viewModel.headerVM.imgVwLogoDrawable
                        viewModelHeaderVMImgVwLogoDrawable = viewModelHeaderVM.imgVwLogoDrawable;
                    }
                }
            }
            if ((dirtyFlags & 0x21000040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showDABIndicator
                    viewModelShowDABIndicator = viewModel.showDABIndicator;
                }
                if((dirtyFlags & 0x21000040L) != 0) {
                    if(viewModelShowDABIndicator) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }
                    // read viewModel.showDABIndicator ? View.VISIBLE : View.GONE
                    viewModelShowDABIndicatorViewVISIBLEViewGONE = ((viewModelShowDABIndicator) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x2001c051 covers flags 0, 4, 6, 14 to 16 and 29, which are every input derived
            // from headerPlayableItemVM. That item is re-read and re-registered under id 4 each
            // time.
            if ((dirtyFlags & 0x2001c051L) != 0) {

                if (viewModel != null) {
                    // read viewModel.headerPlayableItemVM
                    viewModelHeaderPlayableItemVM = viewModel.headerPlayableItemVM;
                }
                updateRegistration(4, viewModelHeaderPlayableItemVM);

                if ((dirtyFlags & 0x20010050L) != 0) {
                    if (viewModelHeaderPlayableItemVM != null) {
                        // read viewModel.headerPlayableItemVM.titleThree
                        viewModelHeaderPlayableItemVMTitleThree = viewModelHeaderPlayableItemVM.getTitleThree();
                    }
                }
                // Runs for flags 0, 4, 6 or 29. The favourite field is itself observable and is
                // registered under id 0, so toggling it later rebinds only the heart without
                // touching the titles.
                if ((dirtyFlags & 0x20000051L) != 0) {

                    if (viewModelHeaderPlayableItemVM != null) {
                        // read viewModel.headerPlayableItemVM.isFavourite()
                        viewModelHeaderPlayableItemVMIsFavourite = viewModelHeaderPlayableItemVM.isFavourite();
                    }
                    // Registering the field object, not its Boolean value, means a later set() on
                    // the same field fires case 0 in onFieldChange.
                    updateRegistration(0, viewModelHeaderPlayableItemVMIsFavourite);

                    // A null header item or a null field leaves the Boolean null. safeUnbox then
                    // gives false, so the outlined heart is shown.
                    if (viewModelHeaderPlayableItemVMIsFavourite != null) {
                        viewModelHeaderPlayableItemVMIsFavouriteGet = viewModelHeaderPlayableItemVMIsFavourite.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.headerPlayableItemVM.isFavourite().get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHeaderPlayableItemVMIsFavouriteGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHeaderPlayableItemVMIsFavouriteGet);
                    if((dirtyFlags & 0x20000051L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelHeaderPlayableItemVMIsFavouriteGet) {
                                dirtyFlags |= 0x8000000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000000L;
                        }
                    }
                    // The drawable is resolved through mboundView24's context, so it is loaded
                    // against that button's theme.
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelHeaderPlayableItemVMIsFavouriteGet) {
                            viewModelHeaderPlayableItemVMIsFavouriteDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView24.getContext(), R.drawable.rp_heartfull_red);
                    }
                    else {
                            viewModelHeaderPlayableItemVMIsFavouriteDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView24.getContext(), R.drawable.rp_heartsurround_black);
                    }
                }
                // Mask 0x20000050 has no bit for a single property. Line counts, titleOne and the
                // two title visibilities are refreshed only when the header item object or the
                // view model changes, or after invalidateAll, and not on a single property event.
                if ((dirtyFlags & 0x20000050L) != 0) {

                    if (viewModelHeaderPlayableItemVM != null) {
                        // read viewModel.headerPlayableItemVM.titleOneLineCount
                        viewModelHeaderPlayableItemVMTitleOneLineCount = viewModelHeaderPlayableItemVM.getTitleOneLineCount();
                        // read viewModel.headerPlayableItemVM.titleTwoLineCount
                        viewModelHeaderPlayableItemVMTitleTwoLineCount = viewModelHeaderPlayableItemVM.getTitleTwoLineCount();
                        // read viewModel.headerPlayableItemVM.titleThreeLineCount
                        viewModelHeaderPlayableItemVMTitleThreeLineCount = viewModelHeaderPlayableItemVM.getTitleThreeLineCount();
                        // read viewModel.headerPlayableItemVM.titleOneVisibility
                        viewModelHeaderPlayableItemVMTitleOneVisibility = viewModelHeaderPlayableItemVM.getTitleOneVisibility();
                        // read viewModel.headerPlayableItemVM.titleOne
                        viewModelHeaderPlayableItemVMTitleOne = viewModelHeaderPlayableItemVM.getTitleOne();
                        // read viewModel.headerPlayableItemVM.titleThreeVisibility
                        viewModelHeaderPlayableItemVMTitleThreeVisibility = viewModelHeaderPlayableItemVM.getTitleThreeVisibility();
                    }
                    if((dirtyFlags & 0x20000050L) != 0) {
                        if(viewModelHeaderPlayableItemVMTitleOneVisibility) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                    }
                    if((dirtyFlags & 0x20000050L) != 0) {
                        if(viewModelHeaderPlayableItemVMTitleThreeVisibility) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                        }
                    }
                        // read viewModel.headerPlayableItemVM.titleOneVisibility ? View.VISIBLE : View.GONE
                        viewModelHeaderPlayableItemVMTitleOneVisibilityViewVISIBLEViewGONE = ((viewModelHeaderPlayableItemVMTitleOneVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.headerPlayableItemVM.titleThreeVisibility ? View.VISIBLE : View.GONE
                        viewModelHeaderPlayableItemVMTitleThreeVisibilityViewVISIBLEViewGONE = ((viewModelHeaderPlayableItemVMTitleThreeVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x20004050L) != 0) {
                    if (viewModelHeaderPlayableItemVM != null) {
                        // read viewModel.headerPlayableItemVM.imageUrl
                        viewModelHeaderPlayableItemVMImageUrl = viewModelHeaderPlayableItemVM.getImageUrl();
                    }
                }
                if ((dirtyFlags & 0x20008050L) != 0) {

                    if (viewModelHeaderPlayableItemVM != null) {
                        // read viewModel.headerPlayableItemVM.titleTwo
                        viewModelHeaderPlayableItemVMTitleTwo = viewModelHeaderPlayableItemVM.getTitleTwo();
                    }
                    // txtVwTitleTwo's visibility comes from a null check instead of a visibility
                    // getter. An empty string still shows the view, and only null hides it.
                    viewModelHeaderPlayableItemVMTitleTwoNotNull = (viewModelHeaderPlayableItemVMTitleTwo) != (null);
                    if((dirtyFlags & 0x20008050L) != 0) {
                        if(viewModelHeaderPlayableItemVMTitleTwoNotNull) {
                                dirtyFlags |= 0x20000000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000000L;
                        }
                    }
                        // read viewModel.headerPlayableItemVM.titleTwo != null ? View.VISIBLE : View.GONE
                        viewModelHeaderPlayableItemVMTitleTwoVisibility = ((viewModelHeaderPlayableItemVMTitleTwoNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            if ((dirtyFlags & 0x20200040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.topNotchInset
                    viewModelTopNotchInset = viewModel.topNotchInset;
                }
            }
            if ((dirtyFlags & 0x24000040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mediaRouterVisible
                    viewModelMediaRouterVisible = viewModel.mediaRouterVisible;
                }
                if((dirtyFlags & 0x24000040L) != 0) {
                    if(viewModelMediaRouterVisible) {
                            dirtyFlags |= 0x2000000000000L;
                            dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000L;
                            dirtyFlags |= 0x4000000000000L;
                    }
                }
                    // read viewModel.mediaRouterVisible ? View.GONE : View.VISIBLE
                    viewModelMediaRouterVisibleViewGONEViewVISIBLE = ((viewModelMediaRouterVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.mediaRouterVisible ? View.VISIBLE : View.GONE
                    viewModelMediaRouterVisibleViewVISIBLEViewGONE = ((viewModelMediaRouterVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x20100040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.headerBackgroundScale
                    viewModelHeaderBackgroundScale = viewModel.headerBackgroundScale;
                }
            }
            // showNoContent is read through a null-safe ternary. With no view model it counts as
            // false, so its negation is true and recyclerView stays visible. When it is true, the
            // list becomes GONE.
            if ((dirtyFlags & 0x28000040L) != 0) {

                    // read !viewModel.showNoContent
                    viewModelShowNoContentNot = !((viewModel != null) ? (viewModel.showNoContent) : (false));
                if((dirtyFlags & 0x28000040L) != 0) {
                    if(viewModelShowNoContentNot) {
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000L;
                    }
                }
                    // read !viewModel.showNoContent ? View.VISIBLE : View.GONE
                    viewModelShowNoContentVisibility = ((viewModelShowNoContentNot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // showLoading defaults to false when the view model is null, which keeps the progress
            // bar hidden.
            if ((dirtyFlags & 0x30000040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showLoading
                    viewModelShowLoading = viewModel.showLoading;
                }
                if((dirtyFlags & 0x30000040L) != 0) {
                    if(viewModelShowLoading) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                    // read viewModel.showLoading ? View.VISIBLE : View.GONE
                    viewModelShowLoadingViewVISIBLEViewGONE = ((viewModelShowLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x20400040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.headerStationInfoAlpha
                    viewModelHeaderStationInfoAlpha = viewModel.headerStationInfoAlpha;
                }
            }
            if ((dirtyFlags & 0x20040040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.headerOffsetChangeListener
                    viewModelHeaderOffsetChangeListener = viewModel.headerOffsetChangeListener;
                }
            }
        }
        // When episodeView is true, the header drawable, image, overlay, mboundView10,
        // mboundView15 and the three floating buttons become GONE, while mboundView6, 7, 8 and 17
        // become VISIBLE. When it is false the two sets swap, so the two groups are never shown
        // together.
        if ((dirtyFlags & 0x20080040L) != 0) {

                this.headerBottomDrawable.setVisibility(viewModelEpisodeViewViewGONEViewVISIBLE);
                this.imageView.setVisibility(viewModelEpisodeViewViewGONEViewVISIBLE);
                this.lytOverlay.setVisibility(viewModelEpisodeViewViewGONEViewVISIBLE);
                this.mboundView10.setVisibility(viewModelEpisodeViewViewGONEViewVISIBLE);
                this.mboundView15.setVisibility(viewModelEpisodeViewViewGONEViewVISIBLE);
                this.mboundView17.setVisibility(viewModelEpisodeViewViewVISIBLEViewGONE);
                this.mboundView24.setVisibility(viewModelEpisodeViewViewGONEViewVISIBLE);
                this.mboundView25.setVisibility(viewModelEpisodeViewViewGONEViewVISIBLE);
                this.mboundView26.setVisibility(viewModelEpisodeViewViewGONEViewVISIBLE);
                this.mboundView6.setVisibility(viewModelEpisodeViewViewVISIBLEViewGONE);
                this.mboundView7.setVisibility(viewModelEpisodeViewViewVISIBLEViewGONE);
                this.mboundView8.setVisibility(viewModelEpisodeViewViewVISIBLEViewGONE);
        }
        // The one blended colour tints three targets: the header bottom image icon, mboundView15's
        // background tint (boxed to Integer for that parameter) and mboundView6's background
        // colour.
        if ((dirtyFlags & 0x20002044L) != 0) {

                uk.co.eldavan.base.view.HeaderBottomImageView.setImageIconColor(this.headerBottomDrawable, viewModelHeaderVMHeaderBottomColorBlend);
                uk.co.eldavan.base.view.DBGlobalKt.setBackgroundDrawableTint(this.mboundView15, java.lang.Integer.valueOf(viewModelHeaderVMHeaderBottomColorBlend));
                this.mboundView6.setBackgroundColor(viewModelHeaderVMHeaderBottomColorBlend);
        }
        // Only the URL varies. Every other loadImage argument is a fixed null or false, and a null
        // item leads to a call with a null URL.
        if ((dirtyFlags & 0x20004050L) != 0) {

                uk.co.eldavan.base.utils.RPDataBindingComponent.loadImage(this.imageView, viewModelHeaderPlayableItemVMImageUrl, (java.lang.Float) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.String) null, false, (uk.co.eldavan.base.utils.RPDataBindingComponent.ImageLoadCallback) null);
        }
        // View.setAlpha exists only from API 11. On older builds the logo alpha is skipped.
        if (((dirtyFlags & 0x20000844L) != 0)) {
            if (getBuildSdkInt() >= 11) {

                    this.imgVwLogo.setAlpha(viewModelHeaderVMImgViewLogoAlpha);
            }
        }
        if ((dirtyFlags & 0x20001044L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imgVwLogo, viewModelHeaderVMImgVwLogoDrawable);
        }
        // The same scale goes to both axes of the logo, its colour background and the overlay, so
        // the three grow and shrink together.
        if ((dirtyFlags & 0x20100040L) != 0) {

                if (getBuildSdkInt() >= 11) {

                    this.imgVwLogo.setScaleX(viewModelHeaderBackgroundScale);
                    this.imgVwLogo.setScaleY(viewModelHeaderBackgroundScale);
                    this.imgVwLogoColorBackground.setScaleX(viewModelHeaderBackgroundScale);
                    this.imgVwLogoColorBackground.setScaleY(viewModelHeaderBackgroundScale);
                    this.lytOverlay.setScaleX(viewModelHeaderBackgroundScale);
                    this.lytOverlay.setScaleY(viewModelHeaderBackgroundScale);
                }
        }
        if ((dirtyFlags & 0x20000444L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imgVwLogoColorBackground, viewModelHeaderVMImgVwLogoColorBackgroundDrawable);
        }
        // itemLyt receives the play bar object itself. It is pushed again when flag 1, 6 or 29 is
        // set, but not for currentService or playButton, which only the play button here uses.
        if ((dirtyFlags & 0x20000042L) != 0) {

                this.itemLyt.setPlayBar(viewModelPlayBar);
        }
        // The included header gets the header item, and the title views get line limits,
        // titleOne's text and their visibilities. The texts of titles two and three are set in
        // their own later steps, so their single-property events do not redo this group.
        if ((dirtyFlags & 0x20000050L) != 0) {

                this.itemLyt.setViewModel(viewModelHeaderPlayableItemVM);
                this.txtVwTitleOne.setMaxLines(viewModelHeaderPlayableItemVMTitleOneLineCount);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleOne, viewModelHeaderPlayableItemVMTitleOne);
                this.txtVwTitleOne.setVisibility(viewModelHeaderPlayableItemVMTitleOneVisibilityViewVISIBLEViewGONE);
                this.txtVwTitleThree.setMaxLines(viewModelHeaderPlayableItemVMTitleThreeLineCount);
                this.txtVwTitleThree.setVisibility(viewModelHeaderPlayableItemVMTitleThreeVisibilityViewVISIBLEViewGONE);
                this.txtVwTitleTwo.setMaxLines(viewModelHeaderPlayableItemVMTitleTwoLineCount);
        }
        // The app bar receives the view model's offset listener as it is, including null when
        // there is no view model.
        if ((dirtyFlags & 0x20040040L) != 0) {

                uk.co.eldavan.base.view.RPAppBarLayout.setOnOffsetChangedListener(this.ltAppBar, viewModelHeaderOffsetChangeListener);
        }
        // Header station alpha fades mboundView10 and mboundView8 together. Like the other alpha
        // and scale steps, it needs API 11.
        if (((dirtyFlags & 0x20400040L) != 0)) {
            if (getBuildSdkInt() >= 11) {

                    this.mboundView10.setAlpha(viewModelHeaderStationInfoAlpha);
                    this.mboundView8.setAlpha(viewModelHeaderStationInfoAlpha);
            }
        }
        // View.setElevation exists only from API 21, so older builds keep mboundView15's elevation
        // as it was in the layout.
        if (((dirtyFlags & 0x20800040L) != 0)) {
            if (getBuildSdkInt() >= 21) {

                    this.mboundView15.setElevation(viewModelBackButtonElevation);
            }
        }
        // Only flag 29 reaches this block, which means only after invalidateAll, including the
        // constructor's call. The click listeners, white icon tints and the empty toolbar title
        // are therefore set once and not on each change.
        if ((dirtyFlags & 0x20000000L) != 0) {

                this.mboundView16.setOnClickListener(mCallback122);
                // The white colour is read from the root's resources at bind time and passed to
                // RPDataBindingComponent.setImageIconColor.
                uk.co.eldavan.base.utils.RPDataBindingComponent.setImageIconColor(this.mboundView16, getRoot().getContext().getResources().getColor(android.R.color.white));
                this.mboundView18.setOnClickListener(mCallback123);
                uk.co.eldavan.base.utils.RPDataBindingComponent.setImageIconColor(this.mboundView18, getRoot().getContext().getResources().getColor(android.R.color.white));
                this.mboundView24.setOnClickListener(mCallback124);
                this.mboundView25.setOnClickListener(mCallback125);
                this.mboundView26.setOnClickListener(mCallback126);
                this.toolBar.setTitle((java.lang.CharSequence) null);
        }
        // The whole included DAB layout is shown or hidden through its root view. Its text is
        // pushed in a separate step, so either can change alone.
        if ((dirtyFlags & 0x21000040L) != 0) {

                this.mboundView191.getRoot().setVisibility(viewModelShowDABIndicatorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x22000040L) != 0) {

                this.mboundView191.setIndicatorText(viewModelDabIndicatorText);
        }
        // mboundView20 and mediaRouterButton get opposite visibilities, so one is VISIBLE and the
        // other GONE. With a null view model mediaRouterVisible is false, so mboundView20 shows.
        if ((dirtyFlags & 0x24000040L) != 0) {

                this.mboundView20.setVisibility(viewModelMediaRouterVisibleViewGONEViewVISIBLE);
                this.mediaRouterButton.setVisibility(viewModelMediaRouterVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30000040L) != 0) {

                this.mboundView23.setVisibility(viewModelShowLoadingViewVISIBLEViewGONE);
        }
        // The heart drawable computed above is applied whenever flag 0, 4, 6 or 29 is set.
        if ((dirtyFlags & 0x20000051L) != 0) {

                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView24, viewModelHeaderPlayableItemVMIsFavouriteDrawable);
        }
        // setPlayButton receives the play button state and two services. Each of them is null when
        // the view model, the play bar or the latest-episode item is missing.
        if ((dirtyFlags & 0x20020362L) != 0) {

                uk.co.eldavan.base.view.RPExtendedFloatingActionButton.setPlayButton(this.mboundView25, viewModelPlayBarPlayButton, viewModelLatestEpisodePlayableItemVMService, viewModelPlayBarCurrentService);
        }
        // topNotchInset is widened from int to float and used as the top margin for both the
        // content frame and the toolbar. A null view model gives a margin of 0.
        if ((dirtyFlags & 0x20200040L) != 0) {

                uk.co.eldavan.base.view.ContentFrame.setLayoutMarginTop(this.mboundView7, (float) viewModelTopNotchInset);
                uk.co.eldavan.base.view.RPToolBar.setLayoutMarginTop(this.toolBar, (float) viewModelTopNotchInset);
        }
        if ((dirtyFlags & 0x28000040L) != 0) {

                this.recyclerView.setVisibility(viewModelShowNoContentVisibility);
        }
        // The layout manager is applied when flag 7 or 29 is set. After invalidateAll it is
        // reapplied even if it has not changed.
        if ((dirtyFlags & 0x20000080L) != 0) {

                this.recyclerView.setLayoutManager(layoutManager);
        }
        // Runs for flag 16 as well as 4, 6 and 29, so a titleThree event updates only this text.
        if ((dirtyFlags & 0x20010050L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleThree, viewModelHeaderPlayableItemVMTitleThree);
        }
        // Text and visibility are set together because both come from the same titleTwo value read
        // above.
        if ((dirtyFlags & 0x20008050L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleTwo, viewModelHeaderPlayableItemVMTitleTwo);
                this.txtVwTitleTwo.setVisibility(viewModelHeaderPlayableItemVMTitleTwoVisibility);
        }
        // The included bindings run last, after this pass has pushed the new play bar and header
        // item into itemLyt, so they bind the values just set here.
        executeBindingsOn(itemLyt);
        executeBindingsOn(mboundView191);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The OnClickListener objects call this method with the id they were built with. Each case
        // reads mViewModel at click time rather than using a copy from bind time. A null view
        // model makes the click do nothing, and for ids 3 and 4 so does a null child item.
        switch(sourceId) {
            // Ids 1 and 2, from mboundView16 and mboundView18, both call close on the view model.
            case 1: {
                boolean viewModelHasVm = false;
                // viewModel
                uk.co.eldavan.base.viewmodel.fragment.show.RPShowFragmentVM viewModel = mViewModel;
                // viewModel != null
                viewModelHasVm = (viewModel) != (null);
                if (viewModelHasVm) {
                    // viewModel.close()
                    viewModel.close();
                }
                break;
            }
            case 2: {
                boolean viewModelHasVm = false;
                // viewModel
                uk.co.eldavan.base.viewmodel.fragment.show.RPShowFragmentVM viewModel = mViewModel;
                // viewModel != null
                viewModelHasVm = (viewModel) != (null);
                if (viewModelHasVm) {
                    // viewModel.close()
                    viewModel.close();
                }
                break;
            }
            // Id 3 is the favourite button. If addRemoveFavourite updates the isFavourite field,
            // the registration under id 0 then swaps the heart drawable on the next pass.
            case 3: {
                boolean viewModelHasVm = false;
                // viewModel.headerPlayableItemVM
                uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModelHeaderPlayableItemVM = null;
                // viewModel
                uk.co.eldavan.base.viewmodel.fragment.show.RPShowFragmentVM viewModel = mViewModel;
                // viewModel != null
                viewModelHasVm = (viewModel) != (null);
                // viewModelHasVm is reused for the second null check, so the call below needs both
                // the view model and its header item.
                if (viewModelHasVm) {
                    // viewModel.headerPlayableItemVM
                    viewModelHeaderPlayableItemVM = viewModel.headerPlayableItemVM;

                    // viewModel.headerPlayableItemVM != null
                    viewModelHasVm = (viewModelHeaderPlayableItemVM) != (null);
                }
                if (viewModelHasVm) {
                    // viewModel.headerPlayableItemVM.addRemoveFavourite()
                    viewModelHeaderPlayableItemVM.addRemoveFavourite();
                }
                break;
            }
            // Id 4 is the play button. It toggles playback on the latest-episode item, not on the
            // header item.
            case 4: {
                boolean viewModelHasVm = false;
                // viewModel.latestEpisodePlayableItemVM
                uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModelLatestEpisodePlayableItemVM = null;
                // viewModel
                uk.co.eldavan.base.viewmodel.fragment.show.RPShowFragmentVM viewModel = mViewModel;
                // viewModel != null
                viewModelHasVm = (viewModel) != (null);
                if (viewModelHasVm) {
                    // viewModel.latestEpisodePlayableItemVM
                    viewModelLatestEpisodePlayableItemVM = viewModel.latestEpisodePlayableItemVM;

                    // viewModel.latestEpisodePlayableItemVM != null
                    viewModelHasVm = (viewModelLatestEpisodePlayableItemVM) != (null);
                }
                if (viewModelHasVm) {
                    // viewModel.latestEpisodePlayableItemVM.togglePlayback()
                    viewModelLatestEpisodePlayableItemVM.togglePlayback();
                }
                break;
            }
            // Id 5 is the share button, which calls onShareSeries on the view model.
            case 5: {
                boolean viewModelHasVm = false;
                // viewModel
                uk.co.eldavan.base.viewmodel.fragment.show.RPShowFragmentVM viewModel = mViewModel;
                // viewModel != null
                viewModelHasVm = (viewModel) != (null);
                if (viewModelHasVm) {
                    // viewModel.onShareSeries()
                    viewModel.onShareSeries();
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
        flag 5 (0x20L): viewModel.latestEpisodePlayableItemVM
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): layoutManager
        flag 8 (0x100L): viewModel.playBar.currentService
        flag 9 (0x200L): viewModel.playBar.playButton
        flag 10 (0x400L): viewModel.headerVM.imgVwLogoColorBackgroundDrawable
        flag 11 (0x800L): viewModel.headerVM.imgViewLogoAlpha
        flag 12 (0x1000L): viewModel.headerVM.imgVwLogoDrawable
        flag 13 (0x2000L): viewModel.headerVM.headerBottomColor
        flag 14 (0x4000L): viewModel.headerPlayableItemVM.imageUrl
        flag 15 (0x8000L): viewModel.headerPlayableItemVM.titleTwo
        flag 16 (0x10000L): viewModel.headerPlayableItemVM.titleThree
        flag 17 (0x20000L): viewModel.latestEpisodePlayableItemVM.service
        flag 18 (0x40000L): viewModel.headerOffsetChangeListener
        flag 19 (0x80000L): viewModel.episodeView
        flag 20 (0x100000L): viewModel.headerBackgroundScale
        flag 21 (0x200000L): viewModel.topNotchInset
        flag 22 (0x400000L): viewModel.headerStationInfoAlpha
        flag 23 (0x800000L): viewModel.backButtonElevation
        flag 24 (0x1000000L): viewModel.showDABIndicator
        flag 25 (0x2000000L): viewModel.dabIndicatorText
        flag 26 (0x4000000L): viewModel.mediaRouterVisible
        flag 27 (0x8000000L): viewModel.showNoContent
        flag 28 (0x10000000L): viewModel.showLoading
        flag 29 (0x20000000L): null
        flag 30 (0x40000000L): viewModel.headerPlayableItemVM.titleThreeVisibility ? View.VISIBLE : View.GONE
        flag 31 (0x80000000L): viewModel.headerPlayableItemVM.titleThreeVisibility ? View.VISIBLE : View.GONE
        flag 32 (0x100000000L): viewModel.headerPlayableItemVM.titleOneVisibility ? View.VISIBLE : View.GONE
        flag 33 (0x200000000L): viewModel.headerPlayableItemVM.titleOneVisibility ? View.VISIBLE : View.GONE
        flag 34 (0x400000000L): viewModel.episodeView ? View.VISIBLE : View.GONE
        flag 35 (0x800000000L): viewModel.episodeView ? View.VISIBLE : View.GONE
        flag 36 (0x1000000000L): viewModel.showLoading ? View.VISIBLE : View.GONE
        flag 37 (0x2000000000L): viewModel.showLoading ? View.VISIBLE : View.GONE
        flag 38 (0x4000000000L): viewModel.headerPlayableItemVM.isFavourite ? @drawable/rp_heartfull_red : @drawable/rp_heartsurround_black
        flag 39 (0x8000000000L): viewModel.headerPlayableItemVM.isFavourite ? @drawable/rp_heartfull_red : @drawable/rp_heartsurround_black
        flag 40 (0x10000000000L): viewModel.headerPlayableItemVM.titleTwo != null ? View.VISIBLE : View.GONE
        flag 41 (0x20000000000L): viewModel.headerPlayableItemVM.titleTwo != null ? View.VISIBLE : View.GONE
        flag 42 (0x40000000000L): viewModel.episodeView ? View.GONE : View.VISIBLE
        flag 43 (0x80000000000L): viewModel.episodeView ? View.GONE : View.VISIBLE
        flag 44 (0x100000000000L): !viewModel.showNoContent ? View.VISIBLE : View.GONE
        flag 45 (0x200000000000L): !viewModel.showNoContent ? View.VISIBLE : View.GONE
        flag 46 (0x400000000000L): viewModel.showDABIndicator ? View.VISIBLE : View.GONE
        flag 47 (0x800000000000L): viewModel.showDABIndicator ? View.VISIBLE : View.GONE
        flag 48 (0x1000000000000L): viewModel.mediaRouterVisible ? View.GONE : View.VISIBLE
        flag 49 (0x2000000000000L): viewModel.mediaRouterVisible ? View.GONE : View.VISIBLE
        flag 50 (0x4000000000000L): viewModel.mediaRouterVisible ? View.VISIBLE : View.GONE
        flag 51 (0x8000000000000L): viewModel.mediaRouterVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
