/*
 * Binds an RPSectionVM to a row made of a root LinearLayout, a section title text view and an
 * RPAutoFitRecyclerView. A 64-bit dirty mask, guarded by the instance lock, records what changed:
 * setViewModel and the view model's property callbacks, which arrive through onFieldChange, set
 * bits, and requestRebind later runs executeBindings. executeBindings takes and clears the mask
 * and updates only the views whose bits are set. The title drives the title text and its
 * visibility, contentInset drives the horizontal padding of both views and the column-width call,
 * and a one-time bit applies fixed recycler settings.
 */
package uk.co.eldavan.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.viewmodel.view.RPSectionVM;

public class SectionAutoFitGridRowBindingImpl extends SectionAutoFitGridRowBinding  {

    /**
     * Both lookup tables are null because the layout includes no other binding layout and has no
     * views located by id alone, so mapBindings fills slots 0 to 2 from the layout itself.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SectionAutoFitGridRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 3 views in the order the private constructor expects: 0 the root
        // LinearLayout, 1 the title text view, 2 the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SectionAutoFitGridRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding watches; the view model becomes
        // local field 0 in setViewModel.
        super(bindingComponent, root, 1
            , (uk.co.eldavan.base.view.RPAutoFitRecyclerView) bindings[2]
            , (com.renvolia.framework.view.AimTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the layout markers mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.txtVwSectionTitle.setTag(null);
        setRootTag(root);
        // Must come after the view fields are assigned, because it schedules the first
        // executeBindings, which writes to them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 alone is enough because every apply mask in
                // executeBindings (0xb, 0xd and 0x8) includes it. The next pass therefore re-reads
                // the title and inset and also runs the one-time recycler setup.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, the one-time bit included.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id returns false without changing anything, and
        // a value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RPSectionVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RPSectionVM ViewModel) {
        // Moves the change listener from the previous view model to this one as local field 0, so
        // its property changes reach onFieldChange; passing null just drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in both the 0xb and 0xd masks, so replacing the view model re-applies the
            // title and inset but not the one-time 0x8 setup.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that its viewModel variable changed, and the rebind is
        // then scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, the view model registered in setViewModel; any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RPSectionVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RPSectionVM ViewModel, int fieldId) {
        // BR._all means any property may have changed, so it sets the same 0x1 bit as a new view
        // model. Returning true makes the base class schedule a rebind, while property ids not
        // listed here return false and leave the views alone.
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
            // Taking and zeroing the mask in one locked step means a change that lands while the
            // views are being updated sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a null view model produces: no title, which hides the title
        // view, and an inset of 0.
        java.lang.String viewModelTitle = null;
        uk.co.eldavan.base.viewmodel.view.RPSectionVM viewModel = mViewModel;
        float viewModelContentInset = 0.0f;
        int txtVwSectionTitleVisibleVfalse8VfalseGone = 0;

        // 0xf covers bits 0 to 3, so any change enters here. The title is read even when only the
        // inset changed, but it is applied only under the 0xd mask below.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // read viewModel.title == null
                boolean viewModelTitleNull = (viewModelTitle) == (null);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelTitleNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read !viewModelTitleNull
                boolean viewModelTitleNullNot = !viewModelTitleNull;
                // read !viewModelTitleNull ? View.VISIBLE : View.GONE
                txtVwSectionTitleVisibleVfalse8VfalseGone = ((viewModelTitleNullNot) ? (View.VISIBLE) : (View.GONE));
        }
        // 0xb is bits 0x1, 0x2 and 0x8: a new view model, a contentInset change or a full
        // invalidation.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.contentInset
                    viewModelContentInset = viewModel.contentInset;
                }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            // Example: a contentInset of 16 gives padding of 16 on the left, right, start and end
            // of the recycler view and on the start and end of the title. It also passes 16 as
            // both arguments to RPAutoFitRecyclerView.setColumnWidth.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.recyclerView, viewModelContentInset+0f);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.recyclerView, viewModelContentInset+0f);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.recyclerView, viewModelContentInset+0f);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.recyclerView, viewModelContentInset+0f);
            uk.co.eldavan.base.view.RPAutoFitRecyclerView.setColumnWidth(this.recyclerView, viewModelContentInset, viewModelContentInset);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.txtVwSectionTitle, viewModelContentInset+0f);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.txtVwSectionTitle, viewModelContentInset+0f);
        }
        // Runs only after invalidateAll, the one place that sets 0x8. Nested scrolling is turned
        // off only on API 21 and above, where setNestedScrollingEnabled exists, and the recycler
        // is marked fixed size through RPVerticalRecyclerView.setIsFixedSize.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 21
            if(getBuildSdkInt() >= 21) {

                this.recyclerView.setNestedScrollingEnabled(false);
            }
            uk.co.eldavan.base.view.RPVerticalRecyclerView.setIsFixedSize(this.recyclerView, true);
        }
        // 0xd is bits 0x1, 0x4 and 0x8, so a change to contentInset alone does not reset the text.
        // Example: a title of "News" sets that text and makes the view VISIBLE, while a null
        // title, or a null view model, sets null text and GONE.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.txtVwSectionTitle, viewModelTitle);
            this.txtVwSectionTitle.setVisibility(txtVwSectionTitleVisibleVfalse8VfalseGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.contentInset
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.title == null
        flag 5 (0x20L): viewModel.title != null
    flag mapping end*/
}
