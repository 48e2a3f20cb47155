/*
 * Keeps a home toolbar's views in step with an RPHomeToolbarLayoutVM view model. Setting the
 * model, changing one of its observed fields or announcing one of its bindable properties turns on
 * bits in mDirtyFlags and asks for a rebind. executeBindings later takes a snapshot of those bits
 * and reads only the model values they cover. It then pushes those values into the media router
 * button, the search view, the settings button and an included indicator binding. Focus changes on
 * the search view flow back into the model's searchHasFocus field through searchfocusAttrChanged,
 * and settings button clicks reach the model through _internalCallbackOnClick.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.RPSearchView;

public class HomeToolbarLayoutBindingImpl extends HomeToolbarLayoutBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    //@formatter:off
    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots in all. The included indicator layout sits inside slot 1, the toolbar,
        // and its binding is stored in slot 5, which the constructor reads back as mboundView11.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
            new String[] {"dab_service_indicator_layout"},
            new int[] {5},
            new int[] {R.layout.dab_service_indicator_layout});
        sViewsWithIds = null;
    }
    //@formatter:on

    // views
    private final com.google.android.material.appbar.AppBarLayout mboundView0;
    private final androidx.appcompat.widget.Toolbar mboundView1;
    /**
     * Binding of the included indicator layout. It is driven from here through
     * setContainedBinding, invalidateAll, hasPendingBindings, setLifecycleOwner and
     * executeBindingsOn.
     */
    private final uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding mboundView11;
    private final uk.co.eldavan.base.view.RPImageButton mboundView4;
    // variables
    private final android.view.View.OnClickListener mCallback12;
    // listeners
    private InverseBindingListener searchfocusAttrChanged = new InverseBindingListener() {
        // Runs when the search view reports a focus change, once executeBindings has hooked this
        // listener up, and copies the captured focus state into viewModel.searchHasFocus. A null
        // model or a null field drops the value. Writing the field fires
        // onChangeViewModelSearchHasFocus, so the value comes back to the view through
        // setFocusValue on the next pass.
        @Override
        public void onChange() {
            final boolean search_hasFocusVal = RPSearchView.captureFocusValue(search);
            // Read once into a local so that a concurrent setViewModel cannot swap the model
            // between the null check and the write.
            final uk.co.eldavan.base.viewmodel.view.RPHomeToolbarLayoutVM viewModel = mViewModel;
            if ((viewModel) != null) {
                ObservableField<Boolean> viewModelSearchHasFocus = viewModel.searchHasFocus;
                if ((viewModelSearchHasFocus) != null) {
                    viewModelSearchHasFocus.set(search_hasFocusVal);
                }
            }
        }
    };

    /**
     * Bits of pending work: 0x1 searchHasFocus field, 0x2 settingsVisible field, 0x4 the model
     * itself, 0x8 headerSearchVisible field, 0x10 showDABIndicator, 0x20 dabIndicatorText, 0x40
     * mediaRouterVisible, 0x80 queryText and 0x100 a full refresh. The field starts with every bit
     * set, but the constructor's invalidateAll replaces that with 0x100.
     */
    private long mDirtyFlags = -1;

    public HomeToolbarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a six-slot array that the private
        // constructor unpacks: 0 app bar, 1 toolbar, 2 media router button, 3 search view, 4
        // settings button, 5 included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HomeToolbarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching registration ids 0 to 3 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
                // views
            , (uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton) bindings[2]
            , (uk.co.eldavan.base.view.RPSearchView) bindings[3]
        );
        // views
        this.mboundView0 = (com.google.android.material.appbar.AppBarLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding) bindings[5];
        // Makes this binding the parent of the included binding.
        setContainedBinding(this.mboundView11);
        this.mboundView4 = (uk.co.eldavan.base.view.RPImageButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mediaRouterButton.setTag(null);
        this.search.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // Sets 0x100 so the first executeBindings pass covers every view, including the one-time
        // listener and icon color setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because 0x100 is part of every mask in executeBindings,
            // so per-field bits would add nothing.
            mDirtyFlags = 0x100L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work while only the included binding has some left.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id leaves the binding untouched and returns
        // false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.view.RPHomeToolbarLayoutVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPHomeToolbarLayoutVM viewModel) {
        // Moves observation slot 2 to the new model and drops the old one; a null model leaves the
        // slot unobserved. Bit 0x4 then makes every model-dependent block in executeBindings run
        // again.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the included binding follows the same lifecycle owner.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the slot it was registered under. A true result marks work and makes
        // the base class schedule a rebind; false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSearchHasFocus((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSettingsVisible((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.view.RPHomeToolbarLayoutVM) object, fieldId);
            case 3 :
                return onChangeViewModelHeaderSearchVisible((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchHasFocus(ObservableField<Boolean> ViewModelSearchHasFocus, int fieldId) {
        // ObservableField reports its set calls as BR._all, so only that id counts as a change.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSettingsVisible(ObservableField<Boolean> ViewModelSettingsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each bindable property the model announces to its own bit; for example, a queryText
     * change sets 0x80 and later refreshes only the search text. BR._all marks the whole model
     * through 0x4, and any other property id returns false and triggers no rebind.
     */
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.view.RPHomeToolbarLayoutVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.showDABIndicator) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.dabIndicatorText) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.mediaRouterVisible) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.queryText) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderSearchVisible(ObservableField<Boolean> ViewModelHeaderSearchVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so changes that arrive while views are
            // being written set fresh bits for the next pass instead of being wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelSearchHasFocusGet = null;
        java.lang.String viewModelDabIndicatorText = null;
        java.lang.Boolean viewModelSettingsVisibleGet = null;
        int viewModelMediaRouterVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelQueryText = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSettingsVisible = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSearchHasFocus = null;
        uk.co.eldavan.base.viewmodel.view.RPHomeToolbarLayoutVM viewModel = mViewModel;
        boolean viewModelMediaRouterVisible = false;
        boolean viewModelShowDABIndicator = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelHeaderSearchVisible = null;
        java.lang.Boolean viewModelHeaderSearchVisibleGet = null;
        int viewModelShowDABIndicatorViewVISIBLEViewGONE = 0;
        boolean viewModelSearchHasFocusGet1 = false;
        boolean viewModelSettingsVisibleGet1 = false;
        int viewModelSettingsVisibleViewVISIBLEViewGONE = 0;
        int colorPrimaryColor = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHeaderSearchVisibleGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelHeaderSearchVisibleGetViewVISIBLEViewGONE = 0;

        // The color is read only on a full refresh, and later passes leave the icon color as it
        // is.
        if ((dirtyFlags & 0x100L) != 0) {
            // read rp_color
            colorPrimaryColor = ContextCompat.getColor(getRoot().getContext(), R.color.rp_color);
        }
        // 0x1ff covers all nine bits, so any pending work enters the read phase.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask is one property bit plus 0x4 and 0x100, so a new model or a full refresh
            // rereads everything. For example, with only 0x80 set, 0x80 & 0x144 is 0 and this
            // block is skipped, while 0x80 & 0x184 is nonzero and the query text block runs.
            if (((dirtyFlags & 0x144L) != 0)) {
                // read viewModel.mediaRouterVisible
                viewModelMediaRouterVisible = (viewModel != null) ? viewModel.mediaRouterVisible : false;
                if((dirtyFlags & 0x144L) != 0) {
                    if(viewModelMediaRouterVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // A null model counts as false, so the button becomes GONE rather than INVISIBLE.
                viewModelMediaRouterVisibleViewVISIBLEViewGONE = ((viewModelMediaRouterVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x105L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.searchHasFocus
                    viewModelSearchHasFocus = viewModel.searchHasFocus;
                }
                // Registering even a null field drops the listener on any field from an earlier
                // model, so only the current model's field drives onChangeViewModelSearchHasFocus.
                updateRegistration(0, viewModelSearchHasFocus);


                if (viewModelSearchHasFocus != null) {
                    // read viewModel.searchHasFocus.get()
                    viewModelSearchHasFocusGet = viewModelSearchHasFocus.get();
                }


                // read safeUnbox(viewModel.searchHasFocus.get())
                viewModelSearchHasFocusGet1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSearchHasFocusGet);
            }
            // dabIndicatorText and queryText are plain properties read straight off the model, and
            // their changes arrive only through the model's own notifications as bits 0x20 and
            // 0x80.
            if (((dirtyFlags & 0x124L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.dabIndicatorText
                    viewModelDabIndicatorText = viewModel.dabIndicatorText;
                }
            }
            if (((dirtyFlags & 0x106L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.settingsVisible
                    viewModelSettingsVisible = viewModel.settingsVisible;
                }
                // The same pattern in slot 1 keeps the settings button tied to whichever
                // settingsVisible field the current model holds.
                updateRegistration(1, viewModelSettingsVisible);


                if (viewModelSettingsVisible != null) {
                    // read viewModel.settingsVisible.get()
                    viewModelSettingsVisibleGet = viewModelSettingsVisible.get();
                }


                // read safeUnbox(viewModel.settingsVisible.get())
                viewModelSettingsVisibleGet1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSettingsVisibleGet);
                if((dirtyFlags & 0x106L) != 0) {
                    if(viewModelSettingsVisibleGet1) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // safeUnbox turns a null Boolean into false, so a missing model, field or value
                // hides the settings button.
                viewModelSettingsVisibleViewVISIBLEViewGONE = ((viewModelSettingsVisibleGet1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x114L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.showDABIndicator
                    viewModelShowDABIndicator = viewModel.showDABIndicator;
                }
                if((dirtyFlags & 0x114L) != 0) {
                    if(viewModelShowDABIndicator) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                viewModelShowDABIndicatorViewVISIBLEViewGONE = ((viewModelShowDABIndicator) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x184L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.queryText
                    viewModelQueryText = viewModel.queryText;
                }
            }
            if (((dirtyFlags & 0x10cL) != 0)) {
                if (viewModel != null) {
                    // read viewModel.headerSearchVisible
                    viewModelHeaderSearchVisible = viewModel.headerSearchVisible;
                }
                // Slot 3 watches headerSearchVisible, which alone decides whether the search view
                // is shown.
                updateRegistration(3, viewModelHeaderSearchVisible);


                if (viewModelHeaderSearchVisible != null) {
                    // read viewModel.headerSearchVisible.get()
                    viewModelHeaderSearchVisibleGet = viewModelHeaderSearchVisible.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.headerSearchVisible.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelHeaderSearchVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHeaderSearchVisibleGet);
                if((dirtyFlags & 0x10cL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelHeaderSearchVisibleGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                androidxDatabindingViewDataBindingSafeUnboxViewModelHeaderSearchVisibleGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHeaderSearchVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // From here on, each view is written only when a bit in its mask is set, so views whose
        // inputs did not change are left alone.
        if ((dirtyFlags & 0x114L) != 0) {

            // Shows or hides the whole included indicator layout, while its text goes separately
            // through the child's setter below.
            this.mboundView11.getRoot().setVisibility(viewModelShowDABIndicatorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x124L) != 0) {

            this.mboundView11.setIndicatorText(viewModelDabIndicatorText);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The listener, icon color and focus hook are set up only on a full refresh because
            // none of them depend on model values.
            this.mboundView4.setOnClickListener(mCallback12);
            uk.co.eldavan.base.view.RPImageButton.setButtonIconColor(this.mboundView4, colorPrimaryColor);
            // Hooks searchfocusAttrChanged to the search view, which is the route by which focus
            // changes reach the model.
            uk.co.eldavan.base.view.RPSearchView.requestFocus(this.search, searchfocusAttrChanged);
        }
        if ((dirtyFlags & 0x106L) != 0) {

            this.mboundView4.setVisibility(viewModelSettingsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            this.mediaRouterButton.setVisibility(viewModelMediaRouterVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            // The model itself serves as the query text listener, so the listener is swapped
            // whenever the model changes, and a null model passes null.
            this.search.setOnQueryTextListener(viewModel);
        }
        if ((dirtyFlags & 0x10cL) != 0) {

            this.search.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelHeaderSearchVisibleGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            uk.co.eldavan.base.view.RPSearchView.setText(this.search, viewModelQueryText);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // Pushes the model's focus flag into the search view; with no model or no field the
            // value is false.
            uk.co.eldavan.base.view.RPSearchView.setFocusValue(this.search, viewModelSearchHasFocusGet1, false);
        }
        // Runs the included binding's pending work right after this pass, so the indicator text
        // set above takes effect now.
        executeBindingsOn(mboundView11);
    }

    /**
     * mCallback12 calls this when the settings button is clicked, and sourceId is not checked
     * because only one callback exists. The model is copied to a local before the null check; with
     * no model the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        uk.co.eldavan.base.viewmodel.view.RPHomeToolbarLayoutVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.loadSettingsPage();
        }
    }
}
