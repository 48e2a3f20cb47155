/*
 * Binds the on-air items row to a section view model: a padded frame holding an included header
 * binding, with a recycler view beside it. executeBindings takes the dirty bits, computes header
 * visibility from the header style and padding from the content inset, then passes the view model
 * to the header and to the recycler's scroll listener. Finally it runs the header binding's own
 * pending work. Invalidation, pending checks and the lifecycle owner all cascade into the included
 * header binding.
 */
package uk.co.eldavan.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.view.RPBoundaryDetectRecyclerView;
import uk.co.eldavan.base.viewmodel.view.RPSectionVM;

public class SectionOnAirItemsRowBindingImpl extends SectionOnAirItemsRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are four view slots. Slot 1, the frame, holds one include of the style-one header
    // layout, whose binding is stored in slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(1, 
            new String[] {"section_playable_item_header_style_one"},
            new int[] {3},
            new int[] {uk.co.eldavan.base.R.layout.section_playable_item_header_style_one});
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final FrameLayout mboundView1;

  @NonNull
  private final uk.co.eldavan.base.databinding.SectionPlayableItemHeaderStyleOneBinding mboundView11;

  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.contentInset
      flag 2 (0x4L): viewModel.headerStyle
      flag 3 (0x8L): initial binding
      flag 4 (0x10L): viewModel.headerStyle == STYLE_ONE ? View.VISIBLE : View.GONE
      flag 5 (0x20L): viewModel.headerStyle == STYLE_ONE ? View.VISIBLE : View.GONE
  flag mapping end*/
  private long mDirtyFlags = -1L;

  public SectionOnAirItemsRowBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills slot 0 with the root layout, slot 1 with the frame, slot 2 with the
    // recycler view and slot 3 with the header binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SectionOnAirItemsRowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (uk.co.eldavan.base.view.RPBoundaryDetectRecyclerView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (uk.co.eldavan.base.databinding.SectionPlayableItemHeaderStyleOneBinding) bindings[3];
    // Registers the header binding as contained in this one, so this binding coordinates its
    // rebinds.
    setContainedBinding(this.mboundView11);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every mask used in executeBindings includes the initial-binding bit 0x8. The header
        // binding is invalidated too, so its views also refresh.
        mDirtyFlags = 0x8L;
    }
    mboundView11.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The header binding's pending work also counts, because executeBindingsOn runs it at the end
    // of each pass here.
    if (mboundView11.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the included header observes lifecycle-aware data under the same
    // owner.
    mboundView11.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    case 0:
      return onChangeViewModel((RPSectionVM) object, fieldId);
    }
    return false;
  }

  /**
   * contentInset sets 0x2 and headerStyle sets 0x4. BR._all sets 0x1, which is part of every mask.
   */
  private boolean onChangeViewModel(RPSectionVM ViewModel, int fieldId) {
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
    else if (fieldId == BR.headerStyle) {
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
    int viewModelHeaderStyleSTYLEONEVISIBLEGONE = 0;

    uk.co.eldavan.base.model.section.RPSection.HeaderStyle viewModelHeaderStyle = null;
    float viewModelContentInset = 0f;
    boolean viewModelHeaderStyleSTYLEONE = false;
    RPSectionVM viewModel = mViewModel;

    if ((dirtyFlags & 0xfL) != 0) {


      // The mask is 0xd = 0x8 | 0x4 | 0x1. Only STYLE_ONE shows the header. A null view model or
      // null style makes the comparison false, which gives GONE.
      if ((dirtyFlags & 0xdL) != 0) {

          if (viewModel != null) {
            // read viewModel.headerStyle
            viewModelHeaderStyle = viewModel.headerStyle;
          }


          // read viewModel.headerStyle == STYLE_ONE
          viewModelHeaderStyleSTYLEONE = (viewModelHeaderStyle) == (uk.co.eldavan.base.model.section.RPSection.HeaderStyle.STYLE_ONE);
        if((dirtyFlags & 0xdL) != 0) {
          if(viewModelHeaderStyleSTYLEONE) {
              dirtyFlags |= 0x20L;
          }
          else {
              dirtyFlags |= 0x10L;
          }
        }
          // read viewModel.headerStyle == STYLE_ONE ? View.VISIBLE : View.GONE
          viewModelHeaderStyleSTYLEONEVISIBLEGONE = ((viewModelHeaderStyleSTYLEONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      // The mask is 0xb = 0x8 | 0x2 | 0x1. A null view model leaves the inset at 0, which clears
      // the padding.
      if ((dirtyFlags & 0xbL) != 0) {

          if (viewModel != null) {
            // read viewModel.contentInset
            viewModelContentInset = viewModel.contentInset;
          }
      }
    }
    // batch finished
    if ((dirtyFlags & 0xbL) != 0) {

      // The frame and the recycler get the same start and end inset, so the header and the items
      // share their side margins.
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView1, viewModelContentInset);
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView1, viewModelContentInset);
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.recyclerView, viewModelContentInset);
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.recyclerView, viewModelContentInset);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      this.mboundView11.getRoot().setVisibility(viewModelHeaderStyleSTYLEONEVISIBLEGONE);
    }
    // The mask is 0x9 = 0x8 | 0x1. The view model is handed to the header and to the scroll
    // listener only on first bind or when the view model object changes.
    if ((dirtyFlags & 0x9L) != 0) {

      this.mboundView11.setViewModel(viewModel);
      RPBoundaryDetectRecyclerView.setRPScrollListener(this.recyclerView, viewModel);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // setNestedScrollingEnabled exists on View only from API 21, so it runs only there, and only
      // on the initial pass.
      if(getBuildSdkInt() >= 21) {

        this.recyclerView.setNestedScrollingEnabled(false);
      }
    }
    // Runs last, after the header has received the current view model above, so it renders that
    // value in the same pass.
    executeBindingsOn(mboundView11);
  }
}
