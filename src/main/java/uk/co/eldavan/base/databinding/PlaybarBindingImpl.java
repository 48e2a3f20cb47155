/*
 * Binds the playbar container to an RPPlaybarActivityVM and passes the same model to an included
 * playbar_controls binding. The container is focusable and clickable only while playbarExpanded is
 * true, and a click calls toggleExpandCollapse. Change bits are 0x1 for the included binding, 0x2
 * for the model, 0x4 for playbarExpanded and 0x8 for a full rebind; executeBindings applies them
 * and then flushes the included binding in the same pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each reach into the included binding too, so parent and child stay in step.
 */
package uk.co.eldavan.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.generated.callback.OnClickListener;
import uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM;

public class PlaybarBindingImpl extends PlaybarBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares that the root (index 0) includes the playbar_controls layout, whose binding
        // fills slot 1 of the array mapBindings returns.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"playbar_controls"},
            new int[] {1},
            new int[] {R.layout.playbar_controls});
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback32;

    private long mDirtyFlags = -1L;

    public PlaybarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are filled: the root ConstraintLayout and the included controls binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PlaybarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observable slots, 0 for the included binding and 1 for the view model,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (PlaybarControlsBinding) bindings[1]
            );
        this.lytPlaybar.setTag(null);
        // Ties the included binding to this one as its container, so the included binding's rebind
        // requests are handled through this binding.
        setContainedBinding(this.lytPlaybarControls);
        setRootTag(root);
        // listeners
        mCallback32 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        // A full rebind must also reach the included controls, which keep their own flags.
        lytPlaybarControls.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also returns true while only the included binding has work pending.
        if (lytPlaybarControls.hasPendingBindings()) {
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
    public void setViewModel(@Nullable RPPlaybarActivityVM viewModel) {
        // Observes the model in slot 1, so a change to playbarExpanded sets bit 0x4 through
        // onChangeViewModel.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes lifecycle-aware data with the same
        // owner.
        lytPlaybarControls.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLytPlaybarControls((PlaybarControlsBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((RPPlaybarActivityVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLytPlaybarControls(PlaybarControlsBinding LytPlaybarControls, int fieldId) {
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
        else if (fieldId == BR.playbarExpanded) {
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
        boolean viewModelPlaybarExpanded = false;

        RPPlaybarActivityVM viewModel = mViewModel;

        // Mask 0xe: the expansion state is re-read when playbarExpanded changes, when the model is
        // replaced or on a full rebind; a null model counts as collapsed.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.playbarExpanded
                    viewModelPlaybarExpanded = viewModel.playbarExpanded;
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            this.lytPlaybar.setFocusable(viewModelPlaybarExpanded);
            // ViewBindingAdapter.setOnClick sets the listener and makes the view clickable only
            // when expanded, so taps on a collapsed bar are not handled here.
            ViewBindingAdapter.setOnClick(this.lytPlaybar, mCallback32, viewModelPlaybarExpanded);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            this.lytPlaybarControls.setViewModel(viewModel);
        }
        // Runs the included binding's pending updates now, whether or not this binding changed
        // anything.
        executeBindingsOn(this.lytPlaybarControls);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        // Only one callback (id 1) exists, so sourceId is not checked; a click with no model set
        // does nothing.
        boolean viewModelJavaLangObjectNull = false;

        RPPlaybarActivityVM viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);

        if (viewModelJavaLangObjectNull) {

            viewModel.toggleExpandCollapse();
        }
    }
}
