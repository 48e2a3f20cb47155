/*
 * Binds an RPPlayableItemVM to a grid item layout: it loads the item image, sets the visibility of
 * the play, buffering, group and favourite views, and sends two clicks on to the view model.
 * Setting the view model, or a watched change from it, ORs input bits into mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits, recomputes only the expressions
 * whose inputs are dirty, and pushes the results to the views. Bits 0x1 to 0x10 mark inputs, and
 * higher bits, kept only in a local copy, record which branch each intermediate expression took,
 * so later steps read only the values they need.
 */
package uk.co.eldavan.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.generated.callback.OnClickListener;
import uk.co.eldavan.base.viewmodel.view.RPPlayBarVM;

public class PlayableItemStyleGridBindingImpl extends PlayableItemStyleGridBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    /**
     * Passing null here to mapBindings means there are no included layouts and no views located by
     * id alone, so every bound view is found through its tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Holds the play-button container from bindings[2]; the superclass has no field for it, so
     * this class keeps it and wires its visibility and click.
     */
    @NonNull
    private final FrameLayout mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback120;
    @Nullable
    private final android.view.View.OnClickListener mCallback119;

    public PlayableItemStyleGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] views) {
        // mapBindings gathers the 6 tagged views into an array indexed by tag number, which the
        // private constructor then casts by position.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 6, sIncludes, sViewsWithIds));
    }
    private PlayableItemStyleGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 watches isFavourite and slot 1 the view
        // model, matching the updateRegistration ids and the onFieldChange cases.
        super(bindingComponent, views[0], 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (uk.co.eldavan.base.view.RPPlayAnimationImageView) bindings[4]
            );
        // Tags are cleared once the views are mapped, because they were needed only to locate
        // them.
        this.btnPlayerPlay.setTag(null);
        this.btnServiceGroup.setTag(null);
        this.imageView.setTag(null);
        this.lytFavouriteIndicator.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.prgBuffering.setTag(null);
        setRootTag(views);
        // The ids 2 and 1 come back as sourceId in _internalCallbackOnClick: 1 toggles playback
        // and 2 selects the group.
        mCallback120 = new OnClickListener(this, 2);
        mCallback119 = new OnClickListener(this, 1);
        // Runs after the callbacks exist, so the first binding pass (bit 0x10) can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by 0x10 alone. That
                // still recomputes everything, because each mask checked in executeBindings (0x13,
                // 0x1e, 0x12, 0x16) includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only input bits are ever stored in mDirtyFlags, so any non-zero value means a
            // binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id returns false and leaves the
        // binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM ViewModel) {
        // Moves slot 1's change listener from the previous view model to this one, or detaches it
        // when null, so later notifications reach onFieldChange case 1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in every expression mask, so a new view model recomputes every bound
            // value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot given to updateRegistration, not a BR id.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsFavourite((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsFavourite(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsFavourite, int fieldId) {
        // Only a whole-object change of isFavourite marks bit 0x1; any other field id returns
        // false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.playButton) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.isCurrentService) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared under the lock, so a change that arrives during binding sets
        // fresh bits and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageUrl = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsFavourite = null;
        java.lang.Boolean viewModelIsFavouriteGet = null;
        boolean viewModelIsFavouriteGetBoolean = false;
        boolean viewModelFavouriteIndicatorVisibility = false;
        boolean viewModelIsCurrentService = false;
        RPPlayBarVM.PlayButton viewModelPlayButton = null;
        boolean viewModelIsBuffer = false;
        boolean viewModelIsStop = false;
        boolean viewModelIsPause = false;
        boolean viewModelIsBufferOrStop = false;
        boolean viewModelIsBufferStopOrPause = false;
        boolean isCurrentServiceViewModelIsBuffer = false;
        boolean isCurrentServiceViewModelIsBufferStopOrPause = false;
        boolean viewModelPlayButtonVisibile = false;
        boolean viewModelGroupButtonVisibile = false;
        int viewModelPlayButtonVisibileViewVISIBLEViewINVISIBLE = 0;
        int viewModelGroupButtonVisibileViewVISIBLEViewGONE = 0;
        int isCurrentServiceViewModelIsBufferViewINVISIBLEViewVISIBLE = 0;
        int viewModelIsFavouriteViewModelFavouriteIndicatorVisibilityViewVISIBLEViewGONE = 0;
        int isCurrentServiceViewModelIsBufferStopOrPauseViewVISIBLEViewINVISIBLE = 0;
        uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModel = mViewModel;

        // 0x1f covers the five input bits; the branch bits are added only to the local copy below.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isFavourite
                        viewModelIsFavourite = viewModel.isFavourite();
                    }
                    // Re-registers slot 0 to the current isFavourite field, or to null, so
                    // swapping view models also swaps the observed field.
                    updateRegistration(0, viewModelIsFavourite);


                    if (viewModelIsFavourite != null) {
                        // read viewModel.isFavourite.get()
                        viewModelIsFavouriteGet = viewModelIsFavourite.get();
                    }


                    // read safeUnbox(viewModel.isFavourite.get())
                    viewModelIsFavouriteGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFavouriteGet);
                // Bit 0x400000 is set only when the item is a favourite, so
                // favouriteIndicatorVisibility is read at the 0x400000 check only when it can
                // affect the result.
                if((dirtyFlags & 0x13L) != 0) {
                    if(viewModelIsFavouriteGetBoolean) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playButton
                        viewModelPlayButton = viewModel.playButton;
                    }


                    // read viewModel.playButton == PlayButton.BUFFER
                    viewModelIsBuffer = viewModelPlayButton == RPPlayBarVM.PlayButton.BUFFER;
                // A BUFFER state sets 0x40, which makes isCurrentService be read. Any other state
                // sets 0x800000, which makes isStop be evaluated instead.
                if((dirtyFlags & 0x1eL) != 0) {
                    if(viewModelIsBuffer) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModel.getImageUrl();
                        // read viewModel.playButtonVisibility
                        viewModelPlayButtonVisibile = viewModel.getPlayButtonVisibility();
                        // read viewModel.groupButtonVisibility
                        viewModelGroupButtonVisibile = viewModel.getGroupButtonVisibility();
                    }
                // These branch bits are recorded for both booleans, although only the ternaries
                // below use them.
                if((dirtyFlags & 0x12L) != 0) {
                    if(viewModelPlayButtonVisibile) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(viewModelGroupButtonVisibile) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.playButtonVisibility ? View.VISIBLE : View.INVISIBLE
                    viewModelPlayButtonVisibileViewVISIBLEViewINVISIBLE = ((viewModelPlayButtonVisibile) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read viewModel.groupButtonVisibility ? View.VISIBLE : View.GONE
                    viewModelGroupButtonVisibileViewVISIBLEViewGONE = ((viewModelGroupButtonVisibile) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // isCurrentService is read here only on the BUFFER branch; otherwise it stays false until
        // the 0x100000 check.
        if ((dirtyFlags & 0x40L) != 0) {

            if (viewModel != null) {
                // read viewModel.isCurrentService
                viewModelIsCurrentService = viewModel.isCurrentService;
            }
        }
        if ((dirtyFlags & 0x400000L) != 0) {

            if (viewModel != null) {
                // read viewModel.favouriteIndicatorVisibility
                viewModelFavouriteIndicatorVisibility = viewModel.getFavouriteIndicatorVisibility();
            }
        }
        if ((dirtyFlags & 0x800000L) != 0) {

                // read viewModel.playButton == PlayButton.STOP
                viewModelIsStop = viewModelPlayButton == RPPlayBarVM.PlayButton.STOP;
        }

        // Example: with BUFFER and isCurrentService true, the play button becomes INVISIBLE. With
        // STOP, isBufferOrStop is true, but the play button stays VISIBLE because isBuffer is
        // false.
        if ((dirtyFlags & 0x1eL) != 0) {

                        // read isBuffer ? viewModel.isCurrentService : false
                        isCurrentServiceViewModelIsBuffer = ((viewModelIsBuffer) ? (viewModelIsCurrentService) : (false));
                        // read isBuffer ? true : isStop
                        viewModelIsBufferOrStop = ((viewModelIsBuffer) ? (true) : (viewModelIsStop));
                if((dirtyFlags & 0x1eL) != 0) {
                    if(isCurrentServiceViewModelIsBuffer) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x1eL) != 0) {
                    if(viewModelIsBufferOrStop) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                        // read (isBuffer ? viewModel.isCurrentService : false) ? View.INVISIBLE : View.VISIBLE
                        isCurrentServiceViewModelIsBufferViewINVISIBLEViewVISIBLE = ((isCurrentServiceViewModelIsBuffer) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // The indicator is VISIBLE only when isFavourite.get() is true and
        // favouriteIndicatorVisibility is true. A null view model, field or Boolean unboxes to
        // false and gives GONE.
        if ((dirtyFlags & 0x13L) != 0) {

                        // read isFavourite ? viewModel.favouriteIndicatorVisibility : false
                        viewModelFavouriteIndicatorVisibility = ((viewModelIsFavouriteGetBoolean) ? (viewModelFavouriteIndicatorVisibility) : (false));
                if((dirtyFlags & 0x13L) != 0) {
                    if(viewModelFavouriteIndicatorVisibility) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                        // read (isFavourite ? viewModel.favouriteIndicatorVisibility : false) ? View.VISIBLE : View.GONE
                        viewModelIsFavouriteViewModelFavouriteIndicatorVisibilityViewVISIBLEViewGONE = ((viewModelFavouriteIndicatorVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // isPause is compared only when the state is neither BUFFER nor STOP (bit 0x80), because
        // otherwise the combined result is already true.
        if ((dirtyFlags & 0x80L) != 0) {

                        // read viewModel.playButton == PlayButton.PAUSE
                        viewModelIsPause = viewModelPlayButton == RPPlayBarVM.PlayButton.PAUSE;
        }
        // Combines the chain: true for BUFFER, STOP or PAUSE, and false for any other playButton
        // value, including null.
        if ((dirtyFlags & 0x1eL) != 0) {

                        // read (isBuffer || isStop) ? true : isPause
                        viewModelIsBufferStopOrPause = ((viewModelIsBufferOrStop) ? (true) : (viewModelIsPause));
                if((dirtyFlags & 0x1eL) != 0) {
                    if(viewModelIsBufferStopOrPause) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
        }
        // Reads isCurrentService whenever the combined state is true, because the earlier read
        // covered only BUFFER; a second read in the BUFFER case just repeats it.
        if ((dirtyFlags & 0x100000L) != 0) {

            if (viewModel != null) {
                // read viewModel.isCurrentService
                viewModelIsCurrentService = viewModel.isCurrentService;
            }
        }
        // Example: with PAUSE and the current service, prgBuffering is VISIBLE. With PAUSE and a
        // different service, or with any state outside BUFFER, STOP and PAUSE, it is INVISIBLE.
        if ((dirtyFlags & 0x1eL) != 0) {

                        // read (isBuffer || isStop || isPause) ? viewModel.isCurrentService : false
                        isCurrentServiceViewModelIsBufferStopOrPause = ((viewModelIsBufferStopOrPause) ? (viewModelIsCurrentService) : (false));
                if((dirtyFlags & 0x1eL) != 0) {
                    if(isCurrentServiceViewModelIsBufferStopOrPause) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                        // read ((isBuffer || isStop || isPause) ? viewModel.isCurrentService : false) ? View.VISIBLE : View.INVISIBLE
                        isCurrentServiceViewModelIsBufferStopOrPauseViewVISIBLEViewINVISIBLE = ((isCurrentServiceViewModelIsBufferStopOrPause) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Runs on a new view model, a playButton or isCurrentService change, or the first pass.
        if ((dirtyFlags & 0x1eL) != 0) {

            this.btnPlayerPlay.setVisibility(isCurrentServiceViewModelIsBufferViewINVISIBLEViewVISIBLE);
            this.prgBuffering.setVisibility(isCurrentServiceViewModelIsBufferStopOrPauseViewVISIBLEViewINVISIBLE);
        }
        // Listeners are attached only on the first pass (0x10), because the callback objects never
        // change afterwards.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnServiceGroup.setOnClickListener(mCallback120);
            this.mboundView2.setOnClickListener(mCallback119);
        }
        // viewModelImageUrl is null when there is no view model; every other loadImage option is
        // passed as null or false.
        if ((dirtyFlags & 0x12L) != 0) {

            this.btnServiceGroup.setVisibility(viewModelGroupButtonVisibileViewVISIBLEViewGONE);
            uk.co.eldavan.base.utils.RPDataBindingComponent.loadImage(this.imageView, viewModelImageUrl, (java.lang.Float) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.String) null, false, (uk.co.eldavan.base.utils.RPDataBindingComponent.ImageLoadCallback) null);
            // The play container uses INVISIBLE and keeps its space, while the group button uses
            // GONE.
            this.mboundView2.setVisibility(viewModelPlayButtonVisibileViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.lytFavouriteIndicator.setVisibility(viewModelIsFavouriteViewModelFavouriteIndicatorVisibilityViewVISIBLEViewGONE);
        }
        // Mask 0x16 leaves out isCurrentService, so the icon colour follows only the playback
        // state: BUFFER, STOP or PAUSE, or any other state.
        if ((dirtyFlags & 0x16L) != 0) {

            uk.co.eldavan.base.view.RPPlayBarBufferImageView.setImageIconColor(this.prgBuffering, viewModelIsBufferStopOrPause);
        }
    }

    /**
     * sourceId is the id given to each OnClickListener in the constructor. mViewModel is copied
     * once, so the null check and the call use the same object, and a click with no view model
     * does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.togglePlayback();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onGroupSelected();
                }
                break;
            }
        }
    }
    /**
     * The all-ones starting value is replaced with 0x10 by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.isFavourite
        0x2L: viewModel
        0x4L: viewModel.playButton
        0x8L: viewModel.isCurrentService
        0x10L: initial binding
        higher bits: branch results of the intermediate expressions
    flag mapping end*/
}
