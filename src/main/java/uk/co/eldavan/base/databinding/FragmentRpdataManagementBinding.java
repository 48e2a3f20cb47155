/*
 * Declares the typed handle for the fragment_rpdata_management layout. It holds the search bar
 * frame, the media route button and the toolbar from that layout, plus a bindable view model slot.
 * Its static inflate and bind methods build instances through the AndroidX data binding library
 * and return the concrete subclass that the library maps to the layout. setViewModel is therefore
 * left abstract for that subclass, and getViewModel reads back the field the subclass writes.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.ContentFrame;
import uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton;
import uk.co.eldavan.base.viewmodel.fragment.datamanagment.RPDataManagementFragmentVM;

public abstract class FragmentRpdataManagementBinding extends ViewDataBinding {
  @NonNull
  public final ContentFrame lytSearchBar;

  @NonNull
  public final ThemeableMediaRouteButton mediaRouterButton;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Written only by the subclass's setViewModel; it stays null until a model is set, and
   * getViewModel returns it as is.
   */
  @Bindable
  protected RPDataManagementFragmentVM mViewModel;

  /**
   * The three views arrive already found in the inflated tree; _localFieldCount sizes the base
   * class's table of observed objects.
   */
  protected FragmentRpdataManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentFrame lytSearchBar, ThemeableMediaRouteButton mediaRouterButton, Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lytSearchBar = lytSearchBar;
    this.mediaRouterButton = mediaRouterButton;
    this.toolBar = toolBar;
  }

  /**
   * Implementations also have to observe the model and schedule a rebind so that the views follow
   * it.
   */
  public abstract void setViewModel(@Nullable RPDataManagementFragmentVM viewModel);

  @Nullable
  public RPDataManagementFragmentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRpdataManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRpdataManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRpdataManagementBinding>inflateInternal(inflater, R.layout.fragment_rpdata_management, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRpdataManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRpdataManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout params are not resolved
    // against any container.
    return ViewDataBinding.<FragmentRpdataManagementBinding>inflateInternal(inflater, R.layout.fragment_rpdata_management, null, false, component);
  }

  public static FragmentRpdataManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRpdataManagementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library chooses the binding class from the layout id given here.
    return (FragmentRpdataManagementBinding)bind(component, view, R.layout.fragment_rpdata_management);
  }
}
