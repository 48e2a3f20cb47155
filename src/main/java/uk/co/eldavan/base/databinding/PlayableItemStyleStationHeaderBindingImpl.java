/*
 * Binds a station header item layout. It keeps a bitmask of which inputs changed, and on each
 * rebind it pushes only the affected values onto the views. Setters and onFieldChange only set
 * bits and request a rebind. executeBindings takes and clears the mask under the lock, copies
 * fields and view-model getters into locals, then applies text, visibility, image loads and the
 * click listener in blocks each gated by a mask. The two view models are observed through
 * registration slots 0 and 1. A click on txtVwTitleTwo is routed by mCallback94 back into
 * _internalCallbackOnClick, which calls the station view model.
 */
package uk.co.eldavan.base.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.eldavan.base.BR;

/**
 * Implements the generated click-listener callback interface so that mCallback94 can hand clicks
 * back to this object with its source id.
 */
public class PlayableItemStyleStationHeaderBindingImpl extends PlayableItemStyleStationHeaderBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views, so mapBindings fills its slots only from the
        // layout's tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.renvolia.framework.view.AimTextView mboundView0;
    /**
     * These views are held privately here, while imageView, txtVwTitleOne and txtVwTitleTwo come
     * from the base binding.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback94;

    public PlayableItemStyleStationHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View[] roots) {
        // Maps the layout into 8 view slots. The private constructor casts them by index: slots 2,
        // 6 and 7 go to the base class fields and the rest to the private fields.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }
    private PlayableItemStyleStationHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View[] roots, Object[] bindings) {
        // The local field count of 2 matches the two observable registration slots used by
        // setStationViewModel (0) and setViewModel (1).
        super(bindingComponent, roots[0]
            , 2
            , (android.widget.ImageView) bindings[2]
            , (com.renvolia.framework.view.AimTextView) bindings[6]
            , (com.renvolia.framework.view.AimTextView) bindings[7]
            );
        // Clears the tags that the layout used to locate these views, once each view is held in a
        // field.
        this.imageView.setTag(null);
        this.mboundView0 = (com.renvolia.framework.view.AimTextView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.cardview.widget.CardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.txtVwTitleOne.setTag(null);
        this.txtVwTitleTwo.setTag(null);
        // Records this binding on the root views so that a later bind of the same root can find
        // it.
        setRootTag(roots);
        // listeners
        mCallback94 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // Called last, after the listener exists, so the first pass applies every view, including
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is the full-rebind bit. Every mask in executeBindings includes it, so
                // every block runs, and replacing the other bits loses nothing.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some input changed since the last executeBindings cleared the
            // mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for variable ids this layout does not declare. A value of the wrong type
        // fails its cast with ClassCastException.
        if (BR.imageLoadCallback == variableId) {
            setImageLoadCallback((uk.co.eldavan.base.utils.RPDataBindingComponent.ImageLoadCallback) variable);
        }
        else if (BR.showSmallIcon == variableId) {
            setShowSmallIcon((java.lang.Boolean) variable);
        }
        else if (BR.requiredImageHeight == variableId) {
            setRequiredImageHeight((java.lang.Integer) variable);
        }
        else if (BR.requiredImageWidth == variableId) {
            setRequiredImageWidth((java.lang.Integer) variable);
        }
        else if (BR.fallbackUrl == variableId) {
            setFallbackUrl((java.lang.String) variable);
        }
        else if (BR.stationViewModel == variableId) {
            setStationViewModel((uk.co.eldavan.base.viewmodel.fragment.station.RPStationFragmentVM) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * One dirty bit per input: 0x1 stationViewModel, 0x2 viewModel, 0x4 imageLoadCallback, 0x8
     * showSmallIcon, 0x10 height, 0x20 width, 0x40 fallbackUrl. Bits 0x80 to 0x400 stand for
     * viewModel's service, imageUrl, titleTwo and titleThree, and 0x800 stands for everything.
     */
    public void setImageLoadCallback(@Nullable uk.co.eldavan.base.utils.RPDataBindingComponent.ImageLoadCallback ImageLoadCallback) {
        this.mImageLoadCallback = ImageLoadCallback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.imageLoadCallback);
        super.requestRebind();
    }
    public void setShowSmallIcon(@Nullable java.lang.Boolean showSmallIcon) {
        this.mShowSmallIcon = showSmallIcon;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showSmallIcon);
        super.requestRebind();
    }
    public void setRequiredImageHeight(@Nullable java.lang.Integer requiredImageHeight) {
        this.mRequiredImageHeight = requiredImageHeight;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.requiredImageHeight);
        super.requestRebind();
    }
    public void setRequiredImageWidth(@Nullable java.lang.Integer requiredImageWidth) {
        this.mRequiredImageWidth = requiredImageWidth;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.requiredImageWidth);
        super.requestRebind();
    }
    public void setFallbackUrl(@Nullable java.lang.String fallbackUrl) {
        this.mFallbackUrl = fallbackUrl;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.fallbackUrl);
        super.requestRebind();
    }
    public void setStationViewModel(@Nullable uk.co.eldavan.base.viewmodel.fragment.station.RPStationFragmentVM stationViewModel) {
        // Re-registers slot 0 on the new object before storing it, so later notifications from it
        // reach onFieldChange. Bit 0x1 appears in no mask in executeBindings, so this setter
        // updates no view; only the click handler reads the field.
        updateRegistration(0, stationViewModel);
        this.mStationViewModel = stationViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.stationViewModel);
        super.requestRebind();
    }
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModel) {
        // Slot 1 tracks the item view model. Bit 0x2 is in every viewModel-dependent mask, so
        // swapping the object refreshes all the text, image and visibility blocks.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot. Any other slot returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeStationViewModel((uk.co.eldavan.base.viewmodel.fragment.station.RPStationFragmentVM) object, fieldId);
            case 1 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStationViewModel(uk.co.eldavan.base.viewmodel.fragment.station.RPStationFragmentVM StationViewModel, int fieldId) {
        // Only a whole-object notification marks the station view model dirty; notifications for
        // single properties return false and are ignored.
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
        else if (fieldId == BR.service) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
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

    @Override
    protected void executeBindings() {
        // The mask is snapshotted and cleared under the lock. A setter that runs during binding
        // then sets fresh bits and requests another pass, and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        uk.co.eldavan.base.utils.RPDataBindingComponent.ImageLoadCallback imageLoadCallback = mImageLoadCallback;
        java.lang.Boolean showSmallIcon = mShowSmallIcon;
        java.lang.Integer requiredImageHeight = mRequiredImageHeight;
        java.lang.Integer requiredImageWidth = mRequiredImageWidth;
        java.lang.String fallbackUrl = mFallbackUrl;
        uk.co.eldavan.base.viewmodel.fragment.station.RPStationFragmentVM stationViewModel = mStationViewModel;
        uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModel = mViewModel;
        boolean viewModelTitleThreeVisibility = false;
        java.lang.String viewModelTitleThree = null;
        java.lang.String viewModelTitleOne = null;
        java.lang.String viewModelTitleTwo = null;
        java.lang.String viewModelImageUrl = null;
        uk.co.eldavan.base.model.Services.Service viewModelService = null;
        java.lang.String viewModelServiceImageUrl = null;
        boolean viewModelServiceNotNull = false;
        boolean titleTwoNotEmpty = false;
        boolean showSmallIconUnboxed = false;
        int viewModelTitleThreeLineCount = 0;
        int viewModelTitleOneLineCount = 0;
        int titleThreeVisibility = 0;
        int titleTwoVisibility = 0;
        int serviceImageVisibility = 0;
        int showSmallIconVisibility = 0;

        // safeUnbox turns a null showSmallIcon into false, so an unset value hides the card with
        // GONE.
        if ((dirtyFlags & 0x808L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(showSmallIcon)
                showSmallIconUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(showSmallIcon);
            if((dirtyFlags & 0x808L) != 0) {
                if(showSmallIconUnboxed) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // read showSmallIcon ? View.VISIBLE : View.GONE
                showSmallIconVisibility = ((showSmallIconUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The outer gate covers every bit except 0x1 and 0x8, because those two inputs are handled
        // elsewhere or not at all.
        if ((dirtyFlags & 0xff6L) != 0) {


            if ((dirtyFlags & 0xc02L) != 0) {

                    // With a null viewModel the locals keep their defaults: null text, false flags
                    // and line counts of 0.
                    if (viewModel != null) {
                        // read viewModel.titleThree
                        viewModelTitleThree = viewModel.getTitleThree();
                    }
            }
            if ((dirtyFlags & 0x802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleThreeVisibility
                        viewModelTitleThreeVisibility = viewModel.getTitleThreeVisibility();
                        // read viewModel.titleOne
                        viewModelTitleOne = viewModel.getTitleOne();
                        // read viewModel.titleOneLineCount
                        viewModelTitleOneLineCount = viewModel.getTitleOneLineCount();
                        // read viewModel.titleThreeLineCount
                        viewModelTitleThreeLineCount = viewModel.getTitleThreeLineCount();
                    }
                if((dirtyFlags & 0x802L) != 0) {
                    if(viewModelTitleThreeVisibility) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.titleThreeVisibility ? View.VISIBLE : View.GONE
                    titleThreeVisibility = ((viewModelTitleThreeVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The image URL is reread even when only an image option changed, because loadImage
            // needs the URL together with all of them. For example, setFallbackUrl sets 0x40,
            // which of the inner masks matches only 0x976, so only the main image reloads.
            if ((dirtyFlags & 0x976L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModel.getImageUrl();
                    }
            }
            if ((dirtyFlags & 0xa02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleTwo
                        viewModelTitleTwo = viewModel.getTitleTwo();
                    }


                    // read !uk.co.eldavan.base.utils.RPUtils.isEmpty(viewModel.titleTwo)
                    titleTwoNotEmpty = !uk.co.eldavan.base.utils.RPUtils.isEmpty(viewModelTitleTwo);
                if((dirtyFlags & 0xa02L) != 0) {
                    if(titleTwoNotEmpty) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read !uk.co.eldavan.base.utils.RPUtils.isEmpty(viewModel.titleTwo) ? View.VISIBLE : View.GONE
                    titleTwoVisibility = ((titleTwoNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null service gives INVISIBLE, which keeps the icon's space in the layout, unlike
            // the GONE used for the other views. Its URL then stays null.
            if ((dirtyFlags & 0x882L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.service
                        viewModelService = viewModel.service;
                    }


                    // read (viewModel.service) != (null)
                    viewModelServiceNotNull = (viewModelService) != (null);
                if((dirtyFlags & 0x882L) != 0) {
                    if(viewModelServiceNotNull) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                    if ((viewModelService) != (null)) {
                        // read viewModel.service.imageUrl
                        viewModelServiceImageUrl = viewModelService.getImageUrl();
                    }

                    // read (viewModel.service) != (null) ? View.VISIBLE : View.INVISIBLE
                    serviceImageVisibility = ((viewModelServiceNotNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        if ((dirtyFlags & 0x882L) != 0) {

            this.mboundView4.setVisibility((serviceImageVisibility));
            // The service icon passes only its URL. The main image below also gets the required
            // height and width, the fallback URL and the callback from the variables.
            uk.co.eldavan.base.utils.RPDataBindingComponent.loadImage(this.mboundView4, viewModelServiceImageUrl, (java.lang.Float) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.String) null, false, (uk.co.eldavan.base.utils.RPDataBindingComponent.ImageLoadCallback) null);
        }
        if ((dirtyFlags & 0x976L) != 0) {

            uk.co.eldavan.base.utils.RPDataBindingComponent.loadImage(this.imageView, viewModelImageUrl, (java.lang.Float) null, (java.lang.Integer) null, (java.lang.Integer) null, requiredImageHeight, requiredImageWidth, fallbackUrl, true, imageLoadCallback);
        }
        if ((dirtyFlags & 0x802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, viewModelTitleOne);
            // titleOne and its line count go to the root text view; txtVwTitleOne gets titleTwo's
            // text below, and txtVwTitleTwo gets the titleThree values.
            this.mboundView0.setMaxLines(viewModelTitleOneLineCount);
            this.txtVwTitleTwo.setMaxLines(viewModelTitleThreeLineCount);
            this.txtVwTitleTwo.setVisibility((titleThreeVisibility));
        }
        if ((dirtyFlags & 0x808L) != 0) {

            this.mboundView3.setVisibility((showSmallIconVisibility));
        }
        if ((dirtyFlags & 0xa02L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleOne, viewModelTitleTwo);
            this.txtVwTitleOne.setVisibility((titleTwoVisibility));
        }
        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x800L) != 0) {

            this.txtVwTitleTwo.setOnClickListener(mCallback94);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // The titleThree text and the drawable resource are passed together to the helper for
            // txtVwTitleTwo.
            uk.co.eldavan.base.utils.RPDataBindingComponent.setTextImageSuffix(this.txtVwTitleTwo, viewModelTitleThree, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.txtVwTitleTwo.getContext(), uk.co.eldavan.base.R.drawable.rp_next_white));
        }
    }

    /**
     * The sourceId is not checked because mCallback94, with id 1, is the only callback. The field
     * is read once into a local, and a null station view model makes the click do nothing.
     */
    @Override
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
