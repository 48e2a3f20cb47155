/*
 * Keeps one station-category card in sync with its view model. The category name fills the title,
 * the view model's isSelected LiveData decides whether the selection frame shows, and a click on
 * the card is passed to the view model. Setters and observer callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views whose inputs changed. Observable slot 0 tracks the isSelected
 * LiveData and slot 1 the view model itself.
 */
package uk.co.eldavan.base.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.eldavan.base.BR;

public class ObStationCategoryItemBindingImpl extends ObStationCategoryItemBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Dirty bits are 0x1 when the isSelected value changed, 0x2 when the view model was replaced
     * or changed, and 0x4 for a full invalidation. The constructor's invalidateAll replaces this
     * starting value with 0x4.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final androidx.cardview.widget.CardView card;
    @NonNull
    private final com.renvolia.framework.view.AimTextView titleText;
    @NonNull
    private final android.widget.FrameLayout selectedFrame;
    private final android.view.View.OnClickListener mCallback1;

    public ObStationCategoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The layout has four bound views, which mapBindings returns as bindings[0] to bindings[3]
        // in the order the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ObStationCategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Two local observable slots: 0 for the isSelected LiveData and 1 for the view model.
        super(bindingComponent, root, 2
        );

        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.card = (androidx.cardview.widget.CardView) bindings[1];
        this.card.setTag(null);
        this.titleText = (com.renvolia.framework.view.AimTextView) bindings[2];
        this.titleText.setTag(null);
        this.selectedFrame = (android.widget.FrameLayout) bindings[3];
        this.selectedFrame.setTag(null);

        setRootTag(root);
        // Callback id 1 routes card clicks back to _internalCallbackOnClick on this binding.
        mCallback1 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, which is the only pass that attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the bits rather than ORing them, because 0x4 alone already satisfies
            // every mask executeBindings tests (0x7, 0x6 and 0x4), so every view is rebuilt.
            mDirtyFlags = 4L;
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
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and leaves the
        // binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((fr.eldavan.android.viewmodel.view.OnBoardingStationCategoryVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fr.eldavan.android.viewmodel.view.OnBoardingStationCategoryVM ViewModel) {
        // Moves observable slot 1 from the old view model to the new one, or clears it for null,
        // before the field is stored.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) observable, fieldId);
            case 1 :
                return onChangeViewModel((fr.eldavan.android.viewmodel.view.OnBoardingStationCategoryVM) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        // Only a whole-object notification (BR._all) marks the selection dirty; other field ids
        // return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(fr.eldavan.android.viewmodel.view.OnBoardingStationCategoryVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared together under the lock, so a change arriving during the
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCategoryName = null;
        fr.eldavan.android.viewmodel.view.OnBoardingStationCategoryVM viewModel = mViewModel;
        int viewModelSelectedVisibleElseInvisible = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSelected = null;
        java.lang.Boolean viewModelIsSelectedGetValue = null;
        boolean safeUnboxViewModelIsSelectedGetValue = false;
        fr.eldavan.android.model.StationCategory viewModelCategory = null;

        // Any dirty bit re-reads isSelected. For example, a view model whose isSelected holds
        // null, or no view model at all, gives a null Boolean; safeUnbox turns it into false and
        // the frame becomes INVISIBLE, while true gives VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isSelected
                    viewModelIsSelected = viewModel.isSelected;
                }
                // Re-registering slot 0 on every pass keeps the observer on the current LiveData;
                // passing null when there is no view model drops the old observation.
                updateLiveDataRegistration(0, viewModelIsSelected);


                if (viewModelIsSelected != null) {
                    // read viewModel.isSelected.getValue()
                    viewModelIsSelectedGetValue = viewModelIsSelected.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelected.getValue())
                safeUnboxViewModelIsSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectedGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(safeUnboxViewModelIsSelectedGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnboxViewModelIsSelectedGetValue ? View.VISIBLE : View.INVISIBLE
                viewModelSelectedVisibleElseInvisible = ((safeUnboxViewModelIsSelectedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // The title depends only on the view model (0x2) or a full invalidation (0x4), so a
        // selection change alone leaves the text untouched.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.category
                    viewModelCategory = viewModel.category;
                }


                // A null view model or category leaves the name null, and the title then receives
                // null.
                if (viewModelCategory != null) {
                    // read viewModel.category.name
                    viewModelCategoryName = viewModelCategory.name;
                }
        }
        // Only a full invalidation attaches the listener. Replacing the view model needs no new
        // listener, because the click handler reads mViewModel when the click happens.
        if ((dirtyFlags & 0x4L) != 0) {

            this.card.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelCategoryName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.selectedFrame.setVisibility(viewModelSelectedVisibleElseInvisible);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        fr.eldavan.android.viewmodel.view.OnBoardingStationCategoryVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model bound the click is dropped; sourceId is not consulted since this
        // binding creates only callback id 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onCategorySelected();
        }
    }
}
