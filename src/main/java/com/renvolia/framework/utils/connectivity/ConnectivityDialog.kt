package com.renvolia.framework.utils.connectivity

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.renvolia.framework.base.util.connectivity.AIMConnectivityCallback
import com.renvolia.framework.base.util.connectivity.NetworkType
import com.renvolia.framework.utils.R

/**
 * This class provides a modal dialog layout when connection to the Internet is not available
 *
 * @param callback null in a dialog that the fragment manager recreates through the no-argument
 * constructor; that dialog still closes when the connection is back
 */
class ConnectivityDialog(val callback: ConnectivityDialogCallback? = null) : DialogFragment(),
                                                                     AIMConnectivityCallback {

    lateinit var title: String
    lateinit var message: String
    lateinit var settingsBtnText: String
    lateinit var exitBtnText: String

    interface ConnectivityDialogCallback {
        fun connectionEstablished()
    }

    init {
        isCancelable = false
    }

    override fun onResume() {
        super.onResume()
        // Registered again, as a button that closed the dialog removed it in onDismiss.
        NetworkMonitor.addConnectivityCallback(this)
        activity?.let {
            // Checked on resume because the connection may have come back while the dialog was in
            // the background, with no callback seen.
            if (isDeviceConnected(it)) handleConnectionEstablished()
        }
    }

    private fun handleConnectionEstablished() {
        // dismiss when connection restored as long as the activity hasn't been destroyed
        if (activity != null && !isStateSaved) {
            dismiss()
        }
        // callback to activity from here to ensure that we have handled the dismissal before calling back
        callback?.connectionEstablished()
    }

    override fun onConnected(connectionType: NetworkType) {
        handleConnectionEstablished()
    }

    /**
     * Nothing to do, since the dialog is already showing while offline.
     */
    override fun onDisconnected() = Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Registered here, and unregistered in onDismiss, so every shown dialog is paired with one
        // removal.
        NetworkMonitor.addConnectivityCallback(this)
        title = this.context?.getString(R.string.connectivity_dialog_title_text) ?: ""
        message = this.context?.getString(R.string.connectivity_dialog_error_text) ?: ""
        settingsBtnText =
            this.context?.getString(R.string.connectivity_dialog_settings_button_text) ?: ""
        exitBtnText = this.context?.getString(R.string.connectivity_dialog_exit_button_text) ?: ""

        return AlertDialog.Builder(this.context, R.style.Theme_ConnectivityDialog)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(settingsBtnText) { _, _ ->
                startActivity(Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS))
            }
            .setNegativeButton(exitBtnText) { _, _ ->
                activity?.finishAffinity()
            }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // super.onDismiss is not called: the fragment stays, and its dialog shows again on return.
        NetworkMonitor.removeConnectivityCallback(this)
    }
}
