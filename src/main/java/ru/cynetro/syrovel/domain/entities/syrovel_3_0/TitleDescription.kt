/*
 * Pairs a title with a description, and either of them may be null.
 */
package ru.cynetro.syrovel.domain.entities.syrovel_3_0

import java.io.Serializable

data class TitleDescription(
    val title: String?,
    val description: String?,
) : Serializable {
}
