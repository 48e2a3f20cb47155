/*
 * Keeps six views in step with one RPHeaderPlayableItemVM: a root frame, a placeholder image, a
 * rounded artwork image, a clickable frame, a play button and a buffering indicator. Property
 * changes reach onFieldChange and set bits in mDirtyFlags. requestRebind then schedules
 * executeBindings, which takes a snapshot of the bits, clears them and recomputes only the view
 * attributes whose inputs changed. During a pass, higher bits in the local copy record which way
 * each condition went, so later blocks read only the properties that branch needs. Clicks on the
 * frame call togglePlayback on whichever view model is set at that moment.
 */
package uk.co.eldavan.base.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.generated.callback.OnClickListener;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.view.HomeHeaderRoundedImageView;
import uk.co.eldavan.base.view.RPPlayAnimationImageView;
import uk.co.eldavan.base.view.RPPlayBarBufferImageView;
import uk.co.eldavan.base.viewmodel.view.RPHeaderPlayableItemVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayBarVM;

/**
 * Implements OnClickListener.Listener so that the single OnClickListener built with id 1 reports
 * its clicks back to _internalCallbackOnClick.
 */
public class PlayableItemStyleHomeHeaderBindingImpl extends PlayableItemStyleHomeHeaderBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings gets no included layouts and no extra id-only views to
        // resolve.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    /**
     * mboundView3 is the frame that receives clicks; its visibility depends on
     * playButtonVisibility and on whether service matches centerService.
     */
    @NonNull
    private final FrameLayout mboundView3;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback163;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings collects the layout's six bound views into an array indexed 0 to 5, which the
     * private constructor then casts to their view types.
     */
    public PlayableItemStyleHomeHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private PlayableItemStyleHomeHeaderBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // A local field count of 1 gives one observable slot, slot 0, which setViewModel uses for
        // the view model.
        super(bindingComponent, roots[0], 1
            , (ImageView) bindings[4]
            , (HomeHeaderRoundedImageView) bindings[2]
            , (RPPlayAnimationImageView) bindings[5]
            );
        // Each bound view has its tag cleared once it is mapped.
        this.btnPlayerPlay.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.prgBuffering.setTag(null);
        setRootTag(roots);
        // listeners
        mCallback163 = new OnClickListener(this, 1);
        // The first pass needs every view set, including the click listener, which only the
        // full-refresh bit applies.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is the full-refresh bit, and every mask tested in executeBindings
                // includes it. It replaces the all-ones starting value, so the first pass touches
                // every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RPHeaderPlayableItemVM) variable);
        }
        else {
            // Returning false for any other id tells the caller that this binding has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RPHeaderPlayableItemVM ViewModel) {
        // Moves the property listener from the old view model to the new one, or drops it when
        // null is passed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks every value read from the view model as stale, so all dependent blocks
            // run on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot, and it is the one registered in setViewModel.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RPHeaderPlayableItemVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to an input bit: _all to 0x1, shouldShowRIcon to 0x2, service to 0x4,
     * centerService to 0x8, playButton to 0x10 and isCurrentService to 0x20. Bit 0x40 is reserved
     * for invalidateAll.
     */
    private boolean onChangeViewModel(RPHeaderPlayableItemVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.shouldShowRIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.service) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.centerService) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.playButton) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.isCurrentService) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // For any other property id, returning false leaves the flags unchanged and asks for no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RPHeaderPlayableItemVM viewModel = mViewModel;
        boolean viewModelShouldShowRIcon = false;
        Drawable viewModelShouldShowRIconImageDrawable = null;
        RPPlayBarVM.PlayButton viewModelPlayButton = null;
        boolean viewModelPlayButtonBuffer = false;
        String viewModelImageUrl = null;
        boolean viewModelPlayButtonVisibility = false;
        Services.Service viewModelService = null;
        int viewModelServiceImageVisibility = 0;
        int viewModelServicePlaceholderVisibility = 0;
        Services.Service viewModelCenterService = null;
        boolean viewModelIsCurrentService = false;
        boolean viewModelPlayButtonStop = false;
        Drawable viewModelBackground = null;
        boolean viewModelServiceIsCenterService = false;
        boolean viewModelPlayButtonBufferIsCurrentService = false;
        boolean viewModelPlayButtonBufferOrStop = false;
        int btnPlayerPlayVisibility = 0;
        int mboundView3Visibility = 0;
        int prgBufferingVisibility = 0;

        // Mask 0x7f covers all seven input bits. Higher bits are only ever added to the local copy
        // within this pass.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Mask 0x47 fires on a change to shouldShowRIcon or service, or on a full refresh,
            // because the root background depends on both. For example, a change to service alone
            // (0x4) lands here.
            if ((dirtyFlags & 0x47L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.shouldShowRIcon
                        viewModelShouldShowRIcon = viewModel.shouldShowRIcon;
                    }
                if((dirtyFlags & 0x43L) != 0) {
                    if(viewModelShouldShowRIcon) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // When shouldShowRIcon is false, bit 0x2000000 makes the block below read service
                // and pick the plain carousel background.
                if((dirtyFlags & 0x47L) != 0) {
                    if(viewModelShouldShowRIcon) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }

                // The placeholder image drawable depends only on shouldShowRIcon, hence the
                // narrower mask 0x43.
                if ((dirtyFlags & 0x43L) != 0) {
                    // read viewModel.shouldShowRIcon ? @drawable/ic_img_carousel_empty_placeholder : @drawable/ic_img_carousel_placeholder
                    viewModelShouldShowRIconImageDrawable = ((viewModelShouldShowRIcon) ? (AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.ic_img_carousel_empty_placeholder)) : (AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.ic_img_carousel_placeholder)));
                }
            }
            // With a null view model, playButton stays null, so it never equals BUFFER.
            if ((dirtyFlags & 0x71L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.playButton
                        viewModelPlayButton = viewModel.playButton;
                    }


                    // read viewModel.playButton == PlayButton.BUFFER
                    viewModelPlayButtonBuffer = (viewModelPlayButton) == (RPPlayBarVM.PlayButton.BUFFER);
                // Bit 0x100 (BUFFER) means isCurrentService is read below; bit 0x8000 (not BUFFER)
                // means playButton is compared with STOP instead.
                if((dirtyFlags & 0x71L) != 0) {
                    if(viewModelPlayButtonBuffer) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x41L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModel.getImageUrl();
                    }
            }
            if ((dirtyFlags & 0x4dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playButtonVisibility
                        viewModelPlayButtonVisibility = viewModel.getPlayButtonVisibility();
                    }
                // Bit 0x400 is set only when playButtonVisibility is true, and only then are
                // centerService read and compared.
                if((dirtyFlags & 0x4dL) != 0) {
                    if(viewModelPlayButtonVisibility) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            // With a non-null service, imageView becomes VISIBLE and the placeholder mboundView1
            // becomes GONE. With a null service, imageView becomes INVISIBLE, keeping its space,
            // and mboundView1 becomes VISIBLE.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.service
                        viewModelService = viewModel.service;
                    }


                    // read viewModel.service != null
                    boolean viewModelServiceNotNull = (viewModelService) != null;
                if((dirtyFlags & 0x45L) != 0) {
                    if(viewModelServiceNotNull) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x20000000L;
                    }
                }


                    // read viewModel.service != null ? View.VISIBLE : View.INVISIBLE
                    viewModelServiceImageVisibility = ((viewModelServiceNotNull) ? (View.VISIBLE) : (View.INVISIBLE));
                    // read viewModel.service != null ? View.GONE : View.VISIBLE
                    viewModelServicePlaceholderVisibility = ((viewModelServiceNotNull) ? (View.GONE) : (View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.centerService
                    viewModelCenterService = viewModel.centerService;
                }
        }
        if ((dirtyFlags & 0x100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isCurrentService
                    viewModelIsCurrentService = viewModel.isCurrentService;
                }
        }
        // This runs only when playButton is not BUFFER, so viewModelPlayButtonStop stays false
        // whenever playButton is BUFFER.
        if ((dirtyFlags & 0x8000L) != 0) {
                // read viewModel.playButton == PlayButton.STOP
                viewModelPlayButtonStop = (viewModelPlayButton) == (RPPlayBarVM.PlayButton.STOP);
        }
        // Service is read again here because the 0x45 block may not have run. For example, a
        // change to shouldShowRIcon alone (0x2) does not match 0x45 but can set 0x2000000.
        if ((dirtyFlags & 0x2000400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.service
                    viewModelService = viewModel.service;
                }

                if ((dirtyFlags & 0x2000000L) != 0) {
                    if((dirtyFlags & 0x2000000L) != 0) {
                        if(viewModelService == null) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }

                        // read viewModel.service == null ? @drawable/img_carousel_background : null
                        if (viewModelService == null) {
                            // The plain background applies only when shouldShowRIcon is false and
                            // service is null; otherwise viewModelBackground stays null at this
                            // point.
                            viewModelBackground = AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.img_carousel_background);
                        }
                }
                // read viewModel.service == viewModel.centerService
                viewModelServiceIsCenterService = ((dirtyFlags & 0x400L) != 0) && ((viewModelService) == (viewModelCenterService));
        }

        // Example: with playButton BUFFER and isCurrentService true, the play button becomes
        // INVISIBLE. With STOP or any other value, it stays VISIBLE.
        if ((dirtyFlags & 0x71L) != 0) {
                // read viewModel.playButton == PlayButton.BUFFER ? viewModel.isCurrentService : false
                viewModelPlayButtonBufferIsCurrentService = ((viewModelPlayButtonBuffer) ? (viewModelIsCurrentService) : (false));
                // read viewModel.playButton == PlayButton.BUFFER ? true : viewModel.playButton == PlayButton.STOP
                viewModelPlayButtonBufferOrStop = ((viewModelPlayButtonBuffer) ? (true) : (viewModelPlayButtonStop));
            if((dirtyFlags & 0x71L) != 0) {
                if(viewModelPlayButtonBufferIsCurrentService) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x71L) != 0) {
                if(viewModelPlayButtonBufferOrStop) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // hide the play button while the current service is buffering
                btnPlayerPlayVisibility = ((viewModelPlayButtonBufferIsCurrentService) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // The match result counts only when playButtonVisibility is true, so mboundView3 shows
        // only when both conditions hold.
        if ((dirtyFlags & 0x4dL) != 0) {
                // read viewModel.playButtonVisibility ? viewModel.service == viewModel.centerService : false
                viewModelServiceIsCenterService = ((viewModelPlayButtonVisibility) ? (viewModelServiceIsCenterService) : (false));
            if((dirtyFlags & 0x4dL) != 0) {
                if(viewModelServiceIsCenterService) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }


                mboundView3Visibility = ((viewModelServiceIsCenterService) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // When shouldShowRIcon is true, the empty-placeholder background replaces whatever the
        // service check chose.
        if ((dirtyFlags & 0x47L) != 0) {
                // read viewModel.shouldShowRIcon ? @drawable/img_carousel_empty_placeholder_background : viewModelBackground
                if (viewModelShouldShowRIcon) {
                    viewModelBackground = AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.img_carousel_empty_placeholder_background);
                }
        }
        else {
                // This is reached only when none of the 0x47 bits are set, and then the background
                // is not applied at all.
                viewModelBackground = null;
        }
        // Bit 0x40000 means playButton is BUFFER or STOP, so isCurrentService is read even on the
        // STOP path, where the 0x100 read was skipped.
        if ((dirtyFlags & 0x40000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isCurrentService
                    viewModelIsCurrentService = viewModel.isCurrentService;
                }
        }
        if ((dirtyFlags & 0x71L) != 0) {
                // read viewModelPlayButtonBufferOrStop ? viewModel.isCurrentService : false
                boolean viewModelPlayButtonBufferOrStopIsCurrentService = ((viewModelPlayButtonBufferOrStop) ? (viewModelIsCurrentService) : (false));
            if((dirtyFlags & 0x71L) != 0) {
                if(viewModelPlayButtonBufferOrStopIsCurrentService) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }


                // Example: with STOP and isCurrentService true, both prgBuffering and the play
                // button are VISIBLE. With BUFFER and true, only prgBuffering is VISIBLE.
                // Otherwise prgBuffering is INVISIBLE.
                prgBufferingVisibility = ((viewModelPlayButtonBufferOrStopIsCurrentService) ? (View.VISIBLE) : (View.INVISIBLE));
        }

        // The apply phase uses the same masks as the compute phase, so a view is touched only when
        // one of its inputs changed.
        if ((dirtyFlags & 0x71L) != 0) {
                btnPlayerPlay.setVisibility(btnPlayerPlayVisibility);
                prgBuffering.setVisibility(prgBufferingVisibility);
        }
        if ((dirtyFlags & 0x45L) != 0) {
                imageView.setVisibility(viewModelServiceImageVisibility);
                mboundView1.setVisibility(viewModelServicePlaceholderVisibility);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // Rounds the artwork's corners by the home_header_item_corner_radius dimension; every
            // other loading option is left null or false.
            RPDataBindingComponent.loadImage(imageView, viewModelImageUrl, (Float)imageView.getResources().getDimension(R.dimen.home_header_item_corner_radius), (Integer)null, (Integer)null, (Integer)null, (Integer)null, (String)null, false, (RPDataBindingComponent.ImageLoadCallback) null);
        }
        if ((dirtyFlags & 0x47L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, viewModelBackground);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, viewModelShouldShowRIconImageDrawable);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The listener is set only on a full refresh; the same final mCallback163 instance
            // stays attached after that.
            this.mboundView3.setOnClickListener(mCallback163);
        }
        if ((dirtyFlags & 0x4dL) != 0) {
                mboundView3.setVisibility(mboundView3Visibility);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // Passes the same buffer-or-stop flag that drives prgBuffering's visibility, but on
            // mask 0x51, which leaves out isCurrentService.
            RPPlayBarBufferImageView.setImageIconColor(this.prgBuffering, viewModelPlayButtonBufferOrStop);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        RPHeaderPlayableItemVM viewModel = mViewModel;

        // sourceId is not checked, since mCallback163 is the only callback; with no view model
        // set, a click does nothing.
        if ((viewModel) != (null)) {
            viewModel.togglePlayback();
        }
    }
}
