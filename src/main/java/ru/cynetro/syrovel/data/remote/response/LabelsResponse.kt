/*
 * Raw label fields, mapped to a domain Label by asModel.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.Label

class LabelsResponse(
    val text: String?,
    val color: String?,
    val code: String?
) {
    /**
     * Nulls become empty strings.
     */
    fun asModel() = Label(text.orEmpty(), color.orEmpty(), code.orEmpty())
}
