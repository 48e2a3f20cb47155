package com.valdedex.geofence_sdk;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Hosts a prebuilt dialog in the support fragment manager; the dialog must be set before show. A
 * fragment recreated without it (after a rotation) shows no dialog and closes itself.
 */
public class R1ErrorSupportDialog extends DialogFragment {

    private Dialog mDialog = null;
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mDialog == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
        return mDialog;
    }
    public void setDialog(Dialog dialog) {
        mDialog = dialog;
    }
    /**
     * Same holder for activities that are not FragmentActivity, using the framework fragment
     * manager.
     */
    public static class R1ErrorDialog extends android.app.DialogFragment {
        
        private Dialog mDialog = null;
        
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (mDialog == null) {
                setShowsDialog(false);
                dismissAllowingStateLoss();
            }
            return mDialog;
        }
        public void setDialog(Dialog dialog) {
            mDialog = dialog;
        }    
    }
}
