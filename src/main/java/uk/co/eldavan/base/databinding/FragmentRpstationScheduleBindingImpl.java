/*
 * Implements the schedule binding by pushing view-model values into views. Each setter and each
 * view-model property change sets one bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits, reads only the properties whose bits are set, and updates
 * only the views that depend on them. The view model is observed through local field slot 0, so
 * its property notifications arrive in onFieldChange. An included DAB indicator binding is
 * invalidated, given the lifecycle owner and flushed together with this one, and the icon click is
 * routed back through _internalCallbackOnClick.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.generated.callback.OnClickListener;

@SuppressWarnings("unchecked")
public class FragmentRpstationScheduleBindingImpl extends FragmentRpstationScheduleBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are thirteen binding slots. The LinearLayout in slot 4 hosts the included
        // dab_service_indicator_layout, whose binding is stored in slot 12. No views are looked up
        // by id, so every bound view comes from the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(4
            , new String[] {"dab_service_indicator_layout"}
            , new int[] {12}
            , new int[] {uk.co.eldavan.base.R.layout.dab_service_indicator_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding mboundView41;
    @NonNull
    private final com.renvolia.framework.view.AimTextView mboundView5;
    @NonNull
    private final uk.co.eldavan.base.view.RPStationScheduleTabLayout mboundView7;
    @NonNull
    private final android.widget.ProgressBar mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public FragmentRpstationScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 13 slots that the private
        // constructor then casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentRpstationScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, giving a single observed slot, which is used for the
        // view model.
        super(bindingComponent, root, 1
            , (uk.co.eldavan.base.view.ContentFrame) bindings[1]
            , (uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (uk.co.eldavan.base.view.RPStationScheduleViewPager) bindings[8]
            );
        // Binding tags are cleared once mapping is done, while setRootTag below links the root
        // view back to this binding.
        this.lytSearchBar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding) bindings[12];
        // Registers the included indicator binding as a child of this one.
        setContainedBinding(this.mboundView41);
        this.mboundView5 = (com.renvolia.framework.view.AimTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (uk.co.eldavan.base.view.RPStationScheduleTabLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.ProgressBar) bindings[9];
        this.mboundView9.setTag(null);
        this.mediaRouterButton.setTag(null);
        this.toolBar.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 1);
        // Marks everything dirty so the first pass applies every value, including the one-time
        // setup guarded by 0x400.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 means a full rebind, and every view update in executeBindings is
                // guarded by a mask that includes it. Bits 0x1 to 0x200 stand for the view model
                // itself, the fragment manager, then topNotchInset, toolbarTitle,
                // dabIndicatorText, showDABIndicator, mediaRouterVisible, daysToServicesMap,
                // showLoading and showNoContent, in that order.
                mDirtyFlags = 0x400L;
        }
        // The included binding is invalidated too, since its views are updated from its own dirty
        // flags, not from these.
        mboundView41.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in the included binding also counts, so a caller waiting for settled
            // views sees both bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, telling the caller the
        // value was ignored.
        boolean variableSet = true;
        if (BR.fragmentManager == variableId) {
            setFragmentManager((androidx.fragment.app.FragmentManager) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.fragment.station.schedule.RPStationScheduleFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragmentManager(@Nullable androidx.fragment.app.FragmentManager FragmentManager) {
        // The fragment manager is only stored, not observed. Its bit 0x2 triggers only the pager
        // update guarded by 0x483.
        this.mFragmentManager = FragmentManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragmentManager);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.fragment.station.schedule.RPStationScheduleFragmentVM ViewModel) {
        // Moves the observation in slot 0 to the new view model and drops any listener on the
        // previous one; passing null leaves nothing observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes every block that reads the view model run, since each of their masks
            // includes it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner on so the included binding follows the same owner as this
        // one.
        mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is used, so any other slot id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.fragment.station.schedule.RPStationScheduleFragmentVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.fragment.station.schedule.RPStationScheduleFragmentVM ViewModel, int fieldId) {
        // BR._all signals that any property may have changed, so it is treated like a new view
        // model and sets 0x1. Returning true asks the base class for a rebind, while properties
        // not listed here return false and cause none.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.topNotchInset) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.toolbarTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.dabIndicatorText) {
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
        else if (fieldId == BR.mediaRouterVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.daysToServicesMap) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.showLoading) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.showNoContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied once, so the whole pass sees a single view model and fragment manager
        // even if a setter runs meanwhile.
        androidx.fragment.app.FragmentManager fragmentManager = mFragmentManager;
        uk.co.eldavan.base.viewmodel.fragment.station.schedule.RPStationScheduleFragmentVM viewModel = mViewModel;
        boolean viewModelShowNoContent = false;
        boolean viewModelShowNoContentNot = false;
        java.util.LinkedHashMap<java.lang.String,androidx.databinding.ObservableArrayList<uk.co.eldavan.base.model.Services.Service>> viewModelDaysToServicesMap = null;
        java.lang.String viewModelToolbarTitle = null;
        boolean viewModelMediaRouterVisible = false;
        java.lang.String viewModelDabIndicatorText = null;
        int viewModelTopNotchInset = 0;
        int viewModelMediaRouterVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelShowLoading = false;
        boolean viewModelShowLoadingNot = false;
        int viewModelShowLoadingViewVISIBLEViewGONE = 0;
        boolean viewModelShowDABIndicator = false;
        int viewModelShowDABIndicatorViewVISIBLEViewGONE = 0;
        int noContentVisibility = 0;
        int tabLayoutVisibility = 0;

        // 0x7ff covers the view model, the fragment manager, all eight property bits and the
        // full-rebind bit. When none of them is set, this block is skipped and every local keeps
        // its default.
        if ((dirtyFlags & 0x7ffL) != 0) {

            if ((dirtyFlags & 0x405L) != 0) {
                // With no view model each value keeps its default; for example, the search bar
                // then gets zero top padding.
                if (viewModel != null) {
                    // read viewModel.topNotchInset
                    viewModelTopNotchInset = viewModel.topNotchInset;
                }
            }
            if ((dirtyFlags & 0x441L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mediaRouterVisible
                    viewModelMediaRouterVisible = viewModel.mediaRouterVisible;
                }
                // Records which branch was taken in the local flag copy only; mDirtyFlags itself
                // is not touched.
                dirtyFlags |= viewModelMediaRouterVisible ?
                        0x400000L :
                        0x200000L;
                viewModelMediaRouterVisibleViewVISIBLEViewGONE = ((viewModelMediaRouterVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // showLoading is read when loading, no-content, the view model or a full rebind
            // changes, because both the progress bar and the no-content and tab visibility depend
            // on it.
            if ((dirtyFlags & 0x701L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showLoading
                    viewModelShowLoading = viewModel.showLoading;
                }
                // The progress bar needs only showLoading, the view model or a full rebind, so a
                // change to showNoContent (0x200) alone does not recompute its visibility.
                if ((dirtyFlags & 0x501L) != 0) {
                    dirtyFlags |= viewModelShowLoading ?
                            0x1000L :
                            0x800L;
                    viewModelShowLoadingViewVISIBLEViewGONE = ((viewModelShowLoading) ? (View.VISIBLE) : (View.GONE));
                }
                viewModelShowLoadingNot = !viewModelShowLoading;
                // Once loading has finished this sets 0x40000 and 0x1000000, which open the
                // showNoContent read below. While loading it sets other bits instead, so
                // showNoContent is not read at all.
                dirtyFlags |= viewModelShowLoadingNot ?
                        (0x40000L | 0x1000000L) :
                        (0x20000L | 0x800000L);
            }
            if ((dirtyFlags & 0x411L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dabIndicatorText
                    viewModelDabIndicatorText = viewModel.dabIndicatorText;
                }
            }
            if ((dirtyFlags & 0x421L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showDABIndicator
                    viewModelShowDABIndicator = viewModel.showDABIndicator;
                }
                dirtyFlags |= viewModelShowDABIndicator ?
                        0x10000L :
                        0x8000L;
                viewModelShowDABIndicatorViewVISIBLEViewGONE = ((viewModelShowDABIndicator) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x409L) != 0) {
                if (viewModel != null) {
                    // read viewModel.toolbarTitle
                    viewModelToolbarTitle = viewModel.toolbarTitle;
                }
            }
            // The map is also read when only the fragment manager changed (0x2), because the pager
            // update needs both values.
            if ((dirtyFlags & 0x483L) != 0) {
                if (viewModel != null) {
                    // read viewModel.daysToServicesMap
                    viewModelDaysToServicesMap = viewModel.daysToServicesMap;
                }
            }
        }

        // showNoContent is only read once loading has finished
        if ((dirtyFlags & 0x1040000L) != 0) {
            // Example: showLoading false gives showLoadingNot true, so 0x40000 is set and this
            // read runs. If showNoContent is then true, the no-content view later gets VISIBLE and
            // the tab layout gets GONE.
            if (viewModel != null) {
                // read viewModel.showNoContent
                viewModelShowNoContent = viewModel.showNoContent;
            }
            // 0x1000000 is always set together with 0x40000, so the negation is computed whenever
            // the read above has run.
            if ((dirtyFlags & 0x1000000L) != 0) {
                viewModelShowNoContentNot = !viewModelShowNoContent;
            }
        }
        if ((dirtyFlags & 0x701L) != 0) {
            // while loading, neither the no-content view nor the day tabs are shown
            if (!viewModelShowLoadingNot) {
                // Example: showLoading true forces both values to false, so the no-content view
                // and the tab layout are both GONE and only the progress bar shows. With no view
                // model, showLoading and showNoContent are both false, so the tabs end up VISIBLE.
                viewModelShowNoContent = false;
                viewModelShowNoContentNot = false;
            }
            // Like the earlier ones, these branch bits are recorded only in the local copy; the
            // two visibilities below follow directly from the final booleans.
            dirtyFlags |= viewModelShowNoContent ?
                    0x4000L :
                    0x2000L;
            dirtyFlags |= viewModelShowNoContentNot ?
                    0x100000L :
                    0x80000L;
            noContentVisibility = ((viewModelShowNoContent) ? (View.VISIBLE) : (View.GONE));
            tabLayoutVisibility = ((viewModelShowNoContentNot) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x405L) != 0) {

            // The search bar's top padding follows topNotchInset, which is 0 when there is no view
            // model.
            uk.co.eldavan.base.view.ContentFrame.setPaddingTop(this.lytSearchBar, viewModelTopNotchInset);
        }
        if ((dirtyFlags & 0x701L) != 0) {

            // Once loading has finished, exactly one of these two views is visible; during loading
            // both are hidden.
            this.mboundView10.setVisibility(noContentVisibility);
            this.mboundView7.setVisibility(tabLayoutVisibility);
        }
        // Runs only on a full rebind. It tints the two icons, attaches the click listener that
        // calls close on the view model, links the tab layout to the pager and clears the
        // toolbar's own title, whose text is instead shown in the bound text view from
        // toolbarTitle.
        if ((dirtyFlags & 0x400L) != 0) {

            uk.co.eldavan.base.utils.RPDataBindingComponent.setImageIconColor(this.mboundView11, getColorFromResource(this.mboundView11, android.R.color.black));
            uk.co.eldavan.base.utils.RPDataBindingComponent.setImageIconColor(this.mboundView3, getColorFromResource(this.mboundView3, uk.co.eldavan.base.R.color.grey_3a));
            this.mboundView3.setOnClickListener(mCallback6);
            // Links the tabs to the pager before the day map is applied to the same tab layout
            // further down in this pass.
            uk.co.eldavan.base.view.RPTabLayout.setViewPager(this.mboundView7, this.viewPager);
            this.toolBar.setTitle((java.lang.CharSequence) null);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            // Passes the indicator text on as is, including null when there is no view model.
            this.mboundView41.setIndicatorText(viewModelDabIndicatorText);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            // Shows or hides the whole included indicator, not just its text.
            this.mboundView41.getRoot().setVisibility(viewModelShowDABIndicatorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelToolbarTitle);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            // The tabs are refreshed from the map on view model, map or full-rebind changes, but
            // not when only the fragment manager changes.
            uk.co.eldavan.base.view.RPStationScheduleTabLayout.setViewPager(this.mboundView7, viewModelDaysToServicesMap);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            this.mboundView9.setVisibility(viewModelShowLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            this.mediaRouterButton.setVisibility(viewModelMediaRouterVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x483L) != 0) {

            // The pager is given both the map and the fragment manager, so a change to either one,
            // or to the view model, passes both again.
            uk.co.eldavan.base.view.RPStationScheduleViewPager.setViewPager(this.viewPager, viewModelDaysToServicesMap, fragmentManager);
        }
        // Flushes the included binding's own pending changes in this same pass, after its text and
        // visibility have been set above.
        executeBindingsOn(mboundView41);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        uk.co.eldavan.base.viewmodel.fragment.station.schedule.RPStationScheduleFragmentVM viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // Clicks on mboundView3 arrive here with source id 1. With no view model set the click
        // does nothing; otherwise it calls close on the view model.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.close();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
