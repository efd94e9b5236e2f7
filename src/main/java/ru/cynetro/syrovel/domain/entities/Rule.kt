/*
 * Holds a rule's percent, personal flag and optional texts; only the flag is non-null.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class Rule(
    val percent: String?,
    val isPersonal: Boolean,
    val description: String?,
    val popupDescription: String?,
    val info: String?
) : Serializable
