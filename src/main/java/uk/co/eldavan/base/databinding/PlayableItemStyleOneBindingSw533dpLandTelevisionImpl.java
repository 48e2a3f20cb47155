/*
 * Binds the same playable-item row, in its television landscape layout, to an RPPlayableItemVM: an
 * image, three titles and a prefix tag, with no play or favourite buttons and no click handling.
 * setViewModel and onFieldChange OR bits into mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock and updates only the views they cover. The bit layout
 * here differs from the other row binding, so masks cannot be copied between the two.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.tv.util.RPTVUtils;

public class PlayableItemStyleOneBindingSw533dpLandTelevisionImpl extends PlayableItemStyleOneBinding {

    /**
     * Both tables are null, so mapBindings resolves only the tagged views, with no included
     * layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Resolves the seven tagged views of this layout, with index 0 being the image.
     */
    public PlayableItemStyleOneBindingSw533dpLandTelevisionImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private PlayableItemStyleOneBindingSw533dpLandTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // There is one observed slot, the view model. The play button, favourite button and their
        // wrapper are passed as null, so those base-class fields stay null in this layout.
        super(bindingComponent, roots[0], 1
            , null
            , (android.widget.ImageView) bindings[0]
            , null
            , null
            , (android.widget.LinearLayout) bindings[4]
            , (com.renvolia.framework.view.AimTextView) bindings[5]
            , (com.renvolia.framework.view.AimTextView) bindings[2]
            , (com.renvolia.framework.view.AimTextView) bindings[6]
            , (com.renvolia.framework.view.AimTextView) bindings[3]
            );
        // Clearing each tag removes the marker mapBindings used to find the view.
        this.imageView.setTag(null);
        this.lytTitleThreeWrapper.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.txtVwPrefix.setTag(null);
        this.txtVwTitleOne.setTag(null);
        this.txtVwTitleThree.setTag(null);
        this.txtVwTitleTwo.setTag(null);
        setRootTag(roots);
        // Starts with the full-invalidation bit so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the all bit in this layout and appears in every mask of executeBindings,
                // so assigning it rebinds every view.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Other ids change nothing and return false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM ViewModel) {
        // Registers on slot 0, the only slot here, so property changes from this model reach
        // onFieldChange. Passing null drops the old observer.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is the whole-model bit in this layout and is included in every per-view mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM ViewModel, int fieldId) {
        // The bits are 0x1 for the whole model, 0x2 for titleTwo, 0x4 for newTagVisible and 0x8
        // for titleThree. Other property ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.titleTwo) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.newTagVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.titleThree) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so changes arriving during the pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTitleThreeLineCount = 0;
        int newTagViewVisibility = 0;
        java.lang.Boolean viewModelNewTagVisible = null;
        boolean viewModelNewTagVisibleSafeUnbox = false;
        boolean viewModelTitleTwoVisibility = false;
        boolean viewModelTitleThreeVisibility = false;
        boolean viewModelTitleOneVisibility = false;
        int viewModelTitleTwoLineCount = 0;
        int viewModelTitleOneLineCount = 0;
        java.lang.String viewModelTitleThree = null;
        int titleOneViewVisibility = 0;
        int titleTwoViewVisibility = 0;
        java.lang.String viewModelTitleTwo = null;
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelTitleOne = null;
        // The view model is read once into a local, so the whole pass uses one instance.
        uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModel = mViewModel;

        int titleThreeViewVisibility = 0;

        // 0x1f covers any input bit. Example: a newTagVisible notification sets 0x4, so only the
        // 0x15 block runs and only txtVwPrefix's visibility changes.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                if (viewModel != null) {
                    viewModelTitleTwoLineCount = viewModel.getTitleTwoLineCount();
                    viewModelTitleTwoVisibility = viewModel.getTitleTwoVisibility();
                    viewModelTitleThreeVisibility = viewModel.getTitleThreeVisibility();
                    viewModelImageUrl = viewModel.getImageUrl();
                    viewModelTitleOneVisibility = viewModel.getTitleOneVisibility();
                    viewModelTitleOne = viewModel.getTitleOne();
                    viewModelTitleOneLineCount = viewModel.getTitleOneLineCount();
                    viewModelTitleThreeLineCount = viewModel.getTitleThreeLineCount();
                }
                if((dirtyFlags & 0x11L) != 0) { dirtyFlags |= viewModelTitleTwoVisibility ? 0x1000L:0x800L; }
                if((dirtyFlags & 0x11L) != 0) { dirtyFlags |= viewModelTitleThreeVisibility ? 0x100L:0x80L; }
                if((dirtyFlags & 0x11L) != 0) { dirtyFlags |= viewModelTitleOneVisibility ? 0x40L:0x20L; }
                titleTwoViewVisibility = ((viewModelTitleTwoVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                titleThreeViewVisibility = ((viewModelTitleThreeVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                titleOneViewVisibility = ((viewModelTitleOneVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x15L) != 0) {
                // A null model or a null newTagVisible unboxes to false below, hiding the prefix.
                if (viewModel != null) {
                    // read viewModel.newTagVisible
                    viewModelNewTagVisible = viewModel.newTagVisible;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.newTagVisible)
                viewModelNewTagVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNewTagVisible);

                if((dirtyFlags & 0x15L) != 0) { dirtyFlags |= viewModelNewTagVisibleSafeUnbox ? 0x400L:0x200L; }
                newTagViewVisibility = ((viewModelNewTagVisibleSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleThree
                    viewModelTitleThree = viewModel.getTitleThree();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleTwo
                    viewModelTitleTwo = viewModel.getTitleTwo();
                }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Unlike the other row binding, this passes RPTVUtils.getMaxImageSize() for two
            // arguments where that binding passes null.
            uk.co.eldavan.base.utils.RPDataBindingComponent.loadImage(this.imageView, viewModelImageUrl, null, RPTVUtils.getMaxImageSize(), RPTVUtils.getMaxImageSize(), null, null, (java.lang.String)null, false, null);
            this.lytTitleThreeWrapper.setVisibility(titleThreeViewVisibility);
            this.txtVwPrefix.setMaxLines(viewModelTitleThreeLineCount);
            this.txtVwTitleOne.setMaxLines(viewModelTitleOneLineCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleOne, viewModelTitleOne);
            this.txtVwTitleOne.setVisibility(titleOneViewVisibility);
            this.txtVwTitleThree.setMaxLines(viewModelTitleThreeLineCount);
            this.txtVwTitleTwo.setMaxLines(viewModelTitleTwoLineCount);
            this.txtVwTitleTwo.setVisibility(titleTwoViewVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.txtVwPrefix.setVisibility(newTagViewVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleThree, viewModelTitleThree);
        }
        // Only a titleTwo, model or full change reaches here, so other notifications leave this
        // text alone.
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleTwo, viewModelTitleTwo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
