/*
 * Maps a paragraph response to a Paragraph, or to null when it carries no text.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.Paragraph
import com.google.gson.annotations.SerializedName

data class ApiParagraph (
    @SerializedName("subtitle") val subtitle: Any?,
    @SerializedName("body") val body: Any?,
) {
    fun getParagraph(): Paragraph? {
        // Non-String values count as missing, so a numeric body with no subtitle yields null.
        return if (subtitle as? String != null || body as? String != null) {
            Paragraph(
                subtitle = subtitle as? String,
                body = body as? String
            )
        } else {
            null
        }
    }

}
