package com.renvolia.framework.utils.appdisabled

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.renvolia.framework.utils.R

/**
 * This class provides a modal dialog layout when the app has been disabled
 */
class AppDisabledDialog(private val reason: String?) : DialogFragment() {

    /**
     * Set in init so the dialog can't be dismissed by back press or an outside touch before it is
     * shown.
     */
    init {
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = this.context?.getString(R.string.app_disabled_dialog_title_text) ?: ""
        val exitBtnText =
            this.context?.getString(R.string.app_disabled_dialog_exit_button_text) ?: ""

        return AlertDialog.Builder(this.context)
            .setTitle(title)
            .setMessage(reason ?: "")
            .setCancelable(false)
            .setNeutralButton(exitBtnText) { _, _ -> activity?.finishAffinity() }
            .create()
    }
}
