package com.renvolia.framework.utils.appdisabled

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.renvolia.framework.utils.R

/**
 * This class provides a modal dialog layout when the app has been disabled
 */
class AppDisabledDialog(reason: String? = null) : DialogFragment() {

    /**
     * Set in init so the dialog can't be dismissed by back press or an outside touch before it is
     * shown. The reason goes in the arguments, which the fragment manager hands back to a dialog it
     * recreates through the no-argument constructor.
     */
    init {
        isCancelable = false
        arguments = Bundle().apply { putString(ARG_REASON, reason) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = this.context?.getString(R.string.app_disabled_dialog_title_text) ?: ""
        val exitBtnText =
            this.context?.getString(R.string.app_disabled_dialog_exit_button_text) ?: ""

        return AlertDialog.Builder(this.context)
            .setTitle(title)
            .setMessage(arguments?.getString(ARG_REASON) ?: "")
            .setCancelable(false)
            .setNeutralButton(exitBtnText) { _, _ -> activity?.finishAffinity() }
            .create()
    }

    companion object {
        private const val ARG_REASON = "reason"
    }
}
