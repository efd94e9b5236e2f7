// Stand-in: de.cketti.mailto:email-intent-builder's EmailIntentBuilder (not in the offline repository;
// Maven Central serves it as de.cketti.mailto:email-intent-builder:2.0.0). Builds the same
// ACTION_SENDTO mailto: intent from a recipient, subject and body; start() starts it.
package de.cketti.mailto

import android.content.Context
import android.content.Intent
import android.net.Uri

class EmailIntentBuilder private constructor(private val context: Context) {

    private val to = mutableListOf<String>()
    private var subject: String? = null
    private var body: String? = null

    fun to(address: String): EmailIntentBuilder = apply { to.add(address) }

    fun subject(subject: String): EmailIntentBuilder = apply { this.subject = subject }

    fun body(body: String): EmailIntentBuilder = apply { this.body = body }

    fun build(): Intent {
        val query = listOfNotNull(
            subject?.let { "subject=" + Uri.encode(it) },
            body?.let { "body=" + Uri.encode(it) }
        ).joinToString("&")
        val uri = "mailto:" + to.joinToString(",") { Uri.encode(it, "@") } + if (query.isEmpty()) "" else "?$query"
        return Intent(Intent.ACTION_SENDTO, Uri.parse(uri))
    }

    /** Starts the mail app; false when none is installed. */
    fun start(): Boolean = try {
        context.startActivity(build().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        true
    } catch (e: android.content.ActivityNotFoundException) {
        false
    }

    companion object {
        @JvmStatic
        fun from(context: Context): EmailIntentBuilder = EmailIntentBuilder(context)
    }
}
