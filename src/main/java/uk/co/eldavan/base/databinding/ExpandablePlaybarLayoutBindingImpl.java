/*
 * Feeds one playbar view model into two included playbar layouts and keeps their bindings in step
 * with this one. sIncludes tells mapBindings which views contain which included layout, and the
 * constructor takes the resulting child bindings and adopts them. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each pass on to both children. setViewModel registers
 * the view model in slot 1 and marks 0x2. executeBindings then hands the view model to each child
 * and runs the children's pending bindings in the same pass.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM;

public class ExpandablePlaybarLayoutBindingImpl extends ExpandablePlaybarLayoutBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Sized for four binding indices. The wrapper at index 0 includes playbar_expanded, whose
    // binding goes at index 3. The FrameLayout at index 1 includes playbar, whose binding goes at
    // index 2.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"playbar_expanded"},
        new int[] {3},
        new int[] {R.layout.playbar_expanded});
    sIncludes.setIncludes(1, 
        new String[] {"playbar"},
        new int[] {2},
        new int[] {R.layout.playbar});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.FrameLayout frameLayout;

  public ExpandablePlaybarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 4 matches indices 0 to 3, the ones cast in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ExpandablePlaybarLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three local slots: 0 for the expanded child, 1 for the view model and 2 for the collapsed
    // child, matching the cases in onFieldChange.
    super(bindingComponent, root, 3
      , (uk.co.eldavan.base.databinding.PlaybarBinding) bindings[2]
      , (uk.co.eldavan.base.databinding.PlaybarExpandedBinding) bindings[3]
      , (android.widget.LinearLayout) bindings[0]
      );
    this.frameLayout = (android.widget.FrameLayout) bindings[1];
    this.frameLayout.setTag(null);
    // Adopting each child binding makes it part of this binding, so it is updated together with
    // the parent.
    setContainedBinding(this.playbarCollapsed);
    setContainedBinding(this.playbarExpanded);
    this.playbarWrapper.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 forces the view model to be handed to the children on the next pass. The
        // children are invalidated too, so they rebind fully.
        mDirtyFlags = 0x8L;
    }
    playbarCollapsed.invalidateAll();
    playbarExpanded.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The whole layout counts as pending if either child still has work, even when this binding's
    // own bits are clear.
    if (playbarCollapsed.hasPendingBindings()) {
        return true;
    }
    if (playbarExpanded.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((RPPlaybarActivityVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable RPPlaybarActivityVM ViewModel) {
    // Slot 1 is the view model, so its property changes reach onChangeViewModel.
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Both children get the same lifecycle owner as the parent.
    super.setLifecycleOwner(lifecycleOwner);
    this.playbarCollapsed.setLifecycleOwner(lifecycleOwner);
    this.playbarExpanded.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each slot number is mapped back to the object it holds. An unknown slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangePlaybarExpanded((uk.co.eldavan.base.databinding.PlaybarExpandedBinding) object, fieldId);
      case 1 :
        return onChangeViewModel((RPPlaybarActivityVM) object, fieldId);
      case 2 :
        return onChangePlaybarCollapsed((uk.co.eldavan.base.databinding.PlaybarBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only a whole-object change (BR._all) is reported as needing a rebind. Other field ids return
   * false.
   */
  private boolean onChangePlaybarExpanded(PlaybarExpandedBinding PlaybarExpanded, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(RPPlaybarActivityVM ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePlaybarCollapsed(PlaybarBinding PlaybarCollapsed, int fieldId) {
    if (fieldId == BR._all) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RPPlaybarActivityVM viewModel = mViewModel;
    // Mask 0xa, meaning a view model change or a full rebind, pushes the view model into both
    // children. Child-only bits do not repeat this.
    if ((dirtyFlags & 0xaL) != 0) {

      this.playbarCollapsed.setViewModel(viewModel);
      this.playbarExpanded.setViewModel(viewModel);
    }
    // Runs each child's pending bindings right after its view model is set, so the children update
    // in the same frame as the parent.
    executeBindingsOn(playbarCollapsed);
    executeBindingsOn(playbarExpanded);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): playbarExpanded
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): playbarCollapsed
      flag 3 (0x8L): null
    flag mapping end*/
}
