/*
 * Open serializable base with an optional title defaulting to null; not a data class, so equality
 * is by identity.
 */
package ru.cynetro.syrovel.domain.entities.syrovel_3_0

import java.io.Serializable

open class UpdateInfoDetailItem (
    val title: String? = null
): Serializable {
}
