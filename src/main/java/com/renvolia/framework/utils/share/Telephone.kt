/*
 * Opens the dialer with the number filled in, or the messaging app addressed to it with optional
 * body text. Neither method places the call or sends the message itself. Each returns true when
 * the activity starts, and false after logging any exception.
 */
package com.renvolia.framework.utils.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.renvolia.framework.utils.logging.e

class Telephone(val number: String) {

    fun call(context: Context): Boolean {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The number is inserted into the tel: URI verbatim; this code does no encoding.
        intent.data = Uri.parse("tel:${number}")
        return try {
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            this.e(e, "Error invoking dialer")
            false
        }
    }

    fun message(context: Context, message: String = ""): Boolean {
        val uri = Uri.parse("smsto:${number}")
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The "sms_body" extra prefills the message text, which is empty by default.
        intent.putExtra("sms_body", message)
        return try {
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            this.e(e, "Error invoking messaging app")
            false
        }
    }

}
