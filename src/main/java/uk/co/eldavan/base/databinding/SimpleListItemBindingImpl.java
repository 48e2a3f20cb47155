/*
 * Binds one simple list row, a LinearLayout holding a title text view, to an RPSimpleListItemVM
 * through the AndroidX ViewDataBinding rebind cycle. Setters and property callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits and
 * updates only the views they cover. The view model is observed as local field 0, so title changes
 * arrive through onFieldChange, and row clicks go to the same model through
 * _internalCallbackOnClick.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;

public class SimpleListItemBindingImpl extends SimpleListItemBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.renvolia.framework.view.AimTextView titleView;
    // listeners
    private final android.view.View.OnClickListener mItemClickListener;
    /**
     * Bit 0x1 means a new view model was set, 0x2 that its title changed, and 0x4 a full
     * invalidate that also applies the one-off listener and colour. Starting at -1 reports pending
     * work until invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public SimpleListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SimpleListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        // mapBindings was told to expect two views, so index 0 is the root layout and index 1 the
        // title. Their layout tags are cleared once they have been found.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (com.renvolia.framework.view.AimTextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mItemClickListener = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.view.RPSimpleListItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPSimpleListItemVM ViewModel) {
        // Moves the observer from any previous view model to this one, so only the currently bound
        // model can mark its title dirty.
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
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.view.RPSimpleListItemVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.view.RPSimpleListItemVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Changes to any other property return false, so they mark nothing dirty and cause no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that lands while binding runs
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingViewDatabindingExpressionExtManagersStringMangerItemTitle = null;
        uk.co.eldavan.base.viewmodel.view.RPSimpleListItemVM viewModel = mViewModel;

        // Any of the three bits re-reads the title. With a null view model the title stays null,
        // and that null is passed to setText.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    androidXDatabindingViewDatabindingExpressionExtManagersStringMangerItemTitle = viewModel.title;
                }
        }
        // Only a full invalidate reaches here, so the listener and grey colour are set once, not
        // on every title update. For example, the flags 0x2 from a title change give 0x2 & 0x4 = 0
        // and skip this block, but 0x2 & 0x7 = 2 still refreshes the text below.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mItemClickListener);
            com.renvolia.framework.view.AimTextView titleView = this.titleView;
            titleView.setTextColor(getColorFromResource(titleView,R.color.grey_3a));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, androidXDatabindingViewDatabindingExpressionExtManagersStringMangerItemTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
                uk.co.eldavan.base.viewmodel.view.RPSimpleListItemVM viewModel = mViewModel;

                boolean viewModelJavaLangObjectNull = false;



                // A click while no view model is bound does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onItemSelected();
                }
    }

}
