/*
 * Holds typed handles to a section row's auto-fit RecyclerView and its title text, the RPSectionVM
 * variable, and static factories that inflate or bind R.layout.section_auto_fit_grid_row. The
 * constructor only stores views that a concrete subclass has already located. setViewModel is
 * abstract, so that subclass decides how the view model reaches the views. Each factory without a
 * component argument forwards to its deprecated overload with
 * DataBindingUtil.getDefaultComponent().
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

import com.renvolia.framework.view.AimTextView;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.RPAutoFitRecyclerView;
import uk.co.eldavan.base.viewmodel.view.RPSectionVM;

@SuppressWarnings("unused")
public abstract class SectionAutoFitGridRowBinding extends ViewDataBinding {
  @NonNull
  public final RPAutoFitRecyclerView recyclerView;

  @NonNull
  public final AimTextView txtVwSectionTitle;

  /**
   * getViewModel returns this field, which stays null until a subclass assigns it.
   */
  @Bindable
  protected RPSectionVM mViewModel;

  /**
   * The local field count tells the base class how many observable objects the subclass tracks.
   */
  protected SectionAutoFitGridRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RPAutoFitRecyclerView recyclerView, AimTextView txtVwSectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.txtVwSectionTitle = txtVwSectionTitle;
  }

  public abstract void setViewModel(@Nullable RPSectionVM viewModel);

  @Nullable
  public RPSectionVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SectionAutoFitGridRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionAutoFitGridRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params and the inflated row is not
    // added to it.
    return ViewDataBinding.<SectionAutoFitGridRowBinding>inflateInternal(inflater, R.layout.section_auto_fit_grid_row, root, attachToRoot, component);
  }

  @NonNull
  public static SectionAutoFitGridRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionAutoFitGridRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the row root's layout attributes are not resolved against a
    // container.
    return ViewDataBinding.<SectionAutoFitGridRowBinding>inflateInternal(inflater, R.layout.section_auto_fit_grid_row, null, false, component);
  }

  public static SectionAutoFitGridRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionAutoFitGridRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view using this layout id, then casts the
    // result to the section row type.
    return (SectionAutoFitGridRowBinding)bind(component, view, R.layout.section_auto_fit_grid_row);
  }
}
