package com.renvolia.framework.utils.location

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import com.renvolia.framework.utils.R

/**
 * Generic Dialog showed when user wants to use the app but GPS location (not network based one)
 * is required.
 * <p>
 * When GPS is enabled, the app takes back the user automatically
 * </p>
 *
 * @param callback interface listening user's actions; null in a dialog that the fragment manager
 * recreates through the no-argument constructor, whose buttons then only open the settings or close
 */
class GPSRequiredDialog(val callback: GPSRequiredDialogCallback? = null) : DialogFragment() {

  lateinit var title: String
  lateinit var message: String
  lateinit var settingsBtnText: String
  lateinit var exitBtnText: String

  init {
    // Not cancelable, so the user must choose settings or exit; back presses and outside taps do
    // nothing.
    isCancelable = false
  }

  /**
   * Resuming after returning from location settings is where a newly enabled GPS is detected.
   */
  override fun onResume() {
    super.onResume()

    // GPS can be turned on whilst this dialog is open,
    //if this happens lets send the user back to the app
    val gpsStatus: LocationManager? = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
    if (gpsStatus != null && gpsStatus.isProviderEnabled(
            LocationManager.GPS_PROVIDER)) {
      handleGPSEnabled()
    }
  }

  private fun handleGPSEnabled() {
    // Dismissing after the state is saved would throw, so the dialog is only dismissed while
    // attached and not saved; a callback, when there is one, still always fires.
    if (activity != null && !isStateSaved) {
      dismiss()
    }
    callback?.onGPSEnabled()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

    // Strings fall back to empty when there is no context, so the lateinit fields are always set
    // before the builder reads them.
    title = context?.getString(R.string.gps_required_dialog_title_text) ?: ""
    message = context?.getString(R.string.gps_required_dialog_error_text) ?: ""
    settingsBtnText = context?.getString(R.string.gps_required_dialog_settings_button_text) ?: ""
    exitBtnText = context?.getString(R.string.gps_required_dialog_exit_button_text) ?: ""

    return AlertDialog.Builder(context, R.style.Theme_GPSRequiredDialog).apply {
      setTitle(title)
      setMessage(message)
      setCancelable(false)
      // The dialog stays up while settings open; onResume handles the return.
      setPositiveButton(settingsBtnText) { _, _ ->
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
      }
      setNegativeButton(exitBtnText) { _, _ ->
        callback?.onGPSRequiredDialogCancel()
      }
    }.create()

  }

  /**
   * Leaving this empty keeps DialogFragment's default dismiss handling from running.
   */
  override fun onDismiss(dialog: DialogInterface) {
    // Intentionally does nothing, replacing DialogFragment's default dismiss handling
  }

  interface GPSRequiredDialogCallback {

    /**
     * User has chosen to exit the dialog
     */
    fun onGPSRequiredDialogCancel()

    /**
     * GPS location provider has been enabled
     */
    fun onGPSEnabled()
  }
}
