/*
 * Binding for the wrong-way-driver settings screen. It copies fields of
 * RPWrongWayDriverSettingsFragmentVM into views: the top padding of the search bar, the visibility
 * of the media route button and the DAB indicator, the indicator text, and the switch state. It
 * also sends user actions back: taps on two views call close() or showWrongWayDriverTerms(), and
 * switch toggles go to the view model's listener and into wwdEnabled. onFieldChange sets one bit
 * of mDirtyFlags for each changed property. executeBindings snapshots and clears those bits under
 * the lock, then updates only the views whose masks meet the snapshot. The included DAB indicator
 * binding is invalidated, checked, given the lifecycle owner and executed together with this one.
 */
package uk.co.eldavan.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.generated.callback.OnClickListener;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.view.ContentFrame;
import uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton;
import uk.co.eldavan.base.viewmodel.fragment.wwd.RPWrongWayDriverSettingsFragmentVM;

public class FragmentWrongWayDriverSettingsBindingImpl extends FragmentWrongWayDriverSettingsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: indexes 0 to 7 hold views of this layout, and 8 holds the included layout's
        // binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits inside the LinearLayout at index 4, and its binding goes to index 8,
        // which matches the cast in the private constructor.
        sIncludes.setIncludes(4, 
            new String[] {"dab_service_indicator_layout"},
            new int[] {8},
            new int[] {R.layout.dab_service_indicator_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final DabServiceIndicatorLayoutBinding dabServiceIndicator;
    @NonNull
    private final SwitchCompat wwdSwitch;
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final View.OnClickListener mCallback7;
    @NonNull
    private final View.OnClickListener mCallback6;
    // Writes the switch state back into viewModel.wwdEnabled
    private InverseBindingListener wwdSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The switch is read when the callback fires, so the user's new state is written back.
            // Without a view model the change is dropped. The direct field write sets no dirty
            // bit, so it triggers no rebind.
            boolean callbackArg_0 = wwdSwitch.isChecked();
            // localize variables for thread safety
            RPWrongWayDriverSettingsFragmentVM viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.wwdEnabled = callbackArg_0;
            }
        }
    };

    public FragmentWrongWayDriverSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 9-slot array described by sIncludes, and the private constructor
        // then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentWrongWayDriverSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field slot 0 observes the view model. Slots 1, 5 and 2 become lytSearchBar,
        // mediaRouterButton and toolBar in the base class.
        super(bindingComponent, root, 1
            , (ContentFrame) bindings[1]
            , (ThemeableMediaRouteButton) bindings[5]
            , (Toolbar) bindings[2]
            );
        this.lytSearchBar.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.dabServiceIndicator = (DabServiceIndicatorLayoutBinding) bindings[8];
        // Registers the include's binding as a child of this one, so it is handled along with this
        // binding rather than on its own.
        setContainedBinding(this.dabServiceIndicator);
        this.wwdSwitch = (SwitchCompat) bindings[6];
        this.wwdSwitch.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mediaRouterButton.setTag(null);
        this.toolBar.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 are the sourceId values that _internalCallbackOnClick switches on.
        // executeBindings attaches id 1 to mboundView3 (close) and id 2 to mboundView7 (terms).
        mCallback7 = new OnClickListener(this, 2);
        mCallback6 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-invalidation bit, and every mask in executeBindings includes
                // it. For example, 0x43 = 0x40 | 0x2 | 0x1, so this alone rereads every view-model
                // field and also sets the listeners, icon colour and title. The child is
                // invalidated too, so both rebind together.
                mDirtyFlags = 0x40L;
        }
        dabServiceIndicator.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding counts as pending for this one.
        if (dabServiceIndicator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RPWrongWayDriverSettingsFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RPWrongWayDriverSettingsFragmentVM ViewModel) {
        // Points local field 0 at the new view model so that its property changes reach
        // onFieldChange. This happens before the field is stored, which keeps observation and the
        // stored value in step.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is part of every per-property mask, so a new view model refreshes all
            // data-driven views on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner as this binding, so anything it observes
        // follows the same lifecycle.
        dabServiceIndicator.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RPWrongWayDriverSettingsFragmentVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RPWrongWayDriverSettingsFragmentVM ViewModel, int fieldId) {
        // Each property id maps to one bit. _all maps to 0x1, topNotchInset to 0x2,
        // showDABIndicator to 0x4, dabIndicatorText to 0x8, mediaRouterVisible to 0x10 and
        // wwdEnabled to 0x20. Returning true makes the library schedule a rebind, and any other id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.topNotchInset) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.showDABIndicator) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.dabIndicatorText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.mediaRouterVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.wwdEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and then cleared under the lock. A change that arrives while views
        // are being updated sets fresh bits for the next pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int viewModelTopNotchInset = 0;
        RPWrongWayDriverSettingsFragmentVM viewModel = mViewModel;
        CompoundButton.OnCheckedChangeListener viewModelOnWwdEnableChanged = null;
        boolean viewModelShowDABIndicator = false;
        String viewModelDabIndicatorText = null;
        boolean viewModelMediaRouterVisible = false;
        int viewModelShowDabViewVISIBLEViewGONE = 0;
        boolean viewModelWwdEnabled = false;
        int mediaRouterButtonVisibility = 0;

        // 0x7f covers bits 0 to 6, which are all the input flags. If none is set, nothing is read,
        // and the locals keep their defaults.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each mask is a property bit plus 0x1 (new view model) and 0x40 (full invalidation).
            // A null view model leaves the inset at 0, and that 0 is then applied as the top
            // padding.
            if ((dirtyFlags & 0x43L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.topNotchInset
                        viewModelTopNotchInset = viewModel.topNotchInset;
                    }
            }
            // 0x41 has no property bit: the listener is reread only for a new view model or a full
            // invalidation.
            if ((dirtyFlags & 0x41L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onWwdEnableChanged
                        viewModelOnWwdEnableChanged = viewModel.onWwdEnableChanged;
                    }
            }
            // Mask 0x51 = 0x40 | 0x10 | 0x1. When mediaRouterVisible is false, or there is no view
            // model, the button gets View.GONE and takes no layout space.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mediaRouterVisible
                        viewModelMediaRouterVisible = viewModel.mediaRouterVisible;
                    }
                if ((dirtyFlags & 0x51L) != 0) {
                    if(viewModelMediaRouterVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.mediaRouterVisible ? View.VISIBLE : View.GONE
                    mediaRouterButtonVisibility = ((viewModelMediaRouterVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // Mask 0x45 = 0x40 | 0x4 | 0x1. A false or missing showDABIndicator hides the
            // indicator with View.GONE.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showDABIndicator
                        viewModelShowDABIndicator = viewModel.showDABIndicator;
                    }
                if ((dirtyFlags & 0x45L) != 0) {
                    if(viewModelShowDABIndicator) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.showDABIndicator ? View.VISIBLE : View.GONE
                    viewModelShowDabViewVISIBLEViewGONE = ((viewModelShowDABIndicator) ? (View.VISIBLE) : (View.GONE));
            }
            // Mask 0x49 joins dabIndicatorText (0x8) with the view-model and full-invalidation
            // bits. With no view model, null text is passed on.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dabIndicatorText
                        viewModelDabIndicatorText = viewModel.dabIndicatorText;
                    }
            }
            // Mask 0x61 joins wwdEnabled (0x20) with 0x1 and 0x40. With no view model the switch
            // is set to unchecked.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wwdEnabled
                        viewModelWwdEnabled = viewModel.wwdEnabled;
                    }
            }
        }
        // All writes come after all reads, and each write is guarded by the same mask that
        // computed its value. A change to one property therefore touches only its own views.
        if ((dirtyFlags & 0x51L) != 0) {
            this.mediaRouterButton.setVisibility(mediaRouterButtonVisibility);
        }
        // Runs only on a full invalidation, so the click listeners, the grey_3a icon tint and the
        // null toolbar title are set once rather than on every property change.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView3.setOnClickListener(mCallback6);
            RPDataBindingComponent.setImageIconColor(this.mboundView3, getColorFromResource(mboundView3, R.color.grey_3a));
            this.mboundView7.setOnClickListener(mCallback7);
            this.toolBar.setTitle((CharSequence) null);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // Visibility is applied to the include's root view, while its text goes through the
            // child binding's setter further down.
            this.dabServiceIndicator.getRoot().setVisibility(viewModelShowDabViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            ContentFrame.setPaddingTop(this.lytSearchBar, viewModelTopNotchInset);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.dabServiceIndicator.setIndicatorText(viewModelDabIndicatorText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.wwdSwitch, viewModelWwdEnabled);
        }
        // Installs the view model's change listener together with the inverse listener, which
        // writes each toggle back into wwdEnabled.
        if ((dirtyFlags & 0x41L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.wwdSwitch, viewModelOnWwdEnableChanged, wwdSwitchandroidCheckedAttrChanged);
        }
        // The included binding runs last, after its text and visibility have been updated above.
        executeBindingsOn(dabServiceIndicator);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. A tap with no view
        // model set does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                RPWrongWayDriverSettingsFragmentVM viewModel = mViewModel;
                if (viewModel != null) {

                    viewModel.showWrongWayDriverTerms();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                RPWrongWayDriverSettingsFragmentVM viewModel = mViewModel;
                if (viewModel != null) {

                    viewModel.close();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.topNotchInset
        flag 2 (0x4L): viewModel.showDABIndicator
        flag 3 (0x8L): viewModel.dabIndicatorText
        flag 4 (0x10L): viewModel.mediaRouterVisible
        flag 5 (0x20L): viewModel.wwdEnabled
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.mediaRouterVisible ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.mediaRouterVisible ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.showDABIndicator ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.showDABIndicator ? View.VISIBLE : View.GONE
    flag mapping end*/
}
