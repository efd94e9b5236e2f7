/*
 * Serializable entry with an id, a title, a description and an optional image URL.
 */
package ru.cynetro.syrovel.domain.entities.syrovel_3_0

import java.io.Serializable

data class PrivilegesSpecialItem(
    val id: Long,
    val title: String,
    val description: String,
    val imageURL: String?
) : Serializable
