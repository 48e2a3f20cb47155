/*
 * Keeps seven mapped views in step with an RPPlayableItemVM: an image, the title one, two and
 * three texts, a prefix text and the wrapper around title three. All updates pass through one long
 * of dirty bits guarded by the object's lock. setViewModel, invalidateAll and onChangeViewModel
 * only set bits and request a rebind. executeBindings later takes and clears those bits, reads
 * only the model values they cover, and writes only the views that depend on them. Bit 0x1 means a
 * new or wholly changed model, 0x2 title two, 0x4 the new tag, 0x8 title three and 0x10 a full
 * invalidate.
 */
package uk.co.eldavan.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renvolia.framework.view.AimTextView;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

public class PlayableItemStyleTwoBindingImpl extends PlayableItemStyleTwoBinding  {

    /**
     * Both are null, so mapBindings finds all seven views from their binding tags alone, with no
     * included bindings or id-only views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public PlayableItemStyleTwoBindingImpl(DataBindingComponent bindingComponent, View[] root) {
        // Seven is the size of the slot array that the private constructor reads the views back
        // out of.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PlayableItemStyleTwoBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The 1 declares a single observable slot, slot 0, which holds the view model. Array
        // indexes do not follow parameter order; for example lytTitleThreeWrapper comes from slot
        // 4 and txtVwTitleOne from slot 2.
        super(bindingComponent, root[0], 1
            , (ImageView) bindings[0]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (AimTextView) bindings[5]
            , (AimTextView) bindings[2]
            , (AimTextView) bindings[6]
            , (AimTextView) bindings[3]
            );
        this.imageView.setTag(null);
        this.lytInfo.setTag(null);
        this.lytTitleThreeWrapper.setTag(null);
        this.txtVwPrefix.setTag(null);
        this.txtVwTitleOne.setTag(null);
        this.txtVwTitleThree.setTag(null);
        this.txtVwTitleTwo.setTag(null);
        setRootTag(root);
        // Schedules the first full bind even before any model is set, so the views start with the
        // null-model defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x10 alone passes every mask tested later
                // (0x11, 0x13, 0x15, 0x19), so every view is rewritten anyway.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled; any other id returns false and changes nothing, and a
        // value of the wrong type for this id fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((RPPlayableItemVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(RPPlayableItemVM viewModel) {
        // Registers the model for property changes in slot 0, the slot that onFieldChange routes
        // to onChangeViewModel.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 passes every mask, so the next pass rebinds all views from the new model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RPPlayableItemVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RPPlayableItemVM ViewModel, int fieldId) {
        // Returning true asks for a rebind. A whole-object notice sets the same bit as a new
        // model, so everything is re-read.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.titleTwo) {
            // 0x2 is tested only by mask 0x13, so only txtVwTitleTwo's text is rewritten; its
            // visibility and line limit wait for 0x1 or 0x10.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.newTagVisible) {
            // 0x4 only meets mask 0x15, which refreshes just the prefix visibility.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.titleThree) {
            // 0x8 only meets mask 0x19: title three's text is refreshed, but not its wrapper's
            // visibility.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Any other property id sets no bit, so views read under mask 0x11, such as the image and
        // title one, refresh only on a whole-object notice, a new model or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the bits in one locked step means a change that arrives during
            // this pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleThree = null;
        java.lang.String viewModelTitleTwo = null;
        java.lang.String viewModelGetTitleOne = null;
        java.lang.String viewModelGetImageUrl = null;
        int viewModelGetTitleOneLineCount = 0;
        int viewModelGetTitleTwoLineCount = 0;
        int viewModelTitleThreeLineCount = 0;
        int viewModelGetTitleOneVisibilityViewGONEViewVISIBLE = 0;
        int viewModelGetTitleTwoVisibilityViewGONEViewVISIBLE = 0;
        int viewModelTitleThreeVisibilityViewGONEViewVISIBLE = 0;
        int viewModelNewTagVisibleViewGONEViewVISIBLE = 0;
        boolean viewModelGetTitleOneVisibility = false;
        boolean viewModelGetTitleTwoVisibility = false;
        boolean viewModelTitleThreeVisibility = false;
        boolean viewModelNewTagVisible = false;
        // The local copy keeps the whole pass on one model even if setViewModel swaps mViewModel
        // meanwhile.
        RPPlayableItemVM viewModel = mViewModel;

        // 0x1f covers all five input bits; when none is set nothing is read, and nothing is
        // written either, since every write below needs one of them.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                // With a null model the strings stay null, the line counts 0 and the flags false,
                // so the views become GONE with a maximum of 0 lines.
                if (viewModel != null) {
                    // read viewModel.getTitleTwoLineCount()
                    viewModelGetTitleTwoLineCount = viewModel.getTitleTwoLineCount();
                    // read viewModel.getTitleTwoVisibility()
                    viewModelGetTitleTwoVisibility = viewModel.getTitleTwoVisibility();
                    // read viewModel.getTitleThreeVisibility()
                    viewModelTitleThreeVisibility = viewModel.getTitleThreeVisibility();
                    // read viewModel.getImageUrl()
                    viewModelGetImageUrl = viewModel.getImageUrl();
                    // read viewModel.getTitleOneVisibility()
                    viewModelGetTitleOneVisibility = viewModel.getTitleOneVisibility();
                    // read viewModel.getTitleOne()
                    viewModelGetTitleOne = viewModel.getTitleOne();
                    // read viewModel.getTitleOneLineCount()
                    viewModelGetTitleOneLineCount = viewModel.getTitleOneLineCount();
                    // read viewModel.getTitleThreeLineCount()
                    viewModelTitleThreeLineCount = viewModel.getTitleThreeLineCount();
                }
                // mark which branch of each visibility condition was taken
                if ((dirtyFlags & 0x11L) != 0) {
                    // These branch bits go into the local copy only; mDirtyFlags has already been
                    // cleared, so they never reach it.
                    dirtyFlags |= viewModelGetTitleTwoVisibility ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    dirtyFlags |= viewModelTitleThreeVisibility ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    dirtyFlags |= viewModelGetTitleOneVisibility ? 0x40L : 0x20L;
                }

                    // read !viewModelGetTitleTwoVisibility ? View.GONE : View.VISIBLE
                    viewModelGetTitleTwoVisibilityViewGONEViewVISIBLE = ((!viewModelGetTitleTwoVisibility) ? (View.GONE) : (View.VISIBLE));
                    // read !viewModelTitleThreeVisibility ? View.GONE : View.VISIBLE
                    viewModelTitleThreeVisibilityViewGONEViewVISIBLE = ((!viewModelTitleThreeVisibility) ? (View.GONE) : (View.VISIBLE));
                    // read !viewModelGetTitleOneVisibility ? View.GONE : View.VISIBLE
                    viewModelGetTitleOneVisibilityViewGONEViewVISIBLE = ((!viewModelGetTitleOneVisibility) ? (View.GONE) : (View.VISIBLE));
            }
            // Mask 0x15 covers a new model or a newTagVisible notice. safeUnbox turns a null
            // field, or a null model, into false, which hides the prefix.
            if ((dirtyFlags & 0x15L) != 0) {
                // read viewModel.newTagVisible
                viewModelNewTagVisible = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.newTagVisible : null);
                if ((dirtyFlags & 0x15L) != 0) {
                    dirtyFlags |= viewModelNewTagVisible ? 0x400L : 0x200L;
                }

                    // read !viewModelNewTagVisible ? View.GONE : View.VISIBLE
                    viewModelNewTagVisibleViewGONEViewVISIBLE = ((!viewModelNewTagVisible) ? (View.GONE) : (View.VISIBLE));
            }
            // Example: after a titleThree notice only 0x8 is set. 0x8 & 0x19 is 0x8, so title
            // three is read here, while 0x8 & 0x11 is 0, so the image and the visibilities are
            // skipped.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getTitleThree()
                    viewModelTitleThree = viewModel.getTitleThree();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getTitleTwo()
                    viewModelTitleTwo = viewModel.getTitleTwo();
                }
            }
        }
            // The writes reuse the read masks, so each view is written only with values that were
            // read in this same pass.
            if ((dirtyFlags & 0x11L) != 0) {

                RPDataBindingComponent.loadImage(this.imageView, viewModelGetImageUrl, (java.lang.Float) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.String) null, false, (RPDataBindingComponent.ImageLoadCallback) null);
                this.lytTitleThreeWrapper.setVisibility(viewModelTitleThreeVisibilityViewGONEViewVISIBLE);
                // The prefix's line limit comes from getTitleThreeLineCount, like
                // txtVwTitleThree's below, while its visibility is set separately under 0x15.
                this.txtVwPrefix.setMaxLines(viewModelTitleThreeLineCount);
                this.txtVwTitleOne.setMaxLines(viewModelGetTitleOneLineCount);
                TextViewBindingAdapter.setText(this.txtVwTitleOne, viewModelGetTitleOne);
                this.txtVwTitleOne.setVisibility(viewModelGetTitleOneVisibilityViewGONEViewVISIBLE);
                this.txtVwTitleThree.setMaxLines(viewModelTitleThreeLineCount);
                this.txtVwTitleTwo.setMaxLines(viewModelGetTitleTwoLineCount);
                this.txtVwTitleTwo.setVisibility(viewModelGetTitleTwoVisibilityViewGONEViewVISIBLE);
            }
            if ((dirtyFlags & 0x15L) != 0) {

                this.txtVwPrefix.setVisibility(viewModelNewTagVisibleViewGONEViewVISIBLE);
            }
            if ((dirtyFlags & 0x19L) != 0) {

                TextViewBindingAdapter.setText(this.txtVwTitleThree, viewModelTitleThree);
            }
            if ((dirtyFlags & 0x13L) != 0) {

                TextViewBindingAdapter.setText(this.txtVwTitleTwo, viewModelTitleTwo);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.titleTwo
        flag 2 (0x4L): viewModel.newTagVisible
        flag 3 (0x8L): viewModel.titleThree
        flag 4 (0x10L): null
    flag mapping end*/
}
