/*
 * Binds an RPSectionVM to a LinearLayout holding a section title and a vertical recycler view.
 * Setting the view model or a tracked property change (contentInset, title) sets a bit in
 * mDirtyFlags and schedules a rebind. executeBindings clears the bits under the lock, reads only
 * the fields those bits cover, and updates the title text, title visibility and the shared
 * horizontal padding. The initial bit 0x8 is included in every mask, so invalidateAll refreshes
 * everything and also applies the one-off recycler settings.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.adapters.ViewBindingAdapter;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.viewmodel.view.RPSectionVM;

public class SectionGenericItemRowBindingImpl extends SectionGenericItemRowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id-only views, the three mapped slots are 0 for the root, 1 for
        // the title and 2 for the recycler view.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SectionGenericItemRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SectionGenericItemRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (uk.co.eldavan.base.view.RPVerticalRecyclerView) bindings[2]
            , (com.renvolia.framework.view.AimTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.txtVwSectionTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches every branch of executeBindings, so no other pending bits are
                // needed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings here, so only this binding's own bits decide the
            // result.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.view.RPSectionVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPSectionVM ViewModel) {
        // Moves the observer on local field 0 to the new view model, and null stops observing. Bit
        // 0x1 is part of both view-model masks.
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
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.view.RPSectionVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RPSectionVM ViewModel, int fieldId) {
        // BR._all marks the whole view model dirty, while contentInset and title each set their
        // own bit. An unrelated property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.contentInset) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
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
            // Taking and clearing the bits under the lock keeps changes made during this pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model these defaults apply: title null and therefore hidden, and inset
        // 0.
        java.lang.String viewModelTitle = null;
        uk.co.eldavan.base.viewmodel.view.RPSectionVM viewModel = mViewModel;
        float viewModelContentInset = 0;
        boolean viewModelTitleJavaLangObjectNull2 = false;
        int viewModelTitleJavaLangObjectNullVISIBLEInt0GONE = 0;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is the title bit 0x4 together with 0x1 and 0x8, so the title is re-read when
                // it changes, when the view model is replaced, or on the initial pass.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.title;
                        }


                        // read (viewModel.title) != (null)
                        viewModelTitleJavaLangObjectNull2 = (viewModelTitle) != (null);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelTitleJavaLangObjectNull2) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                        // read (viewModel.title) != (null) ? View.VISIBLE : View.GONE
                        viewModelTitleJavaLangObjectNullVISIBLEInt0GONE = (viewModelTitleJavaLangObjectNull2) ? (View.VISIBLE) : (View.GONE);
                }
                // 0xb is the inset bit 0x2 together with 0x1 and 0x8.
                if ((dirtyFlags & 0xbL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.contentInset
                            viewModelContentInset = viewModel.contentInset;
                        }
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The recycler view and the title get the same start and end inset, so the title lines
            // up with the first item. An inset of 16 pads all four edges by 16.
            ViewBindingAdapter.setPaddingEnd(this.recyclerView, viewModelContentInset);
            ViewBindingAdapter.setPaddingStart(this.recyclerView, viewModelContentInset);
            ViewBindingAdapter.setPaddingEnd(this.txtVwSectionTitle, viewModelContentInset);
            ViewBindingAdapter.setPaddingStart(this.txtVwSectionTitle, viewModelContentInset);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The nested-scrolling setter on View needs API 21, and both recycler settings are
            // applied only on the initial pass.
            if (getBuildSdkInt() >= 21) {
                this.recyclerView.setNestedScrollingEnabled(false);
            }
            uk.co.eldavan.base.view.RPVerticalRecyclerView.setIsFixedSize(this.recyclerView, true);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Text and visibility are set together from the same read, so a hidden title also
            // holds null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwSectionTitle, viewModelTitle);
            this.txtVwSectionTitle.setVisibility(viewModelTitleJavaLangObjectNullVISIBLEInt0GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: viewModel.contentInset
        0x4L: viewModel.title
        0x8L: initial binding
        0x10L: viewModel.title == null
        0x20L: viewModel.title != null
    */
}
