/*
 * Serializable block of a title, an optional image URL, items and button text.
 */
package ru.cynetro.syrovel.domain.entities.syrovel_3_0

import java.io.Serializable

data class PrivilegesSpecial(
    val title: String,
    val imageURL: String?,
    val items: List<PrivilegesSpecialItem>,
    val buttonText: String
): Serializable
