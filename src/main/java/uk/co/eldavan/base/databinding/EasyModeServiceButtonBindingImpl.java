/*
 * Binds a service button (a frame, an image and a title) to an easy-mode view model and one
 * Service. The setters set dirty bits under a lock and request a rebind. executeBindings then
 * takes those bits and recomputes only what they cover: the selected or plain background, the
 * image visibility and URL, and the title visibility. The view model is observed in slot 0, so a
 * change to its currentService marks bit 0x4 and also refreshes the background. A click on the
 * frame goes through clickCallback to _internalCallbackOnClick, which passes the current service
 * to the view model.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;

public class EasyModeServiceButtonBindingImpl extends EasyModeServiceButtonBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included and no extra views are looked up by id, so mapBindings collects only
     * the tagged views of this layout.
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
    @NonNull
    private final uk.co.eldavan.base.view.FixedAspectRatioFrameLayout frameLayout;
    @NonNull
    private final uk.co.eldavan.base.view.RPImageView imageView;
    @NonNull
    private final android.widget.TextView titleView;
    // listeners
    private final android.view.View.OnClickListener clickCallback;

    public EasyModeServiceButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array: index 0 is the frame, 1 the image and 2 the title,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EasyModeServiceButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, and slot 0 holds the view model registered in
        // setViewModel.
        super(bindingComponent, root, 1
            );
        this.frameLayout = (uk.co.eldavan.base.view.FixedAspectRatioFrameLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view, so later
        // tag lookups on it see null.
        this.frameLayout.setTag(null);
        this.imageView = (uk.co.eldavan.base.view.RPImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // invalidate target instances
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 stands for a full rebind. It passes every mask in executeBindings (0xf,
                // 0xa, 0x8), so the next pass recomputes everything and attaches the click
                // listener. It also replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown variableId returns false, which tells the caller that this binding does not
        // hold that variable.
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.activity.easymode.RPEasyModeActivityVM) variable);
        }
        else if (BR.service == variableId) {
            setService((uk.co.eldavan.base.model.Services.Service) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.activity.easymode.RPEasyModeActivityVM ViewModel) {
        // Registering in slot 0 routes the view model's property-change callbacks to onFieldChange
        // with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setService(@Nullable uk.co.eldavan.base.model.Services.Service Service) {
        // The service is not registered for observation, so changes inside a Service object are
        // not seen and only a new setService call triggers a rebind.
        this.mService = Service;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.service);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.activity.easymode.RPEasyModeActivityVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.activity.easymode.RPEasyModeActivityVM ViewModel, int fieldId) {
        // A whole-object change marks 0x1 and a currentService change marks 0x4. Any other
        // property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.currentService) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits inside one lock means that a setter running during binding
        // sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        uk.co.eldavan.base.viewmodel.activity.easymode.RPEasyModeActivityVM viewModel = mViewModel;
        uk.co.eldavan.base.model.Services.Service service = mService;
        uk.co.eldavan.base.model.Services.Service viewModelCurrentService = null;
        boolean viewModelCurrentServiceServiceInt0 = false;
        android.graphics.drawable.Drawable frameLayoutAndroidDrawableRpCarModeButtonSelectedFrameLayoutAndroidDrawableRoundedBackgroundEasyModeFrameLayoutAndroidDrawableRoundedBackgroundEasyMode = null;
        java.lang.String serviceImageUrl = null;
        java.lang.String serviceImageUrlServiceNullNullServiceImageUrl = null;
        boolean serviceNull = false;
        int serviceNullViewINVISIBLEViewVISIBLE = 0;
        boolean serviceNotNull = false;
        int serviceNotNullViewGONEViewVISIBLE = 0;

        // Any of the view model, the service, currentService or a full rebind makes the selected
        // state be recomputed.
        if ((dirtyFlags & 0xfL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentService
                        viewModelCurrentService = viewModel.currentService;
                    }

                    // read viewModel.currentService == service
                    viewModelCurrentServiceServiceInt0 = viewModelCurrentService == service;
                // The branch bits 0x800 and 0x400 are only recorded. The selected state uses ==,
                // which compares object identity: a Service with the same content but a different
                // instance gets rounded_background_easy_mode, not rp_car_mode_button_selected.
                if((dirtyFlags & 0xfL) != 0) {
                    if(viewModelCurrentServiceServiceInt0) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // read viewModel.currentService == service ? @drawable/rp_car_mode_button_selected : @drawable/rounded_background_easy_mode
                    frameLayoutAndroidDrawableRpCarModeButtonSelectedFrameLayoutAndroidDrawableRoundedBackgroundEasyModeFrameLayoutAndroidDrawableRoundedBackgroundEasyMode = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.frameLayout.getContext(), viewModelCurrentServiceServiceInt0 ? R.drawable.rp_car_mode_button_selected : R.drawable.rounded_background_easy_mode);
                // Mask 0xa (service or full rebind) decides visibility, so a change to the view
                // model alone leaves the image and title as they are.
                if ((dirtyFlags & 0xaL) != 0) {

                        // read service == null
                        serviceNull = (service) == (null);
                        // read service != null
                        serviceNotNull = (service) != (null);
                    if((dirtyFlags & 0xaL) != 0) {
                        if(serviceNull) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    if((dirtyFlags & 0xaL) != 0) {
                        if(serviceNotNull) {
                                dirtyFlags |= 0x20L;
                                // Bit 0x200 is set only when service is non-null. It gates the
                                // image URL read below, so getImageUrl is never called on null.
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read (service == null) ? View.INVISIBLE : View.VISIBLE
                        serviceNullViewINVISIBLEViewVISIBLE = ((serviceNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                        // read (service != null) ? View.GONE : View.VISIBLE
                        serviceNotNullViewGONEViewVISIBLE = ((serviceNotNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        // When service is null this block is skipped and the URL passed to loadImage stays null.
        if ((dirtyFlags & 0x200L) != 0) {

                if (service != null) {
                    // read service.getImageUrl()
                    serviceImageUrl = service.getImageUrl();
                }


                // read (service == null) ? null : service.getImageUrl()
                serviceImageUrlServiceNullNullServiceImageUrl = ((serviceNotNull) ? (serviceImageUrl) : (null));
        }
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.frameLayout, frameLayoutAndroidDrawableRpCarModeButtonSelectedFrameLayoutAndroidDrawableRoundedBackgroundEasyModeFrameLayoutAndroidDrawableRoundedBackgroundEasyMode);
        }
        // The listener is attached only on a full rebind, for example the one the constructor
        // triggers, and not on every setter call.
        if ((dirtyFlags & 0x8L) != 0) {

            this.frameLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // A null service makes the image INVISIBLE, so it keeps its space, and the title
            // VISIBLE. A non-null service makes the image VISIBLE and the title GONE. The other
            // loadImage arguments are null or false.
            this.imageView.setVisibility(serviceNullViewINVISIBLEViewVISIBLE);
            uk.co.eldavan.base.utils.RPDataBindingComponent.loadImage(this.imageView, serviceImageUrlServiceNullNullServiceImageUrl, (java.lang.Float)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.String)null, false, (uk.co.eldavan.base.utils.RPDataBindingComponent.ImageLoadCallback)null);
            this.titleView.setVisibility(serviceNotNullViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        uk.co.eldavan.base.viewmodel.activity.easymode.RPEasyModeActivityVM viewModel = mViewModel;
        // service
        uk.co.eldavan.base.model.Services.Service service = mService;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model the click is ignored. Otherwise the service is passed on, even when
        // it is null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onStationSelected(service);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): service
        flag 2 (0x4L): viewModel.currentService
        flag 3 (0x8L): null
    flag mapping end*/
}
