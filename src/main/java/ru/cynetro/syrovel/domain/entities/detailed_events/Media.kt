/*
 * Serializable media item: a required preview plus an optional video URL-string, tagged with an
 * optional kind.
 */
package ru.cynetro.syrovel.domain.entities.detailed_events

import java.io.Serializable

data class Media(
    val type: Type?,
    val preview: String,
    val video: String? = null
) : Serializable {
    enum class Type {
        IMAGE,
        VIDEO;

        fun isImage() = this == IMAGE
    }
}
