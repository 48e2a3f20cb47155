/*
 * Binds the location onboarding layout to an RPLocationOnBoardingFragmentVM. View model
 * notifications set bits in a dirty-flag mask, and executeBindings reads that mask to decide which
 * view model values to read and which views to update. Clicks on three views are routed by source
 * id through _internalCallbackOnClick to view model actions. The search view's focus is written
 * back into viewModel.searchHasFocus through an inverse binding listener. An included DAB service
 * indicator binding is kept in step: invalidation, pending checks, lifecycle owner and binding
 * execution are all passed down to it. Until setViewModel is called, every read falls back to
 * false, 0 or null.
 */
package uk.co.eldavan.base.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.renvolia.framework.view.AimButton;
import com.renvolia.framework.view.AimTextView;

import fr.eldavan.android.viewmodel.fragment.RPLocationOnBoardingFragmentVM;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.generated.callback.OnClickListener;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.view.ContentFrame;
import uk.co.eldavan.base.view.RPSearchView;
import uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton;

/**
 * Implements OnClickListener.Listener so that the three click callbacks built in the constructor
 * call back into _internalCallbackOnClick, each with its own source id.
 */
public class FragmentRplocationOnboardingBindingImpl extends FragmentRplocationOnboardingBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 16 slots match the 16 passed to mapBindings. Slot 5, the LinearLayout mboundView5,
        // hosts the included dab_service_indicator_layout, and that layout's binding lands in slot
        // 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(5, 
            new String[] {"dab_service_indicator_layout"},
            new int[] {13},
            new int[] {R.layout.dab_service_indicator_layout});
        // These views are found by their id rather than by a binding tag: lytSearchBar goes to
        // slot 14 and recVwLocations to slot 15, and both are handed to the superclass
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lytSearchBar, 14);
        sViewsWithIds.put(R.id.recVwLocations, 15);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AppBarLayout mboundView1;
    @NonNull
    private final FrameLayout mboundView10;
    @NonNull
    private final LinearLayout mboundView11;
    @NonNull
    private final AimButton mboundView12;
    @NonNull
    private final ContentFrame mboundView2;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    /**
     * Binding of the included indicator layout. Invalidation, pending checks, the lifecycle owner
     * and execution are forwarded to it, so it never runs out of step with this binding.
     */
    @Nullable
    private final DabServiceIndicatorLayoutBinding mboundView51;
    @NonNull
    private final AimTextView mboundView7;
    // listeners
    private final View.OnClickListener mCallback8;
    /**
     * Each callback carries the source id tested in _internalCallbackOnClick: mCallback6 is 1
     * (close, on mboundView4), mCallback7 is 2 (requestLocation, on cardView) and mCallback8 is 3
     * (update, on mboundView12).
     */
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    // inverse binding
    private InverseBindingListener searchfocusAttrChanged = new InverseBindingListener() {
        // Called when the search view reports a focus change through the listener handed to
        // RPSearchView.requestFocus during the first executeBindings. The value is dropped when
        // there is no view model or its searchHasFocus field is null.
        @Override
        public void onChange() {
            // Writes the search view's focus state back into viewModel.searchHasFocus
            boolean searchhasfocusViewModelSearchHasFocus = false;
            searchhasfocusViewModelSearchHasFocus = RPSearchView.captureFocusValue(search);
            // localize variables for thread safety
            // viewModel
            RPLocationOnBoardingFragmentVM viewModel = mViewModel;
            // viewModel.searchHasFocus
            ObservableField<java.lang.Boolean> viewModelSearchHasFocus = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.searchHasFocus != null
            boolean viewModelSearchHasFocusJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSearchHasFocus = viewModel.searchHasFocus;

                viewModelSearchHasFocusJavaLangObjectNull = (viewModelSearchHasFocus) != (null);
                if (viewModelSearchHasFocusJavaLangObjectNull) {

                    // If this changes the value, the field notifies the observer registered at
                    // local field 0. That sets bit 0x1 and schedules a rebind, which pushes the
                    // value back through RPSearchView.setFocusValue.
                    viewModelSearchHasFocus.set(((boolean) (searchhasfocusViewModelSearchHasFocus)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root and fills a 16-slot array using sIncludes and sViewsWithIds; the
     * private constructor then unpacks that array into fields.
     */
    public FragmentRplocationOnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentRplocationOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching cases 0 to 3 in onFieldChange. Slots
        // 9, 14, 6, 15, 8 and 3 become the superclass's public view fields.
        super(bindingComponent, root, 4
            , (CardView) bindings[9]
            , (FrameLayout) bindings[14]
            , (ThemeableMediaRouteButton) bindings[6]
            , (RecyclerView) bindings[15]
            , (RPSearchView) bindings[8]
            , (Toolbar) bindings[3]
            );
        // Clears the tags that marked these views for binding, leaving each view's tag free once
        // the view is held in a field.
        this.cardView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (AimButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (ContentFrame) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (DabServiceIndicatorLayoutBinding) bindings[13];
        // Registers the included binding as a child of this one, so that its changes are tied to
        // this binding.
        setContainedBinding(this.mboundView51);
        this.mboundView7 = (AimTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mediaRouterButton.setTag(null);
        this.search.setTag(null);
        this.toolBar.setTag(null);
        // Attaches this binding to the root view so that it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 3);
        mCallback6 = new OnClickListener(this, 1);
        mCallback7 = new OnClickListener(this, 2);
        // Marks everything dirty so that the first executeBindings sets up the listeners and reads
        // every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-refresh bit, and every mask tested in executeBindings includes
                // it, so all branches run. It also replaces the all-ones starting value of
                // mDirtyFlags.
                mDirtyFlags = 0x200L;
        }
        mboundView51.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, even when this binding has no dirty
        // bits.
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing. A value
        // of any type other than RPLocationOnBoardingFragmentVM fails at the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((RPLocationOnBoardingFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RPLocationOnBoardingFragmentVM ViewModel) {
        // Local field 3 observes the view model itself, so its property notifications reach
        // onChangeViewModel. Passing null drops the registration on the previous view model.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of every value mask in executeBindings, so a new view model re-reads
            // all values, but the setup guarded by 0x200 alone does not run again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so that LiveData in the included layout is observed with the same owner.
        // LiveData registered here through updateLiveDataRegistration is observed only once an
        // owner is set.
        mboundView51.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration: 0 is
        // searchHasFocus, 1 is isTitleVisible, 2 is locationName and 3 is the view model.
        // Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSearchHasFocus((ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsTitleVisible((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLocationName((MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModel((RPLocationOnBoardingFragmentVM) object, fieldId);
        }
        return false;
    }
    /**
     * This observer and the next two react only to whole-object notifications (BR._all), each
     * setting its own bit: 0x1 for searchHasFocus, 0x2 for isTitleVisible and 0x4 for
     * locationName.
     */
    private boolean onChangeViewModelSearchHasFocus(ObservableField<java.lang.Boolean> ViewModelSearchHasFocus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTitleVisible(MutableLiveData<java.lang.Boolean> ViewModelIsTitleVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocationName(MutableLiveData<java.lang.String> ViewModelLocationName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each view model property id to one bit: topNotchInset 0x10, showDABIndicator 0x20,
     * dabIndicatorText 0x40, mediaRouterVisible 0x80 and shouldShowUpdate 0x100. BR._all sets 0x8,
     * so every value is re-read. Any other property id returns false and causes no rebind.
     */
    private boolean onChangeViewModel(RPLocationOnBoardingFragmentVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.topNotchInset) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.showDABIndicator) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.dabIndicatorText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.mediaRouterVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.shouldShowUpdate) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A change that arrives while the views are
        // being updated then sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLocationNameGetValue = null;
        java.lang.String viewModelDabIndicatorText = null;
        int viewModelShowDABIndicatorViewVISIBLEViewGONE = 0;
        Drawable mboundView12ShouldShowUpdateBackground = null;
        boolean viewModelMediaRouterVisible = false;
        int viewModelTopNotchInset = 0;
        RPLocationOnBoardingFragmentVM viewModel = mViewModel;
        boolean viewModelSearchHasFocusGet = false;
        int viewModelMediaRouterVisibleViewVISIBLEViewGONE = 0;
        MutableLiveData<java.lang.Boolean> viewModelIsTitleVisible = null;
        int viewModelShowUpdateButtonViewVISIBLEViewGONE = 0;
        ObservableField<java.lang.Boolean> viewModelSearchHasFocus = null;
        boolean viewModelAutoLocationEnabled = false;
        MutableLiveData<java.lang.String> viewModelLocationName = null;
        int viewModelAutoLocationEnabledViewVISIBLEViewGONE = 0;
        int viewModelIsTitleVisibleViewVISIBLEViewGONE = 0;
        int viewModelShowToolbarViewVISIBLEViewGONE = 0;
        boolean viewModelShowToolbar = false;
        boolean viewModelShouldShowUpdate = false;
        boolean viewModelShowDABIndicator = false;
        boolean viewModelShowUpdateButton = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsTitleVisibleGetValue = false;

        // 0x3ff covers bits 0x1 through 0x200. Each block below reads its values only when its
        // mask shares a bit with dirtyFlags.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Example: a topNotchInset notification sets only 0x10. Mask 0x218 matches it and no
            // other mask does, so the only view change is the top padding of mboundView2.
            if (((dirtyFlags & 0x218L) != 0)) {
                    // read viewModel.topNotchInset
                    viewModelTopNotchInset = (viewModel != null) ? viewModel.topNotchInset : 0;
            }
            if (((dirtyFlags & 0x288L) != 0)) {

                    // read viewModel.mediaRouterVisible
                    viewModelMediaRouterVisible = (viewModel != null) ? viewModel.mediaRouterVisible : false;
                if((dirtyFlags & 0x288L) != 0) {
                    if(viewModelMediaRouterVisible) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                viewModelMediaRouterVisibleViewVISIBLEViewGONE = ((viewModelMediaRouterVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if (((dirtyFlags & 0x209L) != 0)) {

                    // read viewModel.searchHasFocus
                    viewModelSearchHasFocus = (viewModel != null) ? viewModel.searchHasFocus : null;
                    // Registration is redone on each read so that local field 0 follows the
                    // current view model's field, and a replaced view model's old field stops
                    // driving this binding. safeUnbox turns a null value into false.
                    updateRegistration(0, viewModelSearchHasFocus);
                    viewModelSearchHasFocusGet = ViewDataBinding.safeUnbox(viewModelSearchHasFocus != null ? viewModelSearchHasFocus.get() : null);
            }
            // showToolbar, showUpdateButton and autoLocationEnabled have no bit of their own.
            // Their views refresh only on a full invalidation, a BR._all notification from the
            // view model, or a new view model.
            if (((dirtyFlags & 0x208L) != 0)) {

                    // read viewModel.showToolbar, viewModel.showUpdateButton, viewModel.autoLocationEnabled
                    viewModelShowToolbar = (viewModel != null) ? viewModel.showToolbar : false;
                    viewModelShowUpdateButton = (viewModel != null) ? viewModel.showUpdateButton : false;
                    viewModelAutoLocationEnabled = (viewModel != null) ? viewModel.autoLocationEnabled : false;
                if((dirtyFlags & 0x208L) != 0) {
                    if(viewModelShowToolbar) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x208L) != 0) {
                    if(viewModelShowUpdateButton) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x208L) != 0) {
                    if(viewModelAutoLocationEnabled) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                viewModelShowToolbarViewVISIBLEViewGONE = ((viewModelShowToolbar) ? (View.VISIBLE) : (View.GONE));
                viewModelShowUpdateButtonViewVISIBLEViewGONE = ((viewModelShowUpdateButton) ? (View.VISIBLE) : (View.GONE));
                viewModelAutoLocationEnabledViewVISIBLEViewGONE = ((viewModelAutoLocationEnabled) ? (View.VISIBLE) : (View.GONE));
            }
            if (((dirtyFlags & 0x248L) != 0)) {

                    // read viewModel.dabIndicatorText
                    viewModelDabIndicatorText = (viewModel != null) ? viewModel.dabIndicatorText : null;
            }
            if (((dirtyFlags & 0x20aL) != 0)) {

                    // read viewModel.isTitleVisible
                    viewModelIsTitleVisible = (viewModel != null) ? viewModel.isTitleVisible : null;
                    // A null LiveData or an unset value unboxes to false, which leaves mboundView7
                    // GONE.
                    updateLiveDataRegistration(1, viewModelIsTitleVisible);
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsTitleVisibleGetValue = ViewDataBinding.safeUnbox(viewModelIsTitleVisible != null ? viewModelIsTitleVisible.getValue() : null);
                if((dirtyFlags & 0x20aL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsTitleVisibleGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                viewModelIsTitleVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsTitleVisibleGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if (((dirtyFlags & 0x228L) != 0)) {

                    // read viewModel.showDABIndicator
                    viewModelShowDABIndicator = (viewModel != null) ? viewModel.showDABIndicator : false;
                if((dirtyFlags & 0x228L) != 0) {
                    if(viewModelShowDABIndicator) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    viewModelShowDABIndicatorViewVISIBLEViewGONE = ((viewModelShowDABIndicator) ? (View.VISIBLE) : (View.GONE));
            }
            if (((dirtyFlags & 0x20cL) != 0)) {
                // read viewModel.locationName
                viewModelLocationName = (viewModel != null) ? viewModel.locationName : null;
                // When the LiveData or its value is null, the search text is set to null.
                updateLiveDataRegistration(2, viewModelLocationName);

                if (viewModelLocationName != null) {
                    // read viewModel.locationName.getValue()
                    viewModelLocationNameGetValue = viewModelLocationName.getValue();
                }
            }
            if (((dirtyFlags & 0x308L) != 0)) {

                    // read viewModel.shouldShowUpdate
                    viewModelShouldShowUpdate = (viewModel != null) ? viewModel.shouldShowUpdate : false;
                if((dirtyFlags & 0x308L) != 0) {
                    if(viewModelShouldShowUpdate) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // Chooses the colored selector when shouldShowUpdate is true and the grey one
                    // otherwise; the same flag also enables or disables the button.
                    mboundView12ShouldShowUpdateBackground = AppCompatResources.getDrawable(this.mboundView12.getContext(), ((viewModelShouldShowUpdate) ? (R.drawable.rounded_rp_color_button_selector) : (R.drawable.rounded_grey_button_selector)));
            }
        }
        // From here each view is touched only when its mask matches, using the values computed
        // above. With a null view model these are false, 0 or null, which hides mboundView1,
        // mboundView10, mboundView11, mboundView7, the indicator and the media router button.
        if ((dirtyFlags & 0x308L) != 0) {
            this.mboundView12.setEnabled(viewModelShouldShowUpdate);
            ViewBindingAdapter.setBackground(this.mboundView12, mboundView12ShouldShowUpdateBackground);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            this.mboundView1.setVisibility(viewModelShowToolbarViewVISIBLEViewGONE);
            this.mboundView10.setVisibility(viewModelAutoLocationEnabledViewVISIBLEViewGONE);
            this.mboundView11.setVisibility(viewModelShowUpdateButtonViewVISIBLEViewGONE);
            // The view model itself receives the search view's query text events; null is passed
            // when there is no view model.
            this.search.setOnQueryTextListener(viewModel);
        }
        // Runs only on a full invalidation. The click listeners, the icon tint, the focus listener
        // and the empty toolbar title depend on no view model value.
        if ((dirtyFlags & 0x200L) != 0) {
            this.cardView.setOnClickListener(mCallback7);
            this.mboundView12.setOnClickListener(mCallback8);
            this.mboundView4.setOnClickListener(mCallback6);
            RPDataBindingComponent.setImageIconColor(this.mboundView4, getColorFromResource(this.mboundView4, R.color.grey_3a));
            // Hooks searchfocusAttrChanged to the search view so that focus changes flow back into
            // viewModel.searchHasFocus.
            RPSearchView.requestFocus(this.search, searchfocusAttrChanged);
            this.toolBar.setTitle((CharSequence) null);
        }
        if ((dirtyFlags & 0x218L) != 0) {
            ContentFrame.setPaddingTop(this.mboundView2, viewModelTopNotchInset);
        }
        if ((dirtyFlags & 0x228L) != 0) {
            this.mboundView51.getRoot().setVisibility(viewModelShowDABIndicatorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x248L) != 0) {
            this.mboundView51.setIndicatorText(viewModelDabIndicatorText);
        }
        if ((dirtyFlags & 0x20aL) != 0) {
            this.mboundView7.setVisibility(viewModelIsTitleVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            this.mediaRouterButton.setVisibility(viewModelMediaRouterVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20cL) != 0) {
            RPSearchView.setText(this.search, viewModelLocationNameGetValue);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            // Runs when bit 0x1, 0x8 or 0x200 is set, pushing the field's focus value into the
            // search view.
            RPSearchView.setFocusValue(this.search, viewModelSearchHasFocusGet, false);
        }
        // The included binding runs its own pending bindings after its visibility and text have
        // been set above.
        executeBindingsOn(mboundView51);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. The view model is
        // read once into a local, and each action is skipped when it is null, so a click before
        // setViewModel does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                RPLocationOnBoardingFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.update();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                RPLocationOnBoardingFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.close();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                RPLocationOnBoardingFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.requestLocation();
                }
                break;
            }
        }
    }
}
