/*
 * Optional button data (title, url, canonicalUrl, color) inside an error indication.
 */
package ru.cynetro.syrovel.data.remote.error

data class ErrorButtonDto(
    val title: String?,
    val url: String?,
    val canonicalUrl: String?,
    val color: String?
)
