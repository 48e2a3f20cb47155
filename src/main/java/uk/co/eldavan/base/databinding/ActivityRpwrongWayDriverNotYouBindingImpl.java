/*
 * Binds a layout made of a LinearLayout root, an RPImageButton, an RPViewPager and an
 * RPLinePageIndicator to an RPWrongWayDriverActivityVM and a FragmentPagerAdapter. The setters and
 * change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits and pushes only the affected values into the views. The view model is
 * observed under local id 0, so a currentPage change moves the pager. A click on the button calls
 * close on the current view model through _internalCallbackOnClick.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import uk.co.eldavan.base.BR;

public class ActivityRpwrongWayDriverNotYouBindingImpl extends ActivityRpwrongWayDriverNotYouBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final uk.co.eldavan.base.view.RPImageButton mboundView1;
    @NonNull
    private final uk.co.eldavan.base.view.RPLinePageIndicator mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback97;

    public ActivityRpwrongWayDriverNotYouBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has four bound views, so mapBindings fills slots 0 to 3. There are no
        // includes and no id-only views, so both static tables stay null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityRpwrongWayDriverNotYouBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable local field, the view model at id 0. Slot 2 is the pager, which
        // the base class keeps as vwPager.
        super(bindingComponent, root, 1
            , (uk.co.eldavan.base.view.RPViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (uk.co.eldavan.base.view.RPImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (uk.co.eldavan.base.view.RPLinePageIndicator) bindings[3];
        this.mboundView3.setTag(null);
        this.vwPager.setTag(null);
        setRootTag(root);
        // listeners
        mCallback97 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // Starts with the full-refresh bit, so the first executeBindings sets the listener, the
        // icon colour, the indicator, the page and the adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 is in every mask of executeBindings, so on its
                // own it reruns all three branches and older bits add nothing.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare. A value of the wrong type
        // for a known id fails at the cast.
        boolean variableSet = true;
        if (BR.pagerAdapter == variableId) {
            setPagerAdapter((androidx.fragment.app.FragmentPagerAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.activity.wwd.RPWrongWayDriverActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPagerAdapter(@Nullable androidx.fragment.app.FragmentPagerAdapter PagerAdapter) {
        this.mPagerAdapter = PagerAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pagerAdapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.activity.wwd.RPWrongWayDriverActivityVM ViewModel) {
        // Moves the observation at local id 0 to the new view model before storing it, so later
        // currentPage notifications come from this object.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.activity.wwd.RPWrongWayDriverActivityVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.activity.wwd.RPWrongWayDriverActivityVM ViewModel, int fieldId) {
        // BR._all marks the whole view model with 0x1, and currentPage sets only 0x4. Both bits
        // fall inside mask 0xd, so either one moves the pager. Returning false leaves other fields
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.currentPage) {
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
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views update sets new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.fragment.app.FragmentPagerAdapter pagerAdapter = mPagerAdapter;
        // Stays 0 when the view model is null, so the pager goes to page 0.
        int viewModelCurrentPosition = 0;
        uk.co.eldavan.base.viewmodel.activity.wwd.RPWrongWayDriverActivityVM viewModel = mViewModel;

        // Mask 0xd is 0x1 | 0x4 | 0x8. Example: only currentPage changed gives 0x4, which passes
        // here and at setCurrentPage but fails 0x8 and 0xa, so the listener and adapter are left
        // alone.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentPage
                    viewModelCurrentPosition = viewModel.currentPage;
                }
        }
        // Only invalidateAll sets 0x8, so these one-time settings run on the first bind and on
        // each full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback97);
            uk.co.eldavan.base.view.RPImageButton.setButtonIconColor(this.mboundView1, ContextCompat.getColor(getRoot().getContext(), android.R.color.white));
            uk.co.eldavan.base.view.RPLinePageIndicator.setViewPager(this.mboundView3, this.vwPager);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            uk.co.eldavan.base.view.RPViewPager.setCurrentPage(this.vwPager, viewModelCurrentPosition);
        }
        // Mask 0xa is 0x2 | 0x8, so the adapter is set again only after setPagerAdapter or a full
        // refresh, never on a page change.
        if ((dirtyFlags & 0xaL) != 0) {

            this.vwPager.setAdapter(pagerAdapter);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        uk.co.eldavan.base.viewmodel.activity.wwd.RPWrongWayDriverActivityVM viewModel = mViewModel;



        // Reads mViewModel once into a local, so the null check and close act on the same object.
        // With no view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.close();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): pagerAdapter
        flag 2 (0x4L): viewModel.currentPage
        flag 3 (0x8L): null
    flag mapping end*/
}
