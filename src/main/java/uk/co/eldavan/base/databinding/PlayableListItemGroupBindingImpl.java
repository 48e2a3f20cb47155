/*
 * Concrete binding that pushes a RPPlayableGroupItemVM into the group card's views and turns card
 * clicks into calls to onServiceSelected. Three observable slots feed bits of mDirtyFlags: the
 * model's child-count field, the nested item binding, and the model itself. Setters and change
 * callbacks only set bits and request a rebind. executeBindings later reads and clears the bits,
 * then updates just the views whose mask matches. The constructor's invalidateAll sets bit 0x20,
 * and every mask includes it, so the first pass binds everything.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.viewmodel.view.RPPlayableGroupItemVM;

public class PlayableListItemGroupBindingImpl extends PlayableListItemGroupBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding positions; position 2 (the ConstraintLayout) holds an include of
        // playable_item_style_one whose binding lands at position 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2, 
            new String[] {"playable_item_style_one"},
            new int[] {6},
            new int[] {R.layout.playable_item_style_one});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback100;

    public PlayableListItemGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and gathers the tagged views and the included binding into a
        // seven-entry array, indexed as in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PlayableListItemGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots: 0 for the child-count observable, 1 for itemLyt and 2 for the
        // view model, matching onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[1]
            , (uk.co.eldavan.base.databinding.PlayableItemStyleOneBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.renvolia.framework.view.AimTextView) bindings[5]
            );
        this.card.setTag(null);
        // Registers itemLyt as a child binding of this one.
        setContainedBinding(this.itemLyt);
        this.lytExpand.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.txtVwExpand.setTag(null);
        // Stores this binding on the root view so that a later lookup on that view finds it.
        setRootTag(root);
        // listeners
        mCallback100 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x20 alone is enough, because every mask tested
                // in executeBindings contains it.
                mDirtyFlags = 0x20L;
        }
        // The nested binding is invalidated too, so it also rebinds fully.
        itemLyt.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or the nested binding has work of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemLyt.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false so the caller knows the
        // variable does not belong here.
        if (BR.viewModel == variableId) {
            setViewModel((RPPlayableGroupItemVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable RPPlayableGroupItemVM ViewModel) {
        // Moves observation in slot 2 to the new model, so its property changes reach
        // onChangeViewModel; a null model just clears the slot.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 appears in every model-derived mask (0x3d, 0x2c, 0x25, 0x34, 0x24), so a new
            // model refreshes the arrow, visibility, text and nested item. The icon tint and click
            // listener, which depend only on 0x20, are left alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner down so the nested binding observes with the same owner.
        itemLyt.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls for the view model (2) and the
        // child-count field (0).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTotalNumberOfChildItemsInGroupObs((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeItemLyt((uk.co.eldavan.base.databinding.PlayableItemStyleOneBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.view.RPPlayableGroupItemVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTotalNumberOfChildItemsInGroupObs(androidx.databinding.ObservableField<java.lang.Integer> ViewModelTotalNumberOfChildItemsInGroupObs, int fieldId) {
        // The field's change is reported under BR._all, which marks bit 0x1 and reruns only the
        // 0x25 block, that is, the expand row's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemLyt(uk.co.eldavan.base.databinding.PlayableItemStyleOneBinding ItemLyt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // No mask in executeBindings tests 0x2, so this marks the binding pending, and
                    // the nested work runs through executeBindingsOn.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each property id maps to one bit. For example, BR.expanded sets 0x8, which matches only mask
     * 0x2c, so just the arrow flip is recomputed. BR.expandText sets 0x10, which matches only 0x34
     * and the outer 0x3d.
     */
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.view.RPPlayableGroupItemVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.expanded) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.expandText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes that arrive while views are
        // being updated set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelExpanded = null;
        java.lang.String viewModelExpandText = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelTotalNumberOfChildItemsInGroupObsGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTotalNumberOfChildItemsInGroupObs = null;
        java.lang.Integer viewModelTotalNumberOfChildItemsInGroupObsGet = null;
        uk.co.eldavan.base.viewmodel.view.RPPlayableGroupItemVM viewModel = mViewModel;
        int iconTint = 0;
        java.lang.Integer viewModelTotalNumberOfChildItemsInGroupObsGetViewVISIBLEViewGONE = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelTotalNumberOfChildItemsInGroupObsGetInt0 = false;
        int viewModelExpandedScaleY = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelExpanded = false;

        if ((dirtyFlags & 0x20L) != 0) {
            // The tint color is resolved from resources on the first pass only.
            iconTint = ContextCompat.getColor(getRoot().getContext(), R.color.rp_color);
        }
        // 0x3d covers bits 0x1, 0x4, 0x8, 0x10 and 0x20, which are all the inputs to the
        // model-derived values computed below.
        if ((dirtyFlags & 0x3dL) != 0) {


            if ((dirtyFlags & 0x2cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.expanded
                        viewModelExpanded = viewModel.expanded;
                    }
                    // safeUnbox turns a null Boolean, including the null model case, into false,
                    // so the arrow then keeps scale 1.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelExpanded = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpanded);
                if((dirtyFlags & 0x2cL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelExpanded) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // flip the expand arrow vertically while the group is expanded
                    viewModelExpandedScaleY = ((androidxDatabindingViewDataBindingSafeUnboxViewModelExpanded) ? -1 : 1);
            }
            // Worked example: a count of 3 gives 3 > 0, so the row is VISIBLE. A null model, null
            // field or null value unboxes to 0, so the row is GONE.
            if ((dirtyFlags & 0x25L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.totalNumberOfChildItemsInGroupObs
                        viewModelTotalNumberOfChildItemsInGroupObs = viewModel.totalNumberOfChildItemsInGroupObs;
                    }
                    // Registration runs on every pass through this block, so slot 0 follows
                    // whichever observable the current model holds; with a null model the
                    // observation is dropped.
                    updateRegistration(0, viewModelTotalNumberOfChildItemsInGroupObs);


                    if (viewModelTotalNumberOfChildItemsInGroupObs != null) {
                        // read viewModel.totalNumberOfChildItemsInGroupObs.get()
                        viewModelTotalNumberOfChildItemsInGroupObsGet = viewModelTotalNumberOfChildItemsInGroupObs.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.totalNumberOfChildItemsInGroupObs.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTotalNumberOfChildItemsInGroupObsGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTotalNumberOfChildItemsInGroupObsGet);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.totalNumberOfChildItemsInGroupObs.get()) > 0
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTotalNumberOfChildItemsInGroupObsGetInt0 = (androidxDatabindingViewDataBindingSafeUnboxViewModelTotalNumberOfChildItemsInGroupObsGet) > (0);
                if((dirtyFlags & 0x25L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelTotalNumberOfChildItemsInGroupObsGetInt0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.totalNumberOfChildItemsInGroupObs.get()) > 0? View.VISIBLE : View.GONE
                    viewModelTotalNumberOfChildItemsInGroupObsGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelTotalNumberOfChildItemsInGroupObsGetInt0) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x34L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.expandText
                        viewModelExpandText = viewModel.getExpandText();
                    }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Tint and click listener are applied only when bit 0x20 is set, which is the state
            // invalidateAll produces.
            RPDataBindingComponent.setImageIconColor(this.mboundView4,iconTint);
            this.card.setOnClickListener(mCallback100);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // The nested item receives the same group view model; this is repeated only when the
            // model changes or on a full pass.
            this.itemLyt.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.lytExpand.setVisibility(viewModelTotalNumberOfChildItemsInGroupObsGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
                // setScaleY exists only from API level 11, so the flip is skipped below that
                // level.
                if(getBuildSdkInt() >= 11) {

                    this.mboundView4.setScaleY(viewModelExpandedScaleY);
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null text (no model) clears the expand label.
            TextViewBindingAdapter.setText(this.txtVwExpand, viewModelExpandText);
        }
        // Runs after the nested binding has been handed the model above, so its own pass sees the
        // current model.
        executeBindingsOn(itemLyt);
    }
    /**
     * sourceId is not checked because this binding has only one callback.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        uk.co.eldavan.base.viewmodel.view.RPPlayableGroupItemVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model bound, a card click does nothing.
        if (viewModelJavaLangObjectNull) {




            viewModel.onServiceSelected();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.totalNumberOfChildItemsInGroupObs
        flag 1 (0x2L): itemLyt
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.expanded
        flag 4 (0x10L): viewModel.expandText
        flag 5 (0x20L): null
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.expanded) is false
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.expanded) is true
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.totalNumberOfChildItemsInGroupObs.get()) <= 0
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.totalNumberOfChildItemsInGroupObs.get()) > 0
    flag mapping end*/
}
