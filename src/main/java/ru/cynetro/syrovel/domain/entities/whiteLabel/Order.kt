/*
 * Serializable value with an id, name, field, direction and checked flag.
 */
package ru.cynetro.syrovel.domain.entities.whiteLabel

import java.io.Serializable

data class Order (
    val id: String,
    val name: String,
    val field: String,
    val direction: String,
    val checked: Boolean
): Serializable
