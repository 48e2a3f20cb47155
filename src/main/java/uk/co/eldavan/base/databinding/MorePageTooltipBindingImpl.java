/*
 * Keeps a tooltip card's title, subtitle and close image in step with an RPMoreFragmentVM.
 * setViewModel and the model's property notifications set bits in mDirtyFlags, and executeBindings
 * snapshots them, reads only the covered strings and writes them into the two text views. On a
 * full refresh it also wires the close image to _internalCallbackOnClick, which asks the model to
 * dismiss the tooltip.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;

public class MorePageTooltipBindingImpl extends MorePageTooltipBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    //@formatter:off
    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    //@formatter:on

    // views
    private final com.renvolia.framework.view.AimTextView mboundView1;
    private final com.renvolia.framework.view.AimTextView mboundView2;
    /**
     * Close image, whose only binding is the click listener.
     */
    private final android.widget.ImageView mboundView3;
    // variables
    private final android.view.View.OnClickListener mCallback7;

    /**
     * Bits: 0x1 the model, 0x2 toolTipTitle, 0x4 toolTipSubTitle and 0x8 a full refresh. The
     * constructor's invalidateAll replaces the initial all-ones value with 0x8.
     */
    private long mDirtyFlags = -1;

    public MorePageTooltipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root card view, 1 title text, 2 subtitle text, 3 close image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MorePageTooltipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by the model itself.
        super(bindingComponent, root, 1
                // views
            , (androidx.cardview.widget.CardView) bindings[0]
        );
        // views
        this.cardView.setTag(null);
        this.mboundView1 = (com.renvolia.framework.view.AimTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.renvolia.framework.view.AimTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside every mask in executeBindings (0xb, 0xd and 0xf), so this one bit
            // forces a full pass.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            setViewModel((uk.co.eldavan.base.viewmodel.fragment.more.RPMoreFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.fragment.more.RPMoreFragmentVM viewModel) {
        // Moves observation to the new model so its property notifications reach
        // onChangeViewModel, and bit 0x1 then rereads both strings.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.fragment.more.RPMoreFragmentVM) object, fieldId);
        }
        return false;
    }
    /**
     * Only toolTipTitle and toolTipSubTitle get bits of their own. Other property ids return false
     * and cause no rebind.
     */
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.fragment.more.RPMoreFragmentVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.toolTipTitle) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.toolTipSubTitle) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so changes made during this pass set bits for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelToolTipSubTitle = null;
        java.lang.String viewModelToolTipTitle = null;
        uk.co.eldavan.base.viewmodel.fragment.more.RPMoreFragmentVM viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is the subtitle bit plus the model and full refresh bits. With only 0x2 set, 0x2
            // & 0xd is 0, so the subtitle is neither reread nor rewritten, while 0x2 & 0xb lets
            // the title through.
            if (((dirtyFlags & 0xdL) != 0)) {
                if (viewModel != null) {
                    // read viewModel.toolTipSubTitle
                    viewModelToolTipSubTitle = viewModel.toolTipSubTitle;
                }
            }
            if (((dirtyFlags & 0xbL) != 0)) {
                if (viewModel != null) {
                    // read viewModel.toolTipTitle
                    viewModelToolTipTitle = viewModel.toolTipTitle;
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // With a null model both strings stay null, and null is passed on as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelToolTipTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelToolTipSubTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Set only on a full refresh, because the callback reads the model at click time and
            // needs no update when the model changes.
            this.mboundView3.setOnClickListener(mCallback7);
        }
    }

    /**
     * The model is copied to a local before the null check so a concurrent setViewModel cannot
     * change it in between. With no model, a click on the close image does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        uk.co.eldavan.base.viewmodel.fragment.more.RPMoreFragmentVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.dismissToolTip();
        }
    }
}
