/*
 * One compilation entry; button, label, small image and url are optional, and the other fields are
 * declared non-null.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

data class Compilation(
    val button: IndicationButton?,
    val description: String,
    val id: String,
    val image: String,
    val label: String?,
    val smallImage: String?,
    val title: String,
    val type: String,
    val url: String?
)
