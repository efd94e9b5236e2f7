package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.Paragraph
import sa.c_2

data class ApiParagraph (
    @c_2("subtitle") val subtitle: Any?,
    @c_2("body") val body: Any?,
) {
    /**
     * Null when neither subtitle nor body is a String; a non-string value counts as absent.
     */
    fun getParagraph(): Paragraph? {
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
