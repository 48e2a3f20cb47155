/*
 * Binds one device row's views to an RPDeviceVM through a bitmask of dirty flags. Setting the view
 * model, or a change notification from it, marks bits and schedules a pass. executeBindings then
 * snapshots and clears the mask, derives colours, texts, drawables and visibilities from
 * deviceState and deviceType, and updates only the views whose bits are set. The seven low bits
 * track the view model, its five bound fields and a full rebind. Higher bits record which side of
 * each conditional was taken, so dependent values are computed only when needed. A row click calls
 * onDeviceSelected, and the media route button's show-dialog value is written back into the view
 * model.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.model.device.RPDevice;

/**
 * Implements the click callback interface so the row's click listener, created with source id 1,
 * lands in _internalCallbackOnClick.
 */
public class DeviceRowBindingImpl extends DeviceRowBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both stay null, so nothing is mapped through includes or id-only views; every bound view
        // comes from the six tagged positions collected in the constructor.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @androidx.annotation.NonNull
    private final uk.co.eldavan.base.view.RPImageView mboundView1;
    @androidx.annotation.NonNull
    private final com.renvolia.framework.view.AimTextView mboundView3;
    @androidx.annotation.NonNull
    private final com.renvolia.framework.view.AimTextView mboundView4;
    @androidx.annotation.NonNull
    private final uk.co.eldavan.base.view.RPImageView mboundView5;
    /**
     * The one click listener, attached to the root layout only on a full-rebind pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    /**
     * Inverse binding for the media route button's show-dialog attribute. When the button reports
     * a change, its current value is copied into viewModel.showGoogleCastDialog; with no view
     * model set, the value is dropped. It is registered with the button only on the 0x40
     * full-rebind pass.
     */
    private androidx.databinding.InverseBindingListener mediaRouterButtonshowDialogAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.showGoogleCastDialog
            //         is viewModel.showGoogleCastDialog = callbackArg_0
            boolean callbackArg_0 = uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton.getShowDialogValue(mediaRouterButton);
            // localize variables for thread safety
            // viewModel
            uk.co.eldavan.base.viewmodel.view.RPDeviceVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.showGoogleCastDialog = callbackArg_0;
            }
        }
    };

    public DeviceRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Six tagged views are collected into an array indexed 0 to 5; index 2 is the media route
        // button, which the superclass holds as mediaRouterButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DeviceRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: slot 0, the view model.
        super(bindingComponent, root, 1
            , (uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (uk.co.eldavan.base.view.RPImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.renvolia.framework.view.AimTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.renvolia.framework.view.AimTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (uk.co.eldavan.base.view.RPImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mediaRouterButton.setTag(null);
        // Associates this binding with the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback54 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // Starts with only the full-rebind bit, so the first pass binds every view and runs the
        // once-only setup of the click listener, the inverse listener and the remote indicator
        // drawable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is replaced rather than ORed, since 0x40 is part of every mask in
                // executeBindings and already forces every group to recompute.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, low or high, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id leaves the binding untouched and
        // returns false, so the caller can tell the variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.view.RPDeviceVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPDeviceVM ViewModel) {
        // Registers the new view model as local field 0, replacing any previous one, so its
        // property notifications reach onFieldChange. A null argument simply leaves nothing
        // observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 appears in every mask of executeBindings, so a new view model refreshes
            // every view that depends on it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; notifications for any other slot are ignored and return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.view.RPDeviceVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.view.RPDeviceVM ViewModel, int fieldId) {
        // BR._all means any property may have changed, so it sets the view-model bit rather than a
        // single field bit. Example: a BR.deviceType notification sets only 0x8, which matches
        // masks 0x49 and 0x4d, so visibilities and the row text are redone but the icon and
        // subtitle are not.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.icon) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.deviceState) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.deviceType) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.showGoogleCastDialog) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.subTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // An unknown property id returns false; a true result from any branch asks the base class
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving while views are being updated
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubTitle = null;
        RPDevice.DeviceType viewModelDeviceType = null;
        RPDevice.DeviceState viewModelDeviceState = null;
        boolean viewModelDeviceStateUnavailable = false;
        boolean viewModelDeviceStateConnected = false;
        boolean viewModelDeviceStateDisconnected = false;
        boolean viewModelDeviceTypePhone = false;
        boolean viewModelDeviceTypeNotAndroidWear = false;
        boolean viewModelDeviceTypeGoogleCast = false;
        boolean viewModelDeviceTypeNotGoogleCast = false;
        int viewModelDeviceStateConnectedColorRpColorColorWhite = 0;
        android.graphics.drawable.Drawable viewModelDeviceStateConnectedButtonSpeaker = null;
        int viewModelDeviceTypeNotAndroidWearVisibility = 0;
        int viewModelDeviceTypeGoogleCastVisibility = 0;
        int viewModelDeviceTypeNotGoogleCastVisibility = 0;
        boolean viewModelShowGoogleCastDialog = false;
        android.graphics.drawable.Drawable viewModelIcon = null;
        int viewModelDeviceStateDisconnectedIconColor = 0;
        int viewModelDeviceStateDisconnectedButtonColor = 0;
        java.lang.String viewModelDeviceStateConnectedListeningOnListenOn = null;
        java.lang.String viewModelDeviceStateConnectedConnectedToConnectTo = null;
        int viewModelDeviceStateUnavailableIconColor = 0;
        int viewModelDeviceStateUnavailableButtonColor = 0;
        java.lang.String viewModelDeviceTypePhoneConnectionText = null;
        uk.co.eldavan.base.viewmodel.view.RPDeviceVM viewModel = mViewModel;

        // 0x7f covers every low bit. The higher bits are added only to the local copy during this
        // pass, to record branch choices.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the view model, subTitle or full rebind; with a null view model the subtitle
            // stays null.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subTitle
                        viewModelSubTitle = viewModel.subTitle;
                    }
            }
            // 0x45 is the view model, deviceState or full rebind. A null view model gives a null
            // state, which matches neither UNAVAILABLE nor CONNECTED.
            if ((dirtyFlags & 0x45L) != 0) {

                    // read viewModel.deviceState
                    viewModelDeviceState = (viewModel != null) ? viewModel.deviceState : null;


                    // read viewModel.deviceState == RPDevice.DeviceState.UNAVAILABLE
                    viewModelDeviceStateUnavailable = (viewModelDeviceState) == (RPDevice.DeviceState.UNAVAILABLE);
                    // read viewModel.deviceState == RPDevice.DeviceState.CONNECTED
                    viewModelDeviceStateConnected = (viewModelDeviceState) == (RPDevice.DeviceState.CONNECTED);
                if((dirtyFlags & 0x45L) != 0) {
                    // Exactly one branch bit is set. 0x800 and 0x8000000 (not UNAVAILABLE) later
                    // enable the DISCONNECTED colour lookups for the icon and for the cast button.
                    if(viewModelDeviceStateUnavailable) {
                            // read viewModel.deviceState == RPDevice.DeviceState.UNAVAILABLE ? true
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            // read viewModel.deviceState == RPDevice.DeviceState.UNAVAILABLE ? false
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if((dirtyFlags & 0x45L) != 0) {
                    if(viewModelDeviceStateConnected) {
                            // read viewModel.deviceState == RPDevice.DeviceState.CONNECTED ? true
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            // read viewModel.deviceState == RPDevice.DeviceState.CONNECTED ? false
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x100000L) != 0) {
                    if(viewModelDeviceStateConnected) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0x80000L) != 0) {
                    if(viewModelDeviceStateConnected) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read viewModel.deviceState == RPDevice.DeviceState.CONNECTED ? @color/rp_color : @android:color/white
                    viewModelDeviceStateConnectedColorRpColorColorWhite = getColorFromResource(mboundView5, viewModelDeviceStateConnected ? R.color.rp_color : android.R.color.white);
                    // read viewModel.deviceState == RPDevice.DeviceState.CONNECTED ? @drawable/button_speaker : null
                    viewModelDeviceStateConnectedButtonSpeaker = viewModelDeviceStateConnected ? AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.button_speaker) : null;
            }
            // 0x4d adds deviceType to the state mask because the row text depends on both the type
            // and the state.
            if ((dirtyFlags & 0x4dL) != 0) {

                    // read viewModel.deviceType
                    viewModelDeviceType = (viewModel != null) ? viewModel.deviceType : null;


                    // read viewModel.deviceType == RPDevice.DeviceType.PHONE
                    viewModelDeviceTypePhone = ((viewModelDeviceType) == (RPDevice.DeviceType.PHONE));
                if((dirtyFlags & 0x4dL) != 0) {
                    // 0x100000 marks PHONE and 0x80000 any other type; exactly one is set, and it
                    // selects which pair of strings is looked up further down.
                    if(viewModelDeviceTypePhone) {
                            // read viewModel.deviceType == RPDevice.DeviceType.PHONE ? true
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            // read viewModel.deviceType == RPDevice.DeviceType.PHONE ? false
                            dirtyFlags |= 0x80000L;
                    }
                }
                // 0x49 covers the visibilities, which depend only on deviceType. A null type
                // counts as neither ANDROID_WEAR nor GOOGLE_CAST, so the icon and speaker show and
                // the cast button is gone.
                if((dirtyFlags & 0x49L) != 0) {
                        // read viewModel.deviceType != RPDevice.DeviceType.ANDROID_WEAR
                        viewModelDeviceTypeNotAndroidWear = ((viewModelDeviceType) != (RPDevice.DeviceType.ANDROID_WEAR));
                        // read viewModel.deviceType == RPDevice.DeviceType.GOOGLE_CAST
                        viewModelDeviceTypeGoogleCast = ((viewModelDeviceType) == (RPDevice.DeviceType.GOOGLE_CAST));
                        // read viewModel.deviceType != RPDevice.DeviceType.GOOGLE_CAST
                        viewModelDeviceTypeNotGoogleCast = ((viewModelDeviceType) != (RPDevice.DeviceType.GOOGLE_CAST));
                    if((dirtyFlags & 0x49L) != 0) {
                        if(viewModelDeviceTypeNotAndroidWear) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    if((dirtyFlags & 0x49L) != 0) {
                        if(viewModelDeviceTypeGoogleCast) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                    if((dirtyFlags & 0x49L) != 0) {
                        if(viewModelDeviceTypeNotGoogleCast) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }
                        // read viewModel.deviceType != RPDevice.DeviceType.ANDROID_WEAR ? View.VISIBLE : View.INVISIBLE
                        viewModelDeviceTypeNotAndroidWearVisibility = ((viewModelDeviceTypeNotAndroidWear) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                        // read viewModel.deviceType == RPDevice.DeviceType.GOOGLE_CAST ? View.VISIBLE : View.GONE
                        viewModelDeviceTypeGoogleCastVisibility = ((viewModelDeviceTypeGoogleCast) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.deviceType != RPDevice.DeviceType.GOOGLE_CAST ? View.VISIBLE : View.GONE
                        viewModelDeviceTypeNotGoogleCastVisibility = ((viewModelDeviceTypeNotGoogleCast) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // 0x51 is the view model, showGoogleCastDialog or full rebind.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showGoogleCastDialog
                        viewModelShowGoogleCastDialog = viewModel.showGoogleCastDialog;
                    }
            }
            // 0x43 is the view model, icon or full rebind.
            if ((dirtyFlags & 0x43L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.icon
                        viewModelIcon = viewModel.icon;
                    }
            }
        }
        // 0x8180800 combines the two not-UNAVAILABLE bits with both phone bits. The state is read
        // again because the earlier read runs only under mask 0x45. Example: when only deviceType
        // changed (0x8), that block was skipped, yet the phone bits are set and the row text still
        // needs the state.
        if ((dirtyFlags & 0x8180800L) != 0) {


                if (viewModel != null) {
                    // read viewModel.deviceState
                    viewModelDeviceState = viewModel.deviceState;
                }
            if ((dirtyFlags & 0x8000800L) != 0) {

                    // read viewModel.deviceState == RPDevice.DeviceState.DISCONNECTED
                    viewModelDeviceStateDisconnected = ((viewModelDeviceState) == (RPDevice.DeviceState.DISCONNECTED));
                // 0x800 drives the icon colour and 0x8000000 the cast button colour; each gives
                // white for DISCONNECTED and rp_color for any other state that is not UNAVAILABLE.
                if((dirtyFlags & 0x800L) != 0) {
                    if(viewModelDeviceStateDisconnected) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x8000000L) != 0) {
                    if(viewModelDeviceStateDisconnected) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x800L) != 0) {
                        // read viewModel.deviceState == RPDevice.DeviceState.DISCONNECTED ? @android:color/white : @color/rp_color
                        viewModelDeviceStateDisconnectedIconColor = getColorFromResource(mboundView1, viewModelDeviceStateDisconnected ? android.R.color.white : R.color.rp_color);
                }
                if ((dirtyFlags & 0x8000000L) != 0) {
                        // read viewModel.deviceState == RPDevice.DeviceState.DISCONNECTED ? @android:color/white : @color/rp_color
                        viewModelDeviceStateDisconnectedButtonColor = getColorFromResource(mediaRouterButton, viewModelDeviceStateDisconnected ? android.R.color.white : R.color.rp_color);
                }
            }
            // Either phone bit means the row text is needed, so CONNECTED is evaluated again from
            // the state just read.
            if ((dirtyFlags & 0x180000L) != 0) {

                    // read viewModel.deviceState == RPDevice.DeviceState.CONNECTED
                    viewModelDeviceStateConnected = ((viewModelDeviceState) == (RPDevice.DeviceState.CONNECTED));
                if((dirtyFlags & 0x45L) != 0) {
                    if(viewModelDeviceStateConnected) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x100000L) != 0) {
                    if(viewModelDeviceStateConnected) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0x80000L) != 0) {
                    if(viewModelDeviceStateConnected) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                // PHONE rows use the listen wording: listening on when CONNECTED, listen on
                // otherwise.
                if ((dirtyFlags & 0x100000L) != 0) {
                        // read viewModel.deviceState == RPDevice.DeviceState.CONNECTED ? @string/devices_listening_on : @string/devices_listen_on
                        viewModelDeviceStateConnectedListeningOnListenOn = viewModelDeviceStateConnected ? mboundView3.getResources().getString(R.string.devices_listening_on) : mboundView3.getResources().getString(R.string.devices_listen_on);
                }
                // Other types use the connect wording: connected to when CONNECTED, connect to
                // otherwise.
                if ((dirtyFlags & 0x80000L) != 0) {
                        // read viewModel.deviceState == RPDevice.DeviceState.CONNECTED ? @string/devices_connected_to : @string/devices_connect_to
                        viewModelDeviceStateConnectedConnectedToConnectTo = viewModelDeviceStateConnected ? mboundView3.getResources().getString(R.string.devices_connected_to) : mboundView3.getResources().getString(R.string.devices_connect_to);
                }
            }
        }
        // Example: UNAVAILABLE gives grey_b2 for both the icon and the button; DISCONNECTED takes
        // the white chosen above; CONNECTED, or a null state, takes rp_color.
        if ((dirtyFlags & 0x45L) != 0) {

                // read viewModel.deviceState == RPDevice.DeviceState.UNAVAILABLE ? @color/grey_b2 : disconnected-dependent color
                viewModelDeviceStateUnavailableIconColor = viewModelDeviceStateUnavailable ? getColorFromResource(mboundView1, R.color.grey_b2) : viewModelDeviceStateDisconnectedIconColor;
                viewModelDeviceStateUnavailableButtonColor = viewModelDeviceStateUnavailable ? getColorFromResource(mediaRouterButton, R.color.grey_b2) : viewModelDeviceStateDisconnectedButtonColor;
        }
        // Example: a PHONE that is CONNECTED shows devices_listening_on, while a GOOGLE_CAST that
        // is DISCONNECTED shows devices_connect_to.
        if ((dirtyFlags & 0x4dL) != 0) {

                // read viewModel.deviceType == RPDevice.DeviceType.PHONE ? listening text : connection text
                viewModelDeviceTypePhoneConnectionText = viewModelDeviceTypePhone ? viewModelDeviceStateConnectedListeningOnListenOn : viewModelDeviceStateConnectedConnectedToConnectTo;
        }
        // Runs only on a full rebind, so the listeners and the remote indicator drawable are set
        // once, not on each property change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView0.setOnClickListener(mCallback54);
            // Lets the button report show-dialog changes back through the inverse listener
            // declared above.
            uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton.setShowDialogChanged(this.mediaRouterButton, (androidx.databinding.InverseBindingListener)mediaRouterButtonshowDialogAttrChanged);
            this.mediaRouterButton.setRemoteIndicatorDrawable(uk.co.eldavan.base.utils.RPViewUtils.getMediaRouteButtonDrawable(this.getRoot().getContext()));
        }
        if ((dirtyFlags & 0x43L) != 0) {

                ImageViewBindingAdapter.setImageDrawable(this.mboundView1, viewModelIcon);
        }
        if ((dirtyFlags & 0x45L) != 0) {

                // Icon tint, the speaker drawable and tint, and the cast button colour all derive
                // from deviceState alone, so they share mask 0x45.
                uk.co.eldavan.base.view.RPImageView.setImageIconColor(this.mboundView1, viewModelDeviceStateUnavailableIconColor);
                ImageViewBindingAdapter.setImageDrawable(this.mboundView5, viewModelDeviceStateConnectedButtonSpeaker);
                uk.co.eldavan.base.view.RPImageView.setImageIconColor(this.mboundView5, viewModelDeviceStateConnectedColorRpColorColorWhite);
                this.mediaRouterButton.setIconColor(viewModelDeviceStateUnavailableButtonColor);
        }
        if ((dirtyFlags & 0x49L) != 0) {

                // For GOOGLE_CAST the icon is GONE and the media route button VISIBLE; for every
                // other type, or none, it is the reverse.
                this.mboundView1.setVisibility(viewModelDeviceTypeNotGoogleCastVisibility);
                this.mboundView5.setVisibility(viewModelDeviceTypeNotAndroidWearVisibility);
                this.mediaRouterButton.setVisibility(viewModelDeviceTypeGoogleCastVisibility);
        }
        if ((dirtyFlags & 0x4dL) != 0) {

                TextViewBindingAdapter.setText(this.mboundView3, viewModelDeviceTypePhoneConnectionText);
        }
        if ((dirtyFlags & 0x61L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView4, viewModelSubTitle);
        }
        if ((dirtyFlags & 0x51L) != 0) {

                // Pushes the view model value to the button; changes the button reports travel
                // back through the inverse listener.
                uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton.setShowDialogValue(this.mediaRouterButton, viewModelShowGoogleCastDialog);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        uk.co.eldavan.base.viewmodel.view.RPDeviceVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // The source id is not checked because this binding creates only one callback, id 1.
            // With no view model set, the click does nothing.
            viewModel.onDeviceSelected();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.icon
        flag 2 (0x4L): viewModel.deviceState
        flag 3 (0x8L): viewModel.deviceType
        flag 4 (0x10L): viewModel.showGoogleCastDialog
        flag 5 (0x20L): viewModel.subTitle
        flag 6 (0x40L): full rebind
        higher flags: branches taken by the derived conditional expressions
     */
}
