/*
 * Binds an RPPlayableItemVM to a grid card: a root LinearLayout holding a CardView, whose
 * ConstraintLayout includes the playable_item_style_grid layout along with a time view and three
 * title text views. Setters and observed property changes OR bits into mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits, pushes only the affected values into
 * the views and forwards the view model to the included binding. Bit 0x1 marks the included
 * binding, 0x2 the view model, 0x4 titleTwo, 0x8 newTagVisible and 0x10 a full invalidation.
 * Clicking the card calls onServiceSelected on the current view model, if one is set.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;

public class PlayableGridItemStyleTwoBindingImpl extends PlayableGridItemStyleTwoBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    /**
     * Describes the single include: slot 2, the ConstraintLayout, holds playable_item_style_grid,
     * whose root binding lands at index 8 of the nine-slot bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2, 
            new String[] {"playable_item_style_grid"},
            new int[] {8},
            new int[] {uk.co.eldavan.base.R.layout.playable_item_style_grid});
        // Null, so mapBindings gets no extra id-to-index entries.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback109;
    // dirty flags
    private long mDirtyFlags = -1L;

    public PlayableGridItemStyleTwoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy into a nine-element array, and the private
        // constructor casts fixed indices from it, so each index must match the position of its
        // view in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PlayableGridItemStyleTwoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves observer slot 0 for the included binding and slot 1 for the
        // view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.databinding.ViewDataBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (com.renvolia.framework.view.AimTextView) bindings[3]
            , (com.renvolia.framework.view.AimTextView) bindings[4]
            , (com.renvolia.framework.view.AimTextView) bindings[7]
            , (com.renvolia.framework.view.AimTextView) bindings[5]
            );
        setContainedBinding(this.itemLyt);
        // Each tag is cleared once its view has been taken from the bindings array.
        this.lytTitleThreeWrapper.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.txtVwTime.setTag(null);
        this.txtVwTitleOne.setTag(null);
        this.txtVwTitleThree.setTag(null);
        this.txtVwTitleTwo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback109 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // Queues the first pass with only bit 0x10, the one bit that attaches the card click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask executeBindings tests except 0x1 contains 0x10, so one pass after
                // this refreshes every view; the included binding is invalidated as well.
                mDirtyFlags = 0x10L;
        }
        itemLyt.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (itemLyt.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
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
        // Observes the new view model in slot 1, replacing any earlier one, so its property
        // changes reach onFieldChange with localFieldId 1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every view model mask in executeBindings (0x1e, 0x12, 0x1a, 0x16) contains 0x2, so a
            // new view model rereads every value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemLyt.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration slots; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemLyt((androidx.databinding.ViewDataBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemLyt(androidx.databinding.ViewDataBinding ItemLyt, int fieldId) {
        // Only a whole-object change of the include sets 0x1, which updates none of this binding's
        // own views; the include is rebound by the executeBindingsOn call that runs on every pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.titleTwo) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.newTagVisible) {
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
        // Reading and zeroing the flags under the lock means that a change arriving mid-pass sets
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the view model is null: null text, false
        // visibilities mapped to GONE, and maxLines 0.
        java.lang.String viewModelTitleTwo = null;
        uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModel = mViewModel;
        int viewModelTitleTwoLineCount = 0;
        boolean viewModelTitleTwoVisibility = false;
        int viewModelTitleTwoVisibilityViewVisibleGone = 0;
        boolean jBooleanGetViewModelNewTagVisible = false;
        int viewModelTimeVisibilityViewVisibleGone = 0;
        int viewModelTitleThreeVisibilityViewVisibleGone = 0;
        boolean viewModelTimeVisibility = false;
        boolean viewModelTitleThreeVisibility = false;
        java.lang.String viewModelTime = null;
        boolean viewModelTitleOneVisibility = false;
        java.lang.String jNewTagVisibleText = null;
        java.lang.String viewModelTitleOne = null;
        int jNewTagVisibleColor = 0;
        int viewModelTitleOneVisibilityViewVisibleGone = 0;
        int viewModelTitleOneLineCount = 0;
        int viewModelTitleThreeLineCount = 0;
        java.lang.Boolean viewModelNewTagVisible = null;

        // 0x1e covers 0x2, 0x4, 0x8 and 0x10, so a pass caused only by the include (0x1) skips
        // every view model read.
        if ((dirtyFlags & 0x1eL) != 0) {

            // 0x12 means a new view model or a full invalidation; only then are the line counts,
            // visibilities, time and titleOne reread.
            if ((dirtyFlags & 0x12L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleTwoLineCount
                    viewModelTitleTwoLineCount = viewModel.getTitleTwoLineCount();
                    // read viewModel.titleTwoVisibility
                    viewModelTitleTwoVisibility = viewModel.getTitleTwoVisibility();
                    // read viewModel.timeVisibility
                    viewModelTimeVisibility = viewModel.getTimeVisibility();
                    // read viewModel.titleThreeVisibility
                    viewModelTitleThreeVisibility = viewModel.getTitleThreeVisibility();
                    // read viewModel.time
                    viewModelTime = viewModel.getTime();
                    // read viewModel.titleOneVisibility
                    viewModelTitleOneVisibility = viewModel.getTitleOneVisibility();
                    // read viewModel.titleOne
                    viewModelTitleOne = viewModel.getTitleOne();
                    // read viewModel.titleOneLineCount
                    viewModelTitleOneLineCount = viewModel.getTitleOneLineCount();
                    // read viewModel.titleThreeLineCount
                    viewModelTitleThreeLineCount = viewModel.getTitleThreeLineCount();
                }


                if ((dirtyFlags & 0x12L) != 0) {
                    if(viewModelTitleTwoVisibility) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if(viewModelTimeVisibility) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if(viewModelTitleThreeVisibility) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if(viewModelTitleOneVisibility) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.titleTwoVisibility ? View.VISIBLE : View.GONE
                    viewModelTitleTwoVisibilityViewVisibleGone = ((viewModelTitleTwoVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.timeVisibility ? View.VISIBLE : View.GONE
                    viewModelTimeVisibilityViewVisibleGone = ((viewModelTimeVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.titleThreeVisibility ? View.VISIBLE : View.GONE
                    viewModelTitleThreeVisibilityViewVisibleGone = ((viewModelTitleThreeVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.titleOneVisibility ? View.VISIBLE : View.GONE
                    viewModelTitleOneVisibilityViewVisibleGone = ((viewModelTitleOneVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // 0x1a is 0x2, 0x8 or 0x10; newTagVisible is read as a Boolean field, and safeUnbox
            // turns null into false.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.newTagVisible
                    viewModelNewTagVisible = viewModel.newTagVisible;
                }

                    // read safeUnbox(viewModel.newTagVisible)
                    jBooleanGetViewModelNewTagVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNewTagVisible);


                if ((dirtyFlags & 0x1aL) != 0) {
                    if(jBooleanGetViewModelNewTagVisible) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                // read safeUnbox(viewModel.newTagVisible) ? new_episodes : no_new_episodes
                jNewTagVisibleText = jBooleanGetViewModelNewTagVisible ? (txtVwTitleThree.getResources().getString(R.string.new_episodes)) : (txtVwTitleThree.getResources().getString(R.string.no_new_episodes));
                // The third title shows a new-episodes message, not title text. For example, true
                // gives new_episodes in rp_color, while false or null gives no_new_episodes in
                // card_title_grey.
                jNewTagVisibleColor = getColorFromResource(txtVwTitleThree, jBooleanGetViewModelNewTagVisible ? R.color.rp_color : R.color.card_title_grey);
            }

            // 0x16 is 0x2, 0x4 or 0x10, so a titleTwo change rereads only this one string.
            if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleTwo
                    viewModelTitleTwo = viewModel.getTitleTwo();
                }
            }
        }
        // Also hands the same view model, possibly null, to the included grid binding, whose own
        // pass runs at executeBindingsOn below.
        if ((dirtyFlags & 0x12L) != 0) {

                ((uk.co.eldavan.base.databinding.PlayableItemStyleGridBinding) this.itemLyt).setViewModel(viewModel);
            // Each visibility is VISIBLE when its boolean is true and GONE otherwise, so a null
            // view model hides the wrapper, time, titleOne and titleTwo.
            this.lytTitleThreeWrapper.setVisibility(viewModelTitleThreeVisibilityViewVisibleGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTime, viewModelTime);
            this.txtVwTime.setVisibility(viewModelTimeVisibilityViewVisibleGone);
            this.txtVwTitleOne.setMaxLines(viewModelTitleOneLineCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleOne, viewModelTitleOne);
            this.txtVwTitleOne.setVisibility(viewModelTitleOneVisibilityViewVisibleGone);
            this.txtVwTitleThree.setMaxLines(viewModelTitleThreeLineCount);
            this.txtVwTitleTwo.setMaxLines(viewModelTitleTwoLineCount);
            this.txtVwTitleTwo.setVisibility(viewModelTitleTwoVisibilityViewVisibleGone);

        }
        // Only invalidateAll sets 0x10, so the listener on the CardView is attached on the first
        // pass and after each full invalidation, not on view model changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback109);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleThree, jNewTagVisibleText);
            this.txtVwTitleThree.setTextColor(jNewTagVisibleColor);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleTwo, viewModelTitleTwo);
        }
        // Runs any pending pass of the included binding every time, even when none of this
        // binding's bits were set.
        executeBindingsOn(itemLyt);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The view model is read once into a local and null-checked, so a click with no view model
        // does nothing; sourceId and the clicked view are not used.
        uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModel = mViewModel;
        // ViewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onServiceSelected();
        }
    }
}
