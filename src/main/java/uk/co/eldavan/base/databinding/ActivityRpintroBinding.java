/*
 * Declares the typed handle for the activity_rpintro layout. The logo image, root coordinator,
 * progress bar and version text are exposed as final fields, and the intro view model is held in
 * the bindable mViewModel. The static inflate and bind methods pass R.layout.activity_rpintro to
 * ViewDataBinding and use DataBindingUtil's default component when none is given.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.viewmodel.activity.intro.RPIntroActivityVM;

public abstract class ActivityRpintroBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final CoordinatorLayout lytRoot;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView txtVersion;

  @Bindable
  protected RPIntroActivityVM mViewModel;

  /**
   * _localFieldCount reserves the observer slots that the subclass uses for its model.
   */
  protected ActivityRpintroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLogo, CoordinatorLayout lytRoot, ProgressBar progress, TextView txtVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLogo = imgLogo;
    this.lytRoot = lytRoot;
    this.progress = progress;
    this.txtVersion = txtVersion;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind of the version
   * text.
   */
  public abstract void setViewModel(@Nullable RPIntroActivityVM viewModel);

  @Nullable
  public RPIntroActivityVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRpintroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRpintroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRpintroBinding>inflateInternal(inflater, R.layout.activity_rpintro, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRpintroBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view tree without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRpintroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRpintroBinding>inflateInternal(inflater, R.layout.activity_rpintro, null, false, component);
  }

  public static ActivityRpintroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRpintroBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_rpintro.
    return (ActivityRpintroBinding)bind(component, view, R.layout.activity_rpintro);
  }
}
