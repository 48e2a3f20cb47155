/*
 * Declares the typed handle for the fragment_rpdevices layout. It exposes the vertical recycler
 * view and two bindable slots: a view model and a wrapped linear layout manager. Its static
 * inflate and bind methods build instances through the AndroidX data binding library. Both setters
 * are abstract, and the concrete subclass decides what each one updates.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.RPVerticalRecyclerView;
import uk.co.eldavan.base.view.RPWrappedLinearLayoutManager;
import uk.co.eldavan.base.viewmodel.fragment.devices.RPDevicesFragmentVM;

public abstract class FragmentRpdevicesBinding extends ViewDataBinding {
  @NonNull
  public final RPVerticalRecyclerView recyclerView;

  /**
   * Written by the subclass's setter and read back by getViewModel; it stays null until set.
   */
  @Bindable
  protected RPDevicesFragmentVM mViewModel;

  /**
   * The layout manager that the subclass applies to recyclerView; it stays null until set.
   */
  @Bindable
  protected RPWrappedLinearLayoutManager mLayoutManager;

  /**
   * recyclerView arrives already found in the inflated tree.
   */
  protected FragmentRpdevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RPVerticalRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable RPDevicesFragmentVM viewModel);

  @Nullable
  public RPDevicesFragmentVM getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the manager and schedule a rebind so that the list picks it up.
   */
  public abstract void setLayoutManager(@Nullable RPWrappedLinearLayoutManager layoutManager);

  @Nullable
  public RPWrappedLinearLayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  @NonNull
  public static FragmentRpdevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRpdevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRpdevicesBinding>inflateInternal(inflater, R.layout.fragment_rpdevices, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRpdevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRpdevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentRpdevicesBinding>inflateInternal(inflater, R.layout.fragment_rpdevices, null, false, component);
  }

  public static FragmentRpdevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRpdevicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding class is chosen from the layout id passed here.
    return (FragmentRpdevicesBinding)bind(component, view, R.layout.fragment_rpdevices);
  }
}
