/*
 * Implements the show-episode header binding by keeping a bit set of pending changes and applying
 * it to the views in a later executeBindings pass. Setters and observed-field callbacks
 * (onFieldChange) set bits under a lock and ask for a rebind; executeBindings takes and clears the
 * bits, then reads only the view-model values those bits cover. The item view model drives the
 * texts, line limits, visibilities and image, while the station view model is used only when the
 * third text view is clicked. The constructor must run invalidateAll last so that the first pass
 * sets every view and attaches the click listener.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.viewmodel.fragment.station.RPStationFragmentVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayBarVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

/**
 * Implementing the click listener's Listener interface lets a single callback object send clicks
 * here with a source id.
 */
public class PlayableItemStyleShowEpisodeHeaderBindingImpl extends PlayableItemStyleShowEpisodeHeaderBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because the layout has no included layouts and no views kept only for
     * their id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final android.widget.FrameLayout mboundView2;
    @Nullable
    private final android.widget.LinearLayout mboundView4;
    /**
     * The root text view shows the view model's titleOne with its titleOneLineCount line limit.
     */
    @NonNull
    private final com.renvolia.framework.view.AimTextView mboundView0;
    /**
     * Created once in the constructor and attached to txtVwTitleTwo during a full invalidation.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback137;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PlayableItemStyleShowEpisodeHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] views) {
        // The 6 is the number of views with binding tags, so bindings has entries 0 to 5 in layout
        // order.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 6, sIncludes, sViewsWithIds));
    }
    private PlayableItemStyleShowEpisodeHeaderBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // The 3 reserves observed-object slots 0, 1 and 2, which onFieldChange maps to playBar,
        // stationViewModel and viewModel.
        super(bindingComponent, views[0], 3
            , (android.widget.ImageView) bindings[3]
            , (com.renvolia.framework.view.AimTextView) bindings[1]
            , (com.renvolia.framework.view.AimTextView) bindings[5]
            );
        // Tags were only used to find the views; clearing them leaves the tag free once mapping is
        // done.
        this.imageView.setTag(null);
        this.mboundView0 = (com.renvolia.framework.view.AimTextView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.txtVwTitleOne.setTag(null);
        this.txtVwTitleTwo.setTag(null);
        // Links the root view back to this binding, so later lookups from the view return this
        // instance.
        setRootTag(views);
        // listeners
        mCallback137 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // Must come last, after every view field and the listener exist, because the pass it
        // schedules touches all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: the 0x1000 bit alone makes every view-updating block
                // in executeBindings run.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value before
            // invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false and changes nothing; a value of the wrong type for a known
        // id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.playBar == variableId) {
            setPlayBar((RPPlayBarVM) variable);
        }
        else if (BR.imageLoadCallback == variableId) {
            setImageLoadCallback((RPDataBindingComponent.ImageLoadCallback) variable);
        }
        else if (BR.showSmallIcon == variableId) {
            setShowSmallIcon((Boolean) variable);
        }
        else if (BR.requiredImageHeight == variableId) {
            setRequiredImageHeight((Integer) variable);
        }
        else if (BR.requiredImageWidth == variableId) {
            setRequiredImageWidth((Integer) variable);
        }
        else if (BR.fallbackUrl == variableId) {
            setFallbackUrl((String) variable);
        }
        else if (BR.stationViewModel == variableId) {
            setStationViewModel((RPStationFragmentVM) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((RPPlayableItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayBar(@Nullable RPPlayBarVM playBar) {
        this.mPlayBar = playBar;
    }
    @Override
    public void setImageLoadCallback(@Nullable RPDataBindingComponent.ImageLoadCallback imageLoadCallback) {
        this.mImageLoadCallback = imageLoadCallback;
        // Setting the bit under the lock before requesting a rebind makes sure the next pass sees
        // this change, even if a pass is already running on another thread.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged tells outside observers of this binding; requestRebind then
        // schedules the pass that reloads the image.
        notifyPropertyChanged(BR.imageLoadCallback);
        super.requestRebind();
    }
    @Override
    public void setShowSmallIcon(@Nullable Boolean showSmallIcon) {
        this.mShowSmallIcon = showSmallIcon;
    }
    @Override
    public void setRequiredImageHeight(@Nullable Integer requiredImageHeight) {
        this.mRequiredImageHeight = requiredImageHeight;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.requiredImageHeight);
        super.requestRebind();
    }
    @Override
    public void setRequiredImageWidth(@Nullable Integer requiredImageWidth) {
        this.mRequiredImageWidth = requiredImageWidth;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.requiredImageWidth);
        super.requestRebind();
    }
    @Override
    public void setFallbackUrl(@Nullable String fallbackUrl) {
        this.mFallbackUrl = fallbackUrl;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.fallbackUrl);
        super.requestRebind();
    }
    @Override
    public void setStationViewModel(@Nullable RPStationFragmentVM stationViewModel) {
        // Moves observation in slot 1 to the new object, so later property changes on it reach
        // onChangeStationViewModel.
        updateRegistration(1, stationViewModel);
        this.mStationViewModel = stationViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.stationViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable RPPlayableItemVM viewModel) {
        // Slot 2 watches the item view model, so its property changes arrive through
        // onChangeViewModel without calling this setter again.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the base class schedule a rebind; unknown slots return false and
        // trigger nothing.
        switch (localFieldId) {
            case 0 :
                return onChangePlayBar((RPPlayBarVM) object, fieldId);
            case 1 :
                return onChangeStationViewModel((RPStationFragmentVM) object, fieldId);
            case 2 :
                return onChangeViewModel((RPPlayableItemVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayBar(RPPlayBarVM PlayBar, int fieldId) {
        // Only a whole-object change is handled; any single property change returns false and
        // leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStationViewModel(RPStationFragmentVM StationViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Specific properties set narrow bits so that only the dependent views are refreshed, e.g. a
     * titleThree change sets only 0x800 and updates only txtVwTitleTwo's text. titleOne, the line
     * counts and the visibilities have no bit of their own, so they are refreshed only through 0x4
     * or 0x1000.
     */
    private boolean onChangeViewModel(RPPlayableItemVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.titleTwo) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.service) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.titleThree) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags inside one lock keeps changes that arrive during this pass
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleThree = null;
        int viewModelTitleThreeVisibilityViewVISIBLEViewGONE = 0;
        int viewModelTitleTwoVisibilityViewVISIBLEViewGONE = 0;
        int viewModelServiceViewVISIBLEViewINVISIBLE = 0;
        int viewModelTitleOneLineCount = 0;
        java.lang.String viewModelImageUrl = null;
        boolean viewModelTitleTwoVisibility = false;
        java.lang.String viewModelTitleTwo = null;
        java.lang.String viewModelTitleOne = null;
        boolean serviceIsNotNull = false;
        int viewModelTitleThreeLineCount = 0;
        boolean viewModelTitleThreeVisibility = false;
        // Fields are copied into locals once, so a setter running during the pass cannot change
        // the values halfway through.
        uk.co.eldavan.base.utils.RPDataBindingComponent.ImageLoadCallback imageLoadCallback = mImageLoadCallback;
        java.lang.Integer requiredImageHeight = mRequiredImageHeight;
        java.lang.Integer requiredImageWidth = mRequiredImageWidth;
        java.lang.String fallbackUrl = mFallbackUrl;
        uk.co.eldavan.base.viewmodel.fragment.station.RPStationFragmentVM stationViewModel = mStationViewModel;
        uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModel = mViewModel;


        // The mask is every bit except 0x1, 0x2 and 0x10; a pass caused only by those bits reads
        // no view-model values.
        if ((dirtyFlags & 0x1fecL) != 0) {

            // When viewModel is null, the titles stay null, the line counts stay 0 and both
            // visibilities stay false, so the views are set to GONE.
            if ((dirtyFlags & 0x1004L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleTwoVisibility
                    viewModelTitleTwoVisibility = viewModel.getTitleTwoVisibility();
                    // read viewModel.titleThreeVisibility
                    viewModelTitleThreeVisibility = viewModel.getTitleThreeVisibility();
                    // read viewModel.titleOne
                    viewModelTitleOne = viewModel.getTitleOne();
                    // read viewModel.titleOneLineCount
                    viewModelTitleOneLineCount = viewModel.getTitleOneLineCount();
                    // read viewModel.titleThreeLineCount
                    viewModelTitleThreeLineCount = viewModel.getTitleThreeLineCount();
                }
                if ((dirtyFlags & 0x1004L) != 0) {
                    if(viewModelTitleTwoVisibility) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x1004L) != 0) {
                    if(viewModelTitleThreeVisibility) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                // read viewModelTitleTwoVisibility ? View.VISIBLE : View.GONE
                viewModelTitleTwoVisibilityViewVISIBLEViewGONE = ((viewModelTitleTwoVisibility) ? (View.VISIBLE) : (View.GONE));
                // read viewModelTitleThreeVisibility ? View.VISIBLE : View.GONE
                viewModelTitleThreeVisibilityViewVISIBLEViewGONE = ((viewModelTitleThreeVisibility) ? (View.VISIBLE) : (View.GONE));
            }
            // titleThree is read on bit 0x800 alone, so that property changes without touching the
            // other values.
            if ((dirtyFlags & 0x1804L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleThree
                    viewModelTitleThree = viewModel.getTitleThree();
                }
            }
            if ((dirtyFlags & 0x1104L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleTwo
                    viewModelTitleTwo = viewModel.getTitleTwo();
                }
            }
            // imageUrl is read again whenever any image input changes. For example, setFallbackUrl
            // sets only 0x80, which passes this mask and the one above the loadImage call but no
            // text mask.
            if ((dirtyFlags & 0x14ecL) != 0) {

                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                }
            }
            // Service is read as a field, not through a getter, and a null viewModel counts as
            // having no service.
            if ((dirtyFlags & 0x1204L) != 0) {
                // read viewModel.service
                serviceIsNotNull = (viewModel != null ? viewModel.service : null) != (null);
                if((dirtyFlags & 0x1204L) != 0) {
                    if(serviceIsNotNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // read viewModel.service != null ? View.VISIBLE : View.INVISIBLE
                viewModelServiceViewVISIBLEViewINVISIBLE = ((serviceIsNotNull) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }
        if ((dirtyFlags & 0x1204L) != 0) {

            this.imageView.setVisibility(viewModelServiceViewVISIBLEViewINVISIBLE);
        }
        // Uses the same mask as the imageUrl read, so loadImage always receives a freshly read URL
        // together with the current size, fallback and callback values.
        if ((dirtyFlags & 0x14ecL) != 0) {

            // The three null arguments leave those loadImage options unset, and true is passed as
            // a fixed flag.
            uk.co.eldavan.base.utils.RPDataBindingComponent.loadImage(this.imageView, viewModelImageUrl, (java.lang.Float) null, (java.lang.Integer) null, (java.lang.Integer) null, requiredImageHeight, requiredImageWidth, fallbackUrl, true, imageLoadCallback);
        }
        // txtVwTitleOne's visibility follows titleTwoVisibility and txtVwTitleTwo follows
        // titleThree's values, matching the texts set on them below.
        if ((dirtyFlags & 0x1004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, viewModelTitleOne);
            this.mboundView0.setMaxLines(viewModelTitleOneLineCount);
            this.txtVwTitleOne.setVisibility(viewModelTitleTwoVisibilityViewVISIBLEViewGONE);
            this.txtVwTitleTwo.setMaxLines(viewModelTitleThreeLineCount);
            this.txtVwTitleTwo.setVisibility(viewModelTitleThreeVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1104L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleOne, viewModelTitleTwo);
        }
        if ((dirtyFlags & 0x1000L) != 0) {

            // The listener object never changes, so it is attached only on a full invalidation and
            // not on every pass.
            this.txtVwTitleTwo.setOnClickListener(mCallback137);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleTwo, viewModelTitleThree);
        }
    }
    /**
     * The click action reads mStationViewModel when the click happens, not when binding runs, and
     * does nothing if it is null at that moment.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // stationViewModel
        uk.co.eldavan.base.viewmodel.fragment.station.RPStationFragmentVM stationViewModel = mStationViewModel;
        // stationViewModel != null
        boolean stationViewModelJavaLangObjectNull = false;



        stationViewModelJavaLangObjectNull = (stationViewModel) != (null);
        if (stationViewModelJavaLangObjectNull) {


            stationViewModel.showDescriptionPopUpWindow();
        }
    }
}
