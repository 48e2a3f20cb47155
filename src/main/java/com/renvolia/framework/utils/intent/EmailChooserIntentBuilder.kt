/*
 * Gathers email fields through chainable setters, each returning this builder via apply, then send
 * passes them all to Email together with the lifecycle manager's current activity.
 */
package com.renvolia.framework.utils.intent

import android.net.Uri
import com.renvolia.framework.base.core.lifecycle.AIMAppLifecycleManager
import com.renvolia.framework.utils.logging.e
import com.renvolia.framework.utils.share.Email

/**
 * Simple implementation for using email intent picker and send email
 */
public class EmailChooserIntentBuilder(private val email: Array<String>) {

    private var subject = ""
    private var text = ""
    private var title: String? = null
    /**
     * Title and files stay null unless set, and are passed to Email as null.
     */
    private var files: ArrayList<Uri>? = null

    public fun setSubject(subject: String): EmailChooserIntentBuilder = apply { this.subject = subject }

    public fun setText(text: String): EmailChooserIntentBuilder = apply { this.text = text }

    public fun setTitle(title: String): EmailChooserIntentBuilder = apply { this.title = title }

    public fun setFiles(files: ArrayList<Uri>): EmailChooserIntentBuilder = apply { this.files = files }

    public fun send(lifecycleManager: AIMAppLifecycleManager): Boolean {

        val activity = lifecycleManager.currentActivity

        // With a current activity the result is whatever Email.send returns; without one, an error
        // is logged and false is returned.
        activity?.also {
            return Email(email, subject, text, files, title).send(it)
        }

        e("Error sending email activity is null")

        return false
    }

}
