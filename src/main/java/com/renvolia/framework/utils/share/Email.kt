/*
 * Builds a multi-recipient email intent and launches it through a system chooser, returning
 * whether the launch succeeded. The subject, body and attachment URIs are added only when
 * non-null. Any exception from starting the chooser is logged and returned as false rather than
 * thrown.
 */
package com.renvolia.framework.utils.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.renvolia.framework.utils.R
import com.renvolia.framework.utils.logging.e

class Email(
    private val recipients: Array<String>,
    private val subject: String? = null,
    val message: String? = null,
    val files: ArrayList<Uri>? = null,
    val title: String? = null
) {

    fun send(context: Context): Boolean {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            .apply {
                type = "vnd.android.cursor.dir/email"
                putExtra(Intent.EXTRA_EMAIL, recipients)
                files?.let {
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
                    // Without this grant the receiving app could not open the content URIs in
                    // files.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
                message?.let { putExtra(Intent.EXTRA_TEXT, it) }
            }

        // With no title given, the chooser falls back to the send_email string resource.
        val iChooser = Intent.createChooser(intent, title ?: context.getString(R.string.send_email))
        // NEW_TASK is needed because context may be an application or service context rather than
        // an Activity.
        iChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val bReturn = try {
            context.startActivity(iChooser)
            true
        } catch (e: Exception) {
            this.e(e, "Error sending email")
            false
        }
        return bReturn
    }

}
