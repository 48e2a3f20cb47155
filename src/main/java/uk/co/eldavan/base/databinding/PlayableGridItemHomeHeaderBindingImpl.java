/*
 * Binds the home-header grid item. The whole row is clickable and forwards clicks to the view
 * model's onServiceSelected, while all content is drawn by the included item binding, which
 * receives the same view model. Observable slot 0 watches the child binding and slot 1 the view
 * model. Invalidation, pending-binding checks and the lifecycle owner are all passed down to the
 * child so both bindings update in one pass.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import uk.co.eldavan.base.BR;

public class PlayableGridItemHomeHeaderBindingImpl extends PlayableGridItemHomeHeaderBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Two views in total; the root (index 0) includes playable_item_style_home_header, whose
    // binding lands in bindings[1].
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, 
            new String[] {"playable_item_style_home_header"},
            new int[] {1},
            new int[] {uk.co.eldavan.base.R.layout.playable_item_style_home_header});
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  private final android.view.View.OnClickListener mCallback1;


  /**
   * Bits are 0x1 when the child binding changed, 0x2 when the view model changed, and 0x4 for a
   * full invalidation. The constructor's invalidateAll replaces the all-ones start value with 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public PlayableGridItemHomeHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private PlayableGridItemHomeHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 2
        , (uk.co.eldavan.base.databinding.PlayableItemStyleHomeHeaderBinding) bindings[1]
        );

    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Makes this binding the container of the included one, so the child's rebind requests are
    // routed through here.
    setContainedBinding(this.itemLyt);

    setRootTag(root);
    mCallback1 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // The child is invalidated too, since its views are bound only through executeBindingsOn in
    // this binding's pass.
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
    // A pending change in the child counts as pending here, because the child is executed as part
    // of this binding.
    if (itemLyt.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((uk.co.eldavan.base.viewmodel.view.RPHeaderPlayableItemVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPHeaderPlayableItemVM ViewModel) {
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the child can observe LiveData with the same owner.
    itemLyt.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItemLyt((uk.co.eldavan.base.databinding.PlayableItemStyleHomeHeaderBinding) observable, fieldId);
      case 1 :
        return onChangeViewModel((uk.co.eldavan.base.viewmodel.view.RPHeaderPlayableItemVM) observable, fieldId);
    }
    return false;
  }
  private boolean onChangeItemLyt(uk.co.eldavan.base.databinding.PlayableItemStyleHomeHeaderBinding ItemLyt,
      int fieldId) {
    // Marks bit 0x1 only. Since executeBindings tests 0x6 and 0x4, a child change just leads to
    // the pass that runs executeBindingsOn.
    if (fieldId == BR._all) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.view.RPHeaderPlayableItemVM ViewModel,
      int fieldId) {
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Bits are copied and cleared together under the lock, so later changes schedule a new pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    uk.co.eldavan.base.viewmodel.view.RPHeaderPlayableItemVM viewModel = mViewModel;

    // A new view model or a full invalidation passes the view model, possibly null, to the child,
    // which then binds its own views from it.
    if ((dirtyFlags & 0x6L) != 0) {

      itemLyt.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // The listener is attached once, on full invalidation; clicks read mViewModel at click time.
      this.rootLayout.setOnClickListener(mCallback1);
    }
    // Runs the child's pending bindings now, so parent and child views change in the same pass.
    executeBindingsOn(itemLyt);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    uk.co.eldavan.base.viewmodel.view.RPHeaderPlayableItemVM viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    // A click with no view model bound does nothing.
    if (viewModelJavaLangObjectNull) {




      viewModel.onServiceSelected();
    }
  }
}
