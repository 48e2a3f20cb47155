/*
 * Binds the share section to an RPSectionShareVM: it tints the share icon and sets the share label
 * from the view model, and forwards clicks on the share row to onShareClick(). Changes only set
 * bits in mDirtyFlags: 0x1 for a new view model, 0x2 for colour, 0x4 for text and 0x8 for full
 * invalidation. executeBindings snapshots and clears these bits, then rereads and applies only the
 * affected values. The fixed tints and the click listener are applied only on a pass carrying 0x8,
 * which the constructor starts through invalidateAll.
 */
package uk.co.eldavan.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renvolia.framework.view.AimTextView;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.generated.callback.OnClickListener;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.view.RPImageView;
import uk.co.eldavan.base.viewmodel.view.RPSectionShareVM;

public class SectionShareBindingImpl extends SectionShareBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final ImageView mboundView1;

  @NonNull
  private final LinearLayout mboundView3;

  @NonNull
  private final RPImageView mboundView4;

  @NonNull
  private final AimTextView mboundView5;

  // variables
  @Nullable
  private final View.OnClickListener mCallback60;

  public SectionShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots, 0 to 5. Slot 2 becomes lytOverlay in the base class and the rest are held here;
    // there are no includes or id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SectionShareBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (ImageView) bindings[2]
        );
    // Clears the markers mapBindings used to find each view.
    this.lytOverlay.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (RPImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (AimTextView) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    // listeners
    mCallback60 = new OnClickListener(this, 1);
    // Starts the first pass with only 0x8 set, which every mask in executeBindings includes.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
    // Any id other than BR.viewModel is rejected with false.
    if (BR.viewModel == variableId) {
      setViewModel((RPSectionShareVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable RPSectionShareVM ViewModel) {
    // Moves the change listener to the new view model, so its property changes reach onFieldChange
    // as local field 0.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((RPSectionShareVM) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(RPSectionShareVM ViewModel, int fieldId) {
    // shareButtonColor maps to 0x2 and shareButtonText to 0x4. Any other property id returns false
    // and does not rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.shareButtonColor) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.shareButtonText) {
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
    // Snapshot and clear under the lock, so changes made during this pass schedule a new one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelShareButtonColor = 0;
    java.lang.String viewModelShareButtonText = null;
    RPSectionShareVM viewModel = mViewModel;

    if ((dirtyFlags & 0xfL) != 0) {


      // 0xb is 0x8, 0x2 and 0x1 combined, so the colour is reread on full invalidation, a new view
      // model or a colour change. With a null view model the colour stays 0.
      if ((dirtyFlags & 0xbL) != 0) {

          if (viewModel != null) {
            // read viewModel.shareButtonColor
            viewModelShareButtonColor = viewModel.shareButtonColor;
          }
      }
      // 0xd is 0x8, 0x4 and 0x1 combined. A null view model leaves the text null.
      if ((dirtyFlags & 0xdL) != 0) {

          if (viewModel != null) {
            // read viewModel.shareButtonText
            viewModelShareButtonText = viewModel.shareButtonText;
          }
      }
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // Fixed tints are resolved from resources through each view: black for the overlay and white
      // for view 4. Together with the row's click listener, they rerun only after invalidateAll.
      RPDataBindingComponent.setImageIconColor(this.lytOverlay, getColorFromResource(lytOverlay, android.R.color.black));
      this.mboundView3.setOnClickListener(mCallback60);
      RPImageView.setImageIconColor(this.mboundView4, getColorFromResource(mboundView4, android.R.color.white));
    }
    if ((dirtyFlags & 0xbL) != 0) {

      RPDataBindingComponent.setImageIconColor(this.mboundView1, viewModelShareButtonColor);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      TextViewBindingAdapter.setText(this.mboundView5, viewModelShareButtonText);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    RPSectionShareVM viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // Reached only from mCallback60, the sole callback. A null view model makes the click a no-op,
    // and the local copy keeps a concurrent setViewModel(null) from slipping between the check and
    // the call.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


      viewModel.onShareClick();
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.shareButtonColor
      flag 2 (0x4L): viewModel.shareButtonText
      flag 3 (0x8L): null
  flag mapping end*/
}
