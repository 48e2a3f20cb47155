/*
 * Keeps the data-management screen in step with its view model. The view model is watched as
 * observer slot 0, and each property change sets one bit in mDirtyFlags. A full invalidation sets
 * bit 0x1000. Rebinds run executeBindings, which takes the bits, reads only the affected
 * view-model fields and writes only the matching views. When a field has nothing to show, fallback
 * strings are used. Two click listeners call close and resetApp on the model. An included
 * indicator layout is driven by its own binding, and this class forwards invalidation, lifecycle
 * owner and pending passes to it.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.view.ContentFrame;

/**
 * Implements the click callback interface so that both listeners come back through
 * _internalCallbackOnClick with their source ids.
 */
public class FragmentRpdataManagementBindingImpl extends FragmentRpdataManagementBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has sixteen slots: indices 0 to 14 are views of this layout, and slot 15
        // receives the binding of dab_service_indicator_layout, which is included inside the view
        // at index 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(4, 
            new String[] {"dab_service_indicator_layout"},
            new int[] {15},
            new int[] {uk.co.eldavan.base.R.layout.dab_service_indicator_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.renvolia.framework.view.AimTextView mboundView10;
    @NonNull
    private final com.renvolia.framework.view.AimTextView mboundView11;
    @NonNull
    private final com.renvolia.framework.view.AimTextView mboundView12;
    @NonNull
    private final com.renvolia.framework.view.AimTextView mboundView13;
    @NonNull
    private final com.renvolia.framework.view.AimButton mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Child binding for the indicator include; its visibility and text are set from
     * executeBindings below.
     */
    @NonNull
    private final uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding mboundView41;
    @NonNull
    private final com.renvolia.framework.view.AimTextView mboundView6;
    @NonNull
    private final com.renvolia.framework.view.AimTextView mboundView7;
    @NonNull
    private final com.renvolia.framework.view.AimTextView mboundView8;
    @NonNull
    private final com.renvolia.framework.view.AimTextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback142;
    /**
     * Listener with source id 2, set on the button at index 14. Its sibling mCallback142 has
     * source id 1 and is set on the image view at index 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback143;

    public FragmentRpdataManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tagged views and includes and returns them by index in a
        // sixteen-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentRpdataManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the view model. Indices 1, 5 and 2
        // are the search bar, the media route button and the toolbar handed to the parent.
        super(bindingComponent, root, 1
            , (uk.co.eldavan.base.view.ContentFrame) bindings[1]
            , (uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // Clearing each tag drops the positional markers that mapBindings relied on.
        this.lytSearchBar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.renvolia.framework.view.AimTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.renvolia.framework.view.AimTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.renvolia.framework.view.AimTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.renvolia.framework.view.AimTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.renvolia.framework.view.AimButton) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding) bindings[15];
        // Registers the include as a contained child binding of this one.
        setContainedBinding(this.mboundView41);
        this.mboundView6 = (com.renvolia.framework.view.AimTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.renvolia.framework.view.AimTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.renvolia.framework.view.AimTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.renvolia.framework.view.AimTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mediaRouterButton.setTag(null);
        this.toolBar.setTag(null);
        // Stores this binding on the root so that DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback142 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 are the keys that _internalCallbackOnClick switches on.
        mCallback143 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 2);
        // Schedules a first full pass, so the static texts and listeners are applied even if no
        // view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed, and it replaces the field's all-ones
                // start value. Bit 0x1000 is enough because every mask tested in executeBindings
                // contains it.
                mDirtyFlags = 0x1000L;
        }
        // The include is invalidated as well, so it refreshes in the same pass.
        mboundView41.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if either this binding or the include has any flags left.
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
        boolean variableSet = true;
        // viewModel is the only variable this layout takes; any other id leaves everything
        // unchanged and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.fragment.datamanagment.RPDataManagementFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.fragment.datamanagment.RPDataManagementFragmentVM ViewModel) {
        // Moves observer slot 0 from the old model to the new one, so the new model's property
        // changes reach onFieldChange; passing null only stops watching the old one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every view-model mask, so a new model refreshes every bound
            // value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object; any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.fragment.datamanagment.RPDataManagementFragmentVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.fragment.datamanagment.RPDataManagementFragmentVM ViewModel, int fieldId) {
        // Each property id maps to the flag bit listed at the end of the class, and returning true
        // tells the base class to schedule a rebind. BR._all sets 0x1, which covers every property
        // at once.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.topNotchInset) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.showDABIndicator) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.dabIndicatorText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.mediaRouterVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == BR.hasLocation) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == BR.location) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == BR.hasFavouriteStations) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == BR.favouriteStations) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == BR.hasFavouriteShows) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == BR.favouriteShows) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == BR.advertisingId) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // Properties that no view uses here return false and trigger nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped out under the lock, so a change that arrives mid-pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one model even if setViewModel runs meanwhile.
        uk.co.eldavan.base.viewmodel.fragment.datamanagment.RPDataManagementFragmentVM viewModel = mViewModel;
        // These defaults stand whenever the model is null or its bit is clear: null strings, false
        // flags and a zero inset.
        java.lang.String favouriteStations = null;
        boolean hasFavouriteStations = false;
        int topNotchInset = 0;
        java.lang.String favouriteShows = null;
        java.lang.String dabIndicatorText = null;
        boolean mediaRouterVisible = false;
        java.lang.String location = null;
        boolean showDABIndicator = false;
        int viewModelShowDABIndicatorInt8Int0No = 0;
        int viewModelMediaRouterVisibleInt8Int0No = 0;
        boolean hasFavouriteShows = false;
        boolean hasLocation = false;
        java.lang.String viewModelAdvertisingId = null;
        java.lang.String favouriteStationsText = null;
        java.lang.String favouriteShowsText = null;
        java.lang.String locationText = null;

        // 0x1fff covers flags 0 through 12; with none of them set, no view-model value is read.
        if ((dirtyFlags & 0x1fffL) != 0) {

            // read viewModel.topNotchInset
            if ((dirtyFlags & 0x1003L) != 0 && viewModel != null) {
                // Example: the mask 0x1003 is a full invalidation, a replaced model or a
                // topNotchInset change, and any of these refreshes the inset.
                topNotchInset = viewModel.topNotchInset;
            }
            if ((dirtyFlags & 0x1011L) != 0) {
                // read viewModel.mediaRouterVisible
                if (viewModel != null) {
                    mediaRouterVisible = viewModel.mediaRouterVisible;
                }
                // Branch bits above 0x1000 are written only to the local copy and never go back
                // into mDirtyFlags.
                if (mediaRouterVisible) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
                // A null model leaves mediaRouterVisible false, so the button becomes GONE.
                viewModelMediaRouterVisibleInt8Int0No = ((mediaRouterVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1601L) != 0) {
                // read viewModel.hasFavouriteShows
                if (viewModel != null) {
                    hasFavouriteShows = viewModel.hasFavouriteShows;
                }
                if (hasFavouriteShows) {
                        // 0x4000 tells the code below to read favouriteShows. When the flag is
                        // false the string is never fetched and fallback text is shown instead.
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // read viewModel.advertisingId
            viewModelAdvertisingId = (((dirtyFlags & 0x1801L) != 0)) ? (viewModel != null) ? viewModel.advertisingId : null : null;
            // read viewModel.dabIndicatorText
            dabIndicatorText = (((dirtyFlags & 0x1009L) != 0)) ? (viewModel != null) ? viewModel.dabIndicatorText : null : null;
            if ((dirtyFlags & 0x1061L) != 0) {
                // read viewModel.hasLocation
                if (viewModel != null) {
                    hasLocation = viewModel.hasLocation;
                }
                if (hasLocation) {
                        // 0x100000 likewise gates the read of location below.
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x1005L) != 0) {
                // read viewModel.showDABIndicator
                if (viewModel != null) {
                    showDABIndicator = viewModel.showDABIndicator;
                }
                if (showDABIndicator) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
                // Example: with a null model, showDABIndicator stays false and the indicator root
                // becomes GONE.
                viewModelShowDABIndicatorInt8Int0No = ((showDABIndicator) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1181L) != 0) {
                // read viewModel.hasFavouriteStations
                if (viewModel != null) {
                    hasFavouriteStations = viewModel.hasFavouriteStations;
                }
                if (hasFavouriteStations) {
                        // 0x10000 gates the read of favouriteStations below.
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        // These reads happen only when the matching has-flag was true in this same pass.
        if ((dirtyFlags & 0x10000L) != 0 && viewModel != null) {
                favouriteStations = viewModel.favouriteStations;
        }
        if ((dirtyFlags & 0x4000L) != 0 && viewModel != null) {
                favouriteShows = viewModel.favouriteShows;
        }
        if ((dirtyFlags & 0x100000L) != 0 && viewModel != null) {
                location = viewModel.location;
        }
        // Example: if hasFavouriteShows is false, the text becomes data_management_no_favourites
        // from mboundView11's resources. If it is true but favouriteShows is null, the text is
        // null.
        if ((dirtyFlags & 0x1601L) != 0) {
                // read (viewModel.hasFavouriteShows) ? viewModel.favouriteShows : @string/data_management_no_favourites
                favouriteShowsText = hasFavouriteShows ? favouriteShows : mboundView11.getResources().getString(R.string.data_management_no_favourites);
        }
        if ((dirtyFlags & 0x1181L) != 0) {
                // read (viewModel.hasFavouriteStations) ? viewModel.favouriteStations : @string/data_management_no_favourites
                favouriteStationsText = hasFavouriteStations ? favouriteStations : mboundView9.getResources().getString(R.string.data_management_no_favourites);
        }
        // A null model gives hasLocation false, so the no-location string is shown.
        if ((dirtyFlags & 0x1061L) != 0) {
                // read (viewModel.hasLocation) ? viewModel.location : @string/data_management_no_location
                locationText = hasLocation ? location : mboundView7.getResources().getString(R.string.data_management_no_location);
        }

        if ((dirtyFlags & 0x1003L) != 0) {
            // The inset becomes the top padding of the search bar frame.
            ContentFrame.setPaddingTop(this.lytSearchBar, topNotchInset);
        }
        // Only a full invalidation reaches this block. It sets the fixed titles, attaches both
        // click listeners, tints the icon with R.color.grey_3a and clears the toolbar title.
        if ((dirtyFlags & 0x1000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, mboundView10.getResources().getString(R.string.data_management_favourite_shows_title));
            TextViewBindingAdapter.setText(this.mboundView12, mboundView12.getResources().getString(R.string.data_management_advert_id_title));
            this.mboundView14.setOnClickListener(mCallback143);
            this.mboundView3.setOnClickListener(mCallback142);
            RPDataBindingComponent.setImageIconColor(this.mboundView3, getColorFromResource(this.mboundView3, R.color.grey_3a));
            TextViewBindingAdapter.setText(this.mboundView6, mboundView6.getResources().getString(R.string.data_management_your_location));
            TextViewBindingAdapter.setText(this.mboundView8, mboundView8.getResources().getString(R.string.data_management_favourite_stations_title));
            this.toolBar.setTitle((java.lang.CharSequence)null);
        }
        if ((dirtyFlags & 0x1601L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, favouriteShowsText);
        }
        // 0x1801 is a full invalidation, a replaced model or an advertisingId change; in any other
        // pass mboundView13 is left untouched.
        if ((dirtyFlags & 0x1801L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, viewModelAdvertisingId);
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            // Visibility goes on the include's root view, while its text goes through the
            // include's own setter.
            this.mboundView41.getRoot().setVisibility(viewModelShowDABIndicatorInt8Int0No);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            this.mboundView41.setIndicatorText(dabIndicatorText);
        }
        if ((dirtyFlags & 0x1061L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, locationText);
        }
        if ((dirtyFlags & 0x1181L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, favouriteStationsText);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            this.mediaRouterButton.setVisibility(viewModelMediaRouterVisibleInt8Int0No);
        }
        // Runs the include's pending bindings now, so the indicator text set above appears in this
        // same pass.
        executeBindingsOn(mboundView41);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 comes from the image view and calls close; source id 2 comes from the button
        // and calls resetApp. With no model set, a click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                uk.co.eldavan.base.viewmodel.fragment.datamanagment.RPDataManagementFragmentVM viewModel = mViewModel;
                // The field is copied into a local first, so the null check and the call use the
                // same reference.
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.close();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                uk.co.eldavan.base.viewmodel.fragment.datamanagment.RPDataManagementFragmentVM viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.resetApp();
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
        flag 5 (0x20L): viewModel.hasLocation
        flag 6 (0x40L): viewModel.location
        flag 7 (0x80L): viewModel.hasFavouriteStations
        flag 8 (0x100L): viewModel.favouriteStations
        flag 9 (0x200L): viewModel.hasFavouriteShows
        flag 10 (0x400L): viewModel.favouriteShows
        flag 11 (0x800L): viewModel.advertisingId
        flag 12 (0x1000L): null
    flag mapping end*/
}
