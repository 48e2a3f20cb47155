/*
 * Keeps the web view in fragment_rpstation_onair in step with an on-air view model by recording
 * what changed in a bit mask and applying it in one pass. setViewModel and onFieldChange only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears the mask, reads
 * the view model's fields, and calls RPWebView.webViewPaused and RPWebView.loadUrl only when a bit
 * each depends on is set. Every read and write of mDirtyFlags happens under the object's own lock.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.viewmodel.fragment.station.onair.RPStationOnAirFragmentVM;

public class FragmentRpstationOnairBindingImpl extends FragmentRpstationOnairBinding {

  /**
   * With no included layouts and no id-only views, mapBindings finds views solely by their binding
   * tags.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  /**
   * Starts with every bit set, so the binding counts as pending even before invalidateAll narrows
   * the mask to 0x80.
   */
  private long mDirtyFlags = -1L;

  public FragmentRpstationOnairBindingImpl(@Nullable DataBindingComponent bindingComponent,
          @NonNull View root) {
    // mapBindings fills a two-slot array: slot 0 is the NestedScrollView root and slot 1 is the
    // RPWebView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentRpstationOnairBindingImpl(DataBindingComponent bindingComponent,
          View root,  Object[] bindings) {
    // One local field, slot 0, is reserved for observing the view model.
    super(bindingComponent, root, 1
            , (uk.co.eldavan.base.view.webview.RPWebView) bindings[1]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    // Clearing the tags removes the markers mapBindings used to find these views.
    this.mboundView0.setTag(null);
    this.rpWebView.setTag(null);
    setRootTag(root);
    // Schedules the first full pass, so the web view is set up even if no view model is ever
    // assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the mask rather than ORing it. Bit 0x80 lies inside both 0x89 and 0xf7, so the
        // next pass calls both web view methods.
        mDirtyFlags = 0x80L;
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
    // Returns false for any id other than BR.viewModel, so callers know the variable was not
    // accepted.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((uk.co.eldavan.base.viewmodel.fragment.station.onair.RPStationOnAirFragmentVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable RPStationOnAirFragmentVM ViewModel) {
    // Moves observation in local slot 0 to the new object, so later property changes on it arrive
    // through onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x1 falls in both executeBindings masks, so a new view model, or null, reloads the
        // page and reapplies the paused state.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0, the view model, is ever registered, so any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((uk.co.eldavan.base.viewmodel.fragment.station.onair.RPStationOnAirFragmentVM) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(RPStationOnAirFragmentVM ViewModel, int fieldId) {
    // BR._all means every property may have changed, so it is marked like a fresh assignment of
    // the view model.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.defaultWebUrl) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.jsInterface) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.webViewPaused) {
      // Example: a webViewPaused change sets 0x8. Since 0x8 & 0x89 is nonzero, webViewPaused is
      // reapplied; since 0x8 & 0xf7 is zero, loadUrl is not called again.
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.referrer) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.userAgent) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.webUrl) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshotting and zeroing under the lock means changes that arrive while views update set
    // fresh bits for a later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean androidDatabindingViewModelWebViewPaused = false;
    uk.co.eldavan.base.viewmodel.fragment.station.onair.RPStationOnAirFragmentVM viewModel = mViewModel;
    java.lang.String androidDatabindingViewModelReferrer = null;
    java.lang.String androidDatabindingViewModelWebUrl = null;
    java.lang.String androidDatabindingViewModelDefaultWebUrl = null;
    java.lang.String androidDatabindingViewModelUserAgent = null;
    uk.co.eldavan.base.view.webview.JavaScriptInterface androidDatabindingViewModelJsInterface = null;

    if ((dirtyFlags & 0xffL) != 0) {


      // 0xf7 is every bit except 0x8, so only a change to the paused state alone skips reading the
      // five load values.
      if (((dirtyFlags & 0xf7L) != 0)) {

        // With a null view model the locals keep null and false, and those defaults are still
        // passed to the web view below.
        if (viewModel != null) {
          // read viewModel.referrer
          androidDatabindingViewModelReferrer = viewModel.referrer;
          // read viewModel.userAgent
          androidDatabindingViewModelUserAgent = viewModel.userAgent;
          // read viewModel.jsInterface
          androidDatabindingViewModelJsInterface = viewModel.jsInterface;
          // read viewModel.webUrl
          androidDatabindingViewModelWebUrl = viewModel.webUrl;
          // read viewModel.defaultWebUrl
          androidDatabindingViewModelDefaultWebUrl = viewModel.defaultWebUrl;
        }
      }
      if (((dirtyFlags & 0x89L) != 0)) {

        if (viewModel != null) {
          // read viewModel.webViewPaused
          androidDatabindingViewModelWebViewPaused = viewModel.webViewPaused;
        }
      }
    }
    if ((dirtyFlags & 0x89L) != 0) {

      uk.co.eldavan.base.view.webview.RPWebView.webViewPaused(this.rpWebView, androidDatabindingViewModelWebViewPaused);
    }
    if ((dirtyFlags & 0xf7L) != 0) {

      // All five values travel together, so a change to any one of webUrl, defaultWebUrl,
      // userAgent, referrer or jsInterface repeats the whole loadUrl call.
      uk.co.eldavan.base.view.webview.RPWebView.loadUrl(this.rpWebView, androidDatabindingViewModelWebUrl, androidDatabindingViewModelDefaultWebUrl, androidDatabindingViewModelUserAgent, androidDatabindingViewModelReferrer, androidDatabindingViewModelJsInterface);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.defaultWebUrl
      flag 2 (0x4L): viewModel.jsInterface
      flag 3 (0x8L): viewModel.webViewPaused
      flag 4 (0x10L): viewModel.referrer
      flag 5 (0x20L): viewModel.userAgent
      flag 6 (0x40L): viewModel.webUrl
      flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
