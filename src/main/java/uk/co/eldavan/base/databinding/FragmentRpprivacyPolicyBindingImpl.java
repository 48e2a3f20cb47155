/*
 * Concrete binding for the privacy-policy layout, whose one bound view is the root RPWebView.
 * setViewModel registers the view model as observed field 0 and marks it dirty. Property changes
 * come back through onFieldChange to onChangeViewModel, which sets one dirty bit per property.
 * executeBindings then snapshots and clears the bits and, when any is set, loads the view model's
 * webUrl into the web view. Changes to mDirtyFlags are made under the instance lock, so a setter
 * on another thread and a running rebind do not lose bits.
 */
package uk.co.eldavan.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;

public class FragmentRpprivacyPolicyBindingImpl extends FragmentRpprivacyPolicyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null: mapBindings is given no included layouts and no extra views with ids, so
        // only the root is mapped.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final uk.co.eldavan.base.view.webview.RPWebView mboundView0;

    public FragmentRpprivacyPolicyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of size 1 with the bound views, and index 0 holds the root
        // web view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentRpprivacyPolicyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (uk.co.eldavan.base.view.webview.RPWebView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x4, so the first executeBindings calls loadUrl even before a
        // view model is set, passing a null URL.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns instead of ORing: bit 0x4 alone passes the 0x7 test in executeBindings,
            // so everything is rebound.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, telling the caller this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.fragment.gdpr.RPPrivacyPolicyFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.fragment.gdpr.RPPrivacyPolicyFragmentVM ViewModel) {
        // Registers a listener on the new view model as local field 0, replacing any earlier
        // registration; onFieldChange dispatches on that id.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // requestRebind schedules executeBindings rather than running it now, so several setter
        // calls are handled in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.fragment.gdpr.RPPrivacyPolicyFragmentVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.fragment.gdpr.RPPrivacyPolicyFragmentVM ViewModel, int fieldId) {
        // BR._all means every property changed, so the whole view model is marked dirty (0x1), and
        // a webUrl change sets 0x2. Returning true makes the base class request a rebind; other
        // property ids return false and are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.webUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen under one lock, so a change that arrives during
            // the bind sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelWebUrl = null;
        uk.co.eldavan.base.viewmodel.fragment.gdpr.RPPrivacyPolicyFragmentVM viewModel = mViewModel;


        // The 0x7 mask covers viewModel, viewModel.webUrl and the invalidateAll bit. For example,
        // after only a webUrl change dirtyFlags is 0x2, and 0x2 & 0x7 is nonzero, so webUrl is
        // read again. A null view model leaves the URL null.
        if (((dirtyFlags & 0x7L) != 0)) {



                if (viewModel != null) {
                    viewModelWebUrl = viewModel.webUrl;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The static loadUrl gets the web view and the URL; the other four arguments are null
            // in this call.
            uk.co.eldavan.base.view.webview.RPWebView.loadUrl(this.mboundView0, viewModelWebUrl, (java.lang.String)null, (java.lang.String)null, (java.lang.String)null, (uk.co.eldavan.base.view.webview.JavaScriptInterface)null);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.webUrl
        flag 2 (0x4L): null
    flag mapping end*/
}
