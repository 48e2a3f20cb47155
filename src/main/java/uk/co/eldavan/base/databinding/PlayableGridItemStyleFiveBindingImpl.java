/*
 * Binds the style-five grid item: a card that forwards clicks to the view model's
 * onServiceSelected and hosts the included grid-item binding. That child receives the same view
 * model and draws the content. Observable slot 0 watches the child binding and slot 1 the view
 * model. Invalidation, pending checks and the lifecycle owner are passed to the child so one pass
 * updates both.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import uk.co.eldavan.base.BR;

public class PlayableGridItemStyleFiveBindingImpl extends PlayableGridItemStyleFiveBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Four mapped views: root, card, content layout and, at index 3, the binding of
    // playable_item_style_grid included inside the content layout (index 2).
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(2, 
            new String[] {"playable_item_style_grid"},
            new int[] {3},
            new int[] {uk.co.eldavan.base.R.layout.playable_item_style_grid});
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  @NonNull
  private final androidx.cardview.widget.CardView card;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
  private final android.view.View.OnClickListener mCallback1;


  /**
   * Bits are 0x1 when the child changed, 0x2 when the view model changed, and 0x4 for a full
   * invalidation. The constructor's invalidateAll turns the all-ones start into 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public PlayableGridItemStyleFiveBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private PlayableGridItemStyleFiveBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observable slots, with the included binding taken from bindings[3] to match the include
    // index declared in sIncludes.
    super(bindingComponent, root, 2
        , (uk.co.eldavan.base.databinding.PlayableItemStyleGridBinding) bindings[3]
        );

    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.card = (androidx.cardview.widget.CardView) bindings[1];
    this.card.setTag(null);
    this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.contentLayout.setTag(null);
    // Makes this binding the container of the child, so the child's rebind requests go through
    // here.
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
    // Invalidating the child too makes the first pass bind its views as well as this one's.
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
    // Pending work in the child counts here, since it runs inside this binding's pass.
    if (itemLyt.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    // The child needs the same owner to observe any LiveData it binds.
    itemLyt.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItemLyt((uk.co.eldavan.base.databinding.PlayableItemStyleGridBinding) observable, fieldId);
      case 1 :
        return onChangeViewModel((uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM) observable, fieldId);
    }
    return false;
  }
  private boolean onChangeItemLyt(uk.co.eldavan.base.databinding.PlayableItemStyleGridBinding ItemLyt,
      int fieldId) {
    // Only BR._all marks the child dirty. Bit 0x1 is outside the 0x6 and 0x4 tests, so it only
    // leads to executeBindingsOn.
    if (fieldId == BR._all) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM ViewModel,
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModel = mViewModel;

    // For example, setViewModel sets 0x2, and 0x2 & 0x6 is non-zero, so the child receives the new
    // view model while the listener step (0x4) is skipped.
    if ((dirtyFlags & 0x6L) != 0) {

      itemLyt.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // Only the card is clickable, not the whole row; the listener is set once on full
      // invalidation.
      this.card.setOnClickListener(mCallback1);
    }
    // Flushes the child's bindings in the same pass, after it has received the view model.
    executeBindingsOn(itemLyt);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    // Ignored when no view model is bound.
    if (viewModelJavaLangObjectNull) {




      viewModel.onServiceSelected();
    }
  }
}
