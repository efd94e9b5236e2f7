/*
 * Compilation model: button, label, smallImage and url are nullable, while the other five string
 * fields are not.
 */
package ru.cynetro.syrovel.data.remote.response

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
