/*
 * Turns a parsed subtitle/body pair into a Paragraph, or null when neither field is a String.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.domain.entities.ecoSystem.Paragraph

data class ApiParagraph(
    @SerializedName("subtitle")
    val subtitle: Any?,
    @SerializedName("body")
    val body: Any?
) {
    val paragraph: Paragraph?
        get() = if (subtitle is String || body is String) {
            Paragraph(subtitle as? String, body as? String)
        } else {
            null
        }
}
