/*
 * A media item, either image or video, with a preview and an optional video.
 */
package ru.cynetro.syrovel.domain.entities.impressions

data class Media(
    val type: Type,
    val preview: String,
    val video: String? = null
) {
    enum class Type {
        IMAGE, VIDEO
    }
}
