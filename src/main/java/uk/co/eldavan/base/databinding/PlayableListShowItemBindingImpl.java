/*
 * Binds one playable list row to an RPPlayableItemVM and an optional header flag, and pushes text,
 * line limits, visibility, progress and play-state indicators into its views. Setters and
 * property-change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under a lock, then updates just the views whose inputs
 * changed. Low bits mark which input changed, while higher bits are set inside executeBindings to
 * record which side of each condition was taken, so values such as isCurrentService are read only
 * when a condition needs them. Two click callbacks route back through _internalCallbackOnClick to
 * the view model.
 */
package uk.co.eldavan.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renvolia.framework.view.AimTextView;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.generated.callback.OnClickListener;
import uk.co.eldavan.base.view.AIMHorizontalProgressPanel;
import uk.co.eldavan.base.view.RPPlayAnimationImageView;
import uk.co.eldavan.base.view.RPPlayBarBufferImageView;
import uk.co.eldavan.base.viewmodel.view.RPPlayBarVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

public class PlayableListShowItemBindingImpl extends PlayableListShowItemBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    // Part of the implementation of the Data Binding pattern, automatically generated.
    //@formatter:off
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of the two views that have ids but no bound expressions to their slots, 12 and
     * 13, in the array mapBindings fills, so the constructor can find them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtVwSectionTitle, 12);
        sViewsWithIds.put(R.id.lytPlayFavWrapper, 13);
    }
    //@formatter:on

    private long mDirtyFlags = -1L;
    /**
     * Views without ids are kept by their mapBindings slot number; they are assigned once in the
     * constructor and changed afterwards only by executeBindings.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final AIMHorizontalProgressPanel mboundView11;
    @NonNull
    private final ConstraintLayout mboundView2;
    @NonNull
    private final FrameLayout mboundView8;

    /**
     * Sets a layout variable by its BR id and returns false for ids this layout does not declare;
     * a value of the wrong type fails with ClassCastException at the cast.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.showHeader == variableId) {
            setShowHeader((Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((RPPlayableItemVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * showHeader is a plain Boolean, so no listener is registered for it; only bit 0x2 is marked,
     * and executeBindings tests it through mask 0x102 to update the header row's visibility.
     */
    @Override
    public void setShowHeader(@Nullable Boolean showHeader) {
        this.mShowHeader = showHeader;
        // executeBindings also reads and clears these flags, so every read-modify-write holds this
        // object's lock.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showHeader);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable RPPlayableItemVM viewModel) {
        // Registers the view model in observable slot 0 so its property changes reach
        // onFieldChange; passing null drops the listener on the previous model.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, registered by setViewModel; any other slot reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RPPlayableItemVM) object, fieldId);
        }
        return false;
    }
    /**
     * Each view-model property has its own bit: 0x1 the whole object, 0x4 titleTwo, 0x8
     * newTagVisible, 0x10 titleThree, 0x20 playButton, 0x40 isCurrentService, 0x80 progress; 0x2
     * is showHeader and 0x100 a full rebind. Returning true tells the base class a rebind is
     * needed, while an unknown id returns false and leaves the flags unchanged.
     */
    private boolean onChangeViewModel(RPPlayableItemVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.titleTwo) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.newTagVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.titleThree) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.playButton) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.isCurrentService) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.progress) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing the flags in one locked step means a change arriving
            // while views are being updated sets fresh bits and triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTitleTwoLineCount = 0;
        boolean viewModelTitleOneVisibility = false;
        int viewModelTitleThreeLineCount = 0;
        int viewModelTitleOneLineCount = 0;
        java.lang.Boolean showHeader = mShowHeader;
        boolean showHeaderUnboxed = false;
        int showHeaderVISIBILITYAndroidViewViewGONE = 0;
        int viewModelProgress = 0;
        java.lang.String viewModelTitleTwo = null;
        java.lang.Boolean viewModelNewTagVisible = null;
        boolean viewModelNewTagVisibleUnboxed = false;
        int viewModelNewTagVisibleVISIBILITYAndroidViewViewGONE = 0;
        boolean viewModelIsCurrentService = false;
        RPPlayBarVM.PlayButton viewModelPlayButton = null;
        boolean viewModelPlayButtonBuffer = false;
        boolean viewModelPlayButtonStop = false;
        boolean viewModelPlayButtonPause = false;
        boolean bufferingCurrentService = false;
        boolean bufferingOrStop = false;
        boolean bufferingStopOrPause = false;
        boolean bufferingStopOrPauseCurrentService = false;
        int btnPlayerPlayVisibility = 0;
        int prgBufferingVisibility = 0;
        java.lang.String viewModelTitleOne = null;
        java.lang.String viewModelTitleThree = null;
        RPPlayableItemVM viewModel = mViewModel;
        int viewModelTitleOneVisibilityAndroidViewViewVISIBLEViewVISIBILITYGONE = 0;
        int viewModelTitleTwoVisibilityAndroidViewViewVISIBLEViewVISIBILITYGONE = 0;
        int viewModelTitleThreeVisibilityAndroidViewViewVISIBLEViewVISIBILITYGONE = 0;
        boolean viewModelPlayButtonVisibility = false;
        boolean viewModelTitleThreeVisibility = false;
        boolean viewModelTitleTwoVisibility = false;
        int viewModelPlayButtonVisibilityAndroidViewViewVISIBLE4ViewINVISIBLE = 0;

        // Mask 0x102 means showHeader changed or a full rebind is pending; a null showHeader
        // unboxes to false, which hides the header with GONE.
        if ((dirtyFlags & 0x102L) != 0) {
            // read safeUnbox(showHeader)
            showHeaderUnboxed = ViewDataBinding.safeUnbox(showHeader);
            if((dirtyFlags & 0x102L) != 0) {
                if(showHeaderUnboxed) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            showHeaderVISIBILITYAndroidViewViewGONE = showHeaderUnboxed ? View.VISIBLE : View.GONE;
        }
        // 0x1fd covers every input except showHeader, so view-model values are read only when one
        // of them, the whole model or a full rebind is pending.
        if ((dirtyFlags & 0x1fdL) != 0) {
            if ((dirtyFlags & 0x101L) != 0) {
                // With a null view model every value keeps its default of null text, zero line
                // count and false visibility, so the titles become GONE and the play button
                // wrapper INVISIBLE.
                if (viewModel != null) {
                    // read viewModel.titleTwoLineCount
                    viewModelTitleTwoLineCount = viewModel.getTitleTwoLineCount();
                    // read viewModel.titleOneVisibility
                    viewModelTitleOneVisibility = viewModel.getTitleOneVisibility();
                    // read viewModel.titleThreeLineCount
                    viewModelTitleThreeLineCount = viewModel.getTitleThreeLineCount();
                    // read viewModel.titleTwoVisibility
                    viewModelTitleTwoVisibility = viewModel.getTitleTwoVisibility();
                    // read viewModel.titleThreeVisibility
                    viewModelTitleThreeVisibility = viewModel.getTitleThreeVisibility();
                    // read viewModel.playButtonVisibility
                    viewModelPlayButtonVisibility = viewModel.getPlayButtonVisibility();
                    // read viewModel.titleOne
                    viewModelTitleOne = viewModel.getTitleOne();
                    // read viewModel.titleOneLineCount
                    viewModelTitleOneLineCount = viewModel.getTitleOneLineCount();
                }
                if((dirtyFlags & 0x101L) != 0) {
                    if(viewModelTitleOneVisibility) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x101L) != 0) {
                    if(viewModelTitleTwoVisibility) {
                        dirtyFlags |= 0x4000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                if((dirtyFlags & 0x101L) != 0) {
                    if(viewModelTitleThreeVisibility) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x101L) != 0) {
                    if(viewModelPlayButtonVisibility) {
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                viewModelTitleOneVisibilityAndroidViewViewVISIBLEViewVISIBILITYGONE = viewModelTitleOneVisibility ? View.VISIBLE : View.GONE;
                viewModelTitleTwoVisibilityAndroidViewViewVISIBLEViewVISIBILITYGONE = viewModelTitleTwoVisibility ? View.VISIBLE : View.GONE;
                viewModelTitleThreeVisibilityAndroidViewViewVISIBLEViewVISIBILITYGONE = viewModelTitleThreeVisibility ? View.VISIBLE : View.GONE;
                // The play button wrapper uses INVISIBLE rather than GONE, so it keeps its space
                // in the row when hidden, while hidden titles collapse with GONE.
                viewModelPlayButtonVisibilityAndroidViewViewVISIBLE4ViewINVISIBLE = viewModelPlayButtonVisibility ? View.VISIBLE : View.INVISIBLE;
            }
            // Mask 0x181: progress is read when it changes on its own, when the model is replaced,
            // or on a full rebind.
            if((dirtyFlags & 0x181L) != 0) {
                if(viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.progress;
                }
            }
            if((dirtyFlags & 0x111L) != 0) {
                if(viewModel != null) {
                    // read viewModel.titleThree
                    viewModelTitleThree = viewModel.getTitleThree();
                }
            }
            // Mask 0x161 also includes isCurrentService (0x40), because the play-state views below
            // depend on it. A null model leaves playButton null, which matches none of BUFFER,
            // STOP or PAUSE.
            if((dirtyFlags & 0x161L) != 0) {
                if(viewModel != null) {
                    // read viewModel.playButton
                    viewModelPlayButton = viewModel.playButton;
                }
                viewModelPlayButtonBuffer = viewModelPlayButton == RPPlayBarVM.PlayButton.BUFFER;
                // Bits 0x400 (buffering) and 0x800000 (not buffering) decide further down whether
                // isCurrentService or the STOP comparison needs reading.
                if((dirtyFlags & 0x161L) != 0) {
                    if(viewModelPlayButtonBuffer) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000000L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800000L;
                    }
                }
            }
            if((dirtyFlags & 0x109L) != 0) {
                if(viewModel != null) {
                    // read viewModel.newTagVisible
                    viewModelNewTagVisible = viewModel.newTagVisible;
                }
                // safeUnbox turns a null newTagVisible into false, so txtVwPrefix is GONE when the
                // flag is unset.
                viewModelNewTagVisibleUnboxed = ViewDataBinding.safeUnbox(viewModelNewTagVisible);
                if((dirtyFlags & 0x109L) != 0) {
                    if(viewModelNewTagVisibleUnboxed) {
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                viewModelNewTagVisibleVISIBILITYAndroidViewViewGONE = viewModelNewTagVisibleUnboxed ? View.VISIBLE : View.GONE;
            }
            if((dirtyFlags & 0x105L) != 0) {
                if(viewModel != null) {
                    // read viewModel.titleTwo
                    viewModelTitleTwo = viewModel.getTitleTwo();
                }
            }
        }
        // The buffering indicator shows for the current service while it buffers, is stopped or is paused;
        // the play button is hidden while the current service buffers.
        if ((dirtyFlags & 0x400L) != 0) {
            // isCurrentService is read here only when playButton is BUFFER (bit 0x400), the only
            // case in which bufferingCurrentService uses it.
            if (viewModel != null) {
                // read viewModel.isCurrentService
                viewModelIsCurrentService = viewModel.isCurrentService;
            }
        }
        // STOP is compared only when not buffering, since BUFFER already makes bufferingOrStop
        // true; together with the PAUSE check this forms a chain of buffer, else stop, else pause.
        if ((dirtyFlags & 0x800000L) != 0) {
            viewModelPlayButtonStop = viewModelPlayButton == RPPlayBarVM.PlayButton.STOP;
        }
        // Example: BUFFER with isCurrentService true gives bufferingCurrentService true, so
        // btnPlayerPlay becomes INVISIBLE; BUFFER on another service leaves it VISIBLE.
        if ((dirtyFlags & 0x161L) != 0) {
            bufferingCurrentService = viewModelPlayButtonBuffer ? viewModelIsCurrentService : false;
            bufferingOrStop = viewModelPlayButtonBuffer ? true : viewModelPlayButtonStop;
            if((dirtyFlags & 0x161L) != 0) {
                if(bufferingCurrentService) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x161L) != 0) {
                if(bufferingOrStop) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            btnPlayerPlayVisibility = bufferingCurrentService ? View.INVISIBLE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // PAUSE is compared only when bit 0x800 shows the state is neither BUFFER nor STOP.
            viewModelPlayButtonPause = viewModelPlayButton == RPPlayBarVM.PlayButton.PAUSE;
        }
        if ((dirtyFlags & 0x161L) != 0) {
            bufferingStopOrPause = bufferingOrStop ? true : viewModelPlayButtonPause;
            if((dirtyFlags & 0x161L) != 0) {
                if(bufferingStopOrPause) {
                    dirtyFlags |= 0x100000000L;
                }
                else {
                    dirtyFlags |= 0x80000000L;
                }
            }
        }
        // isCurrentService is read again when bufferingStopOrPause is true, because the earlier
        // read ran only for BUFFER and would still hold false for STOP or PAUSE.
        if ((dirtyFlags & 0x100000000L) != 0) {
            if (viewModel != null) {
                // read viewModel.isCurrentService
                viewModelIsCurrentService = viewModel.isCurrentService;
            }
        }
        if ((dirtyFlags & 0x161L) != 0) {
            // Example: PAUSE on the current service gives bufferingStopOrPause true and then
            // prgBuffering VISIBLE; PAUSE on another service, or any other or null play state,
            // leaves it INVISIBLE.
            bufferingStopOrPauseCurrentService = bufferingStopOrPause ? viewModelIsCurrentService : false;
            if((dirtyFlags & 0x161L) != 0) {
                if(bufferingStopOrPauseCurrentService) {
                    dirtyFlags |= 0x40000000L;
                }
                else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            prgBufferingVisibility = bufferingStopOrPauseCurrentService ? View.VISIBLE : View.INVISIBLE;
        }
        // Both play-state views are updated together whenever the play state, isCurrentService,
        // the model or a full rebind is pending.
        if ((dirtyFlags & 0x161L) != 0) {
            // api target 1

            this.btnPlayerPlay.setVisibility(btnPlayerPlayVisibility);
            this.prgBuffering.setVisibility(prgBufferingVisibility);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // api target 1

            this.lytTitleThreeWrapper.setVisibility(viewModelTitleThreeVisibilityAndroidViewViewVISIBLEViewVISIBILITYGONE);
            this.mboundView8.setVisibility(viewModelPlayButtonVisibilityAndroidViewViewVISIBLE4ViewINVISIBLE);
            // txtVwPrefix takes the same line limit as txtVwTitleThree.
            this.txtVwPrefix.setMaxLines(viewModelTitleThreeLineCount);
            this.txtVwTitleOne.setMaxLines(viewModelTitleOneLineCount);
            TextViewBindingAdapter.setText(this.txtVwTitleOne, viewModelTitleOne);
            this.txtVwTitleOne.setVisibility(viewModelTitleOneVisibilityAndroidViewViewVISIBLEViewVISIBILITYGONE);
            this.txtVwTitleThree.setMaxLines(viewModelTitleThreeLineCount);
            this.txtVwTitleTwo.setMaxLines(viewModelTitleTwoLineCount);
            this.txtVwTitleTwo.setVisibility(viewModelTitleTwoVisibilityAndroidViewViewVISIBLEViewVISIBILITYGONE);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            // api target 1
            mboundView1.setVisibility(showHeaderVISIBILITYAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // api target 1
            AIMHorizontalProgressPanel.setProgress(this.mboundView11, viewModelProgress);
        }
        // The click listeners never change, so they are attached only on a full rebind (0x100),
        // such as the one the constructor schedules.
        if ((dirtyFlags & 0x100L) != 0) {
            // api target 1

            this.mboundView2.setOnClickListener(mCallback52);

            this.mboundView8.setOnClickListener(mCallback53);
        }
        // Mask 0x121 leaves out isCurrentService (0x40) because bufferingStopOrPause depends only
        // on the play state, so the icon colour does not depend on which service is current.
        if ((dirtyFlags & 0x121L) != 0) {
            // api target 1

            RPPlayBarBufferImageView.setImageIconColor(this.prgBuffering, bufferingStopOrPause);
        }
        // The visibility of txtVwPrefix follows newTagVisible rather than any title flag.
        if ((dirtyFlags & 0x109L) != 0) {
            // api target 1

            this.txtVwPrefix.setVisibility(viewModelNewTagVisibleVISIBILITYAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.txtVwTitleThree, viewModelTitleThree);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.txtVwTitleTwo, viewModelTitleTwo);
        }
    }

    private final View.OnClickListener mCallback53;
    private final View.OnClickListener mCallback52;


    /**
     * sourceId is the id given to each OnClickListener in the constructor: 1 for the row container
     * mboundView2, which starts playback, and 2 for the play button wrapper mboundView8, which
     * toggles it. The view model is read at click time, and a click with no model set does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        switch(sourceId) {
            case 1: {
                // viewModel.play()
                boolean viewModelJavaLangObjectNull = false;

                RPPlayableItemVM viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {

                    viewModel.play();
                }
                break;
            }
            case 2: {
                // viewModel.togglePlayback()
                boolean viewModelJavaLangObjectNull = false;

                RPPlayableItemVM viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {

                    viewModel.togglePlayback();
                }
                break;
            }
        }
    }

    public PlayableListShowItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills 14 slots, the tagged views by their
        // index plus the two id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private PlayableListShowItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 is the number of observable slots, matching the single slot used by
        // setViewModel; the cast views fill the public fields of the base class.
        super(bindingComponent, root, 1
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[5]
            , (RPPlayAnimationImageView) bindings[10]
            , (AimTextView) bindings[6]
            , (AimTextView) bindings[12]
            , (AimTextView) bindings[3]
            , (AimTextView) bindings[7]
            , (AimTextView) bindings[4]
            );
        // The tags that mapBindings used to locate these views are cleared once the views have
        // been found.
        this.btnPlayerPlay.setTag(null);
        this.lytTitleThreeWrapper.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (AIMHorizontalProgressPanel) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.prgBuffering.setTag(null);
        this.txtVwPrefix.setTag(null);
        this.txtVwTitleOne.setTag(null);
        this.txtVwTitleThree.setTag(null);
        this.txtVwTitleTwo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new OnClickListener(this, 1);
        mCallback53 = new OnClickListener(this, 2);
        // Schedules the first full bind; until it runs, the views keep their inflated state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The flags are replaced rather than ORed, because bit 0x100 alone is enough:
                // every input mask in executeBindings includes it, and it is the only bit that
                // attaches the click listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit is still set, that is, between a setter or callback
        // and the next executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
