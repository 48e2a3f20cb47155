/*
 * Binds the onboarding layout's two buttons to an RPOnBoardingActivityVM. setViewModel and the
 * field-change callbacks set bits in mDirtyFlags and request a rebind. executeBindings then
 * observes the view model's showContinue LiveData and uses its value both to enable the first
 * button and to pick its background. Clicks on the two buttons go through mCallback23 and
 * mCallback24 into _internalCallbackOnClick, which calls _continue or skip on the current view
 * model.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;

public class ActivityRponboardingBindingImpl extends ActivityRponboardingBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // lytContentFrame has no binding expression, so it is located by id into slot 3 of the
        // four slots.
        sViewsWithIds.put(R.id.lytContentFrame, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.renvolia.framework.view.AimButton mboundView1;
    @NonNull
    private final com.renvolia.framework.view.AimButton mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback24;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRponboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityRponboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 is the showContinue LiveData, 1 is the view model.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.renvolia.framework.view.AimButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.renvolia.framework.view.AimButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        mCallback24 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit, and it alone triggers the click-listener
                // setup.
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
            setViewModel((fr.eldavan.android.viewmodel.activity.RPOnBoardingActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fr.eldavan.android.viewmodel.activity.RPOnBoardingActivityVM ViewModel) {
        // Local field 1 now observes the new view model in place of the old one.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is registered only in executeBindings, and only with showContinue,
                // which makes this cast hold.
                return onChangeViewModelShowContinue((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModel((fr.eldavan.android.viewmodel.activity.RPOnBoardingActivityVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowContinue(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowContinue, int fieldId) {
        // A LiveData change sets 0x1, which lies in mask 0x7 and refreshes the continue button.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(fr.eldavan.android.viewmodel.activity.RPOnBoardingActivityVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowContinueValue = false;
        java.lang.Boolean viewModelShowContinueGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowContinue = null;
        android.graphics.drawable.Drawable viewModelShowContinueButtonBackground = null;
        fr.eldavan.android.viewmodel.activity.RPOnBoardingActivityVM viewModel = mViewModel;

        // Any of the three source bits re-reads the whole chain, since every output of this pass
        // depends on showContinue.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.showContinue
                viewModelShowContinue = viewModel.showContinue;
            }
            // Re-registering on each pass keeps field 0 on the LiveData of the current view model,
            // including after a view-model swap.
            updateLiveDataRegistration(0, viewModelShowContinue);

            if (viewModelShowContinue != null) {
                // read viewModel.showContinue.getValue()
                viewModelShowContinueGetValue = viewModelShowContinue.getValue();
            }

            // read safeUnbox(viewModel.showContinue.getValue())
            viewModelShowContinueValue = ViewDataBinding.safeUnbox(viewModelShowContinueGetValue);
            // Records the chosen branch in the local flags: 0x10 for true, 0x8 for false.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelShowContinueValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // read showContinue ? @drawable/rounded_rp_color_button_selector : @drawable/rounded_grey_button_selector
            viewModelShowContinueButtonBackground = ((viewModelShowContinueValue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.rounded_rp_color_button_selector)) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.rounded_grey_button_selector));
        }
        // Example: showContinue holding true gives the rounded_rp_color_button_selector background
        // and an enabled button. False or null gives rounded_grey_button_selector and a disabled
        // button.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, viewModelShowContinueButtonBackground);
            this.mboundView1.setEnabled(viewModelShowContinueValue);
        }
        // Listeners read mViewModel at click time, so they are attached once per full invalidation
        // and need no re-attach when the view model changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback23);
            this.mboundView2.setOnClickListener(mCallback24);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads the current view model and does nothing when it is null.
        switch(sourceId) {
            case 1: {
                fr.eldavan.android.viewmodel.activity.RPOnBoardingActivityVM viewModel = mViewModel;
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel._continue();
                }
                break;
            }
            case 2: {
                fr.eldavan.android.viewmodel.activity.RPOnBoardingActivityVM viewModel = mViewModel;
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.skip();
                }
                break;
            }
        }
    }

}
