/*
 * Opens a WhatsApp chat with number by viewing a web deep link, returning false after logging if
 * no activity starts.
 */
package com.renvolia.framework.utils.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.renvolia.framework.utils.logging.e

class WhatsApp(val number: String) {

	companion object {
		private const val TEL_PLACEHOLDER = "#TEL#"
		private const val DEEP_LINK_TEMPLATE = "https://api.whatsapp.com/send?phone=${TEL_PLACEHOLDER}"
	}

	fun startChat(context: Context): Boolean {
		val intent = Intent(Intent.ACTION_VIEW)
		intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
		// Case-sensitive replacement of the placeholder. For example, number "123" yields
		// ...send?phone=123.
		intent.data = Uri.parse(DEEP_LINK_TEMPLATE.replace(TEL_PLACEHOLDER, number, false))
		return try {
			context.startActivity(intent)
			true
		} catch (e: Exception) {
			this.e(e, "Error invoking WhatsApp")
			false
		}
	}

}
