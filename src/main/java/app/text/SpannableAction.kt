/*
 * Wraps a function that edits a SpannableString using Resources in a Serializable holder.
 */
package app.text

import android.content.res.Resources
import android.text.SpannableString
import java.io.Serializable

class SpannableAction(val action: (SpannableString, Resources) -> Unit): Serializable
