package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM;

/**
 * Base binding for the playbar layout. It exposes the root ConstraintLayout, the included controls
 * binding and the bindable view model; the binding logic lives in the Impl class.
 */
public abstract class PlaybarBinding extends ViewDataBinding {

  @NonNull
  public final PlaybarControlsBinding lytPlaybarControls;
  @NonNull
  public final ConstraintLayout lytPlaybar;

  @Bindable
  protected RPPlaybarActivityVM mViewModel;

  protected PlaybarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout lytPlaybar, PlaybarControlsBinding lytPlaybarControls) {
    super( _bindingComponent, _root, _localFieldCount);
    this.lytPlaybar = lytPlaybar;
    this.lytPlaybarControls = lytPlaybarControls;
  }

  public abstract void setViewModel(@Nullable RPPlaybarActivityVM viewModel);

  @Nullable
  public RPPlaybarActivityVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PlaybarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default binding component. With attachToParent false, the parent only
    // supplies layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * Custom binding components should cast the type appropriately.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static PlaybarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<PlaybarBinding>inflateInternal(inflater, R.layout.playbar, parent, attachToParent, component);
  }

  @NonNull
  public static PlaybarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * Custom binding components should cast the type appropriately.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static PlaybarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root gets no parent layout params.
    return ViewDataBinding.<PlaybarBinding>inflateInternal(inflater, R.layout.playbar, null, false, component);
  }

  public static PlaybarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * Custom binding components should cast the type appropriately.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static PlaybarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id ties the view to this binding type; the cast relies on the view having been
    // inflated from R.layout.playbar.
    return (PlaybarBinding)bind(component, view, R.layout.playbar);
  }
}
