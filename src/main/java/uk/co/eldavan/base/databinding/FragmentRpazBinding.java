/*
 * Declares the binding type for the fragment_rpaz layout: five views exposed as public fields, a
 * bindable RPAZFragmentVM slot, and static factories that inflate or bind that layout. A concrete
 * subclass supplies setViewModel and the work of pushing model data into the views.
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

import com.futuremind.recyclerviewfastscroll.FastScroller;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.ContentFrame;
import uk.co.eldavan.base.view.RPVerticalRecyclerView;
import uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton;
import uk.co.eldavan.base.viewmodel.fragment.az.RPAZFragmentVM;

public abstract class FragmentRpazBinding extends ViewDataBinding {
  @NonNull
  public final FastScroller fastscroll;

  @NonNull
  public final ContentFrame lytSearchBar;

  @NonNull
  public final ThemeableMediaRouteButton mediaRouterButton;

  @NonNull
  public final RPVerticalRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolBar;

  /**
   * This field is assigned only through the abstract setViewModel. getViewModel returns whatever
   * was last assigned, which may be null.
   */
  @Bindable
  protected RPAZFragmentVM mViewModel;

  protected FragmentRpazBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastScroller fastscroll, ContentFrame lytSearchBar, ThemeableMediaRouteButton mediaRouterButton,
      RPVerticalRecyclerView recyclerView, Toolbar toolBar) {
    // _localFieldCount is the number of observables the subclass watches, and the five views
    // arrive already found in the inflated layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.fastscroll = fastscroll;
    this.lytSearchBar = lytSearchBar;
    this.mediaRouterButton = mediaRouterButton;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  public abstract void setViewModel(@Nullable RPAZFragmentVM viewModel);

  @Nullable
  public RPAZFragmentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRpazBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRpazBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only to size the new view's layout parameters, and the
    // view is not added to it.
    return ViewDataBinding.<FragmentRpazBinding>inflateInternal(inflater, R.layout.fragment_rpaz, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRpazBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRpazBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<FragmentRpazBinding>inflateInternal(inflater, R.layout.fragment_rpaz, null, false, component);
  }

  public static FragmentRpazBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRpazBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from fragment_rpaz, cast to this type.
    return (FragmentRpazBinding)bind(component, view, R.layout.fragment_rpaz);
  }
}
