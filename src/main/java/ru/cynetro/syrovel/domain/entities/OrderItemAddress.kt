/*
 * Describes an address attached to an order item, with its coordinates kept as strings.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class OrderItemAddress(
    val title: String,
    val description: String,
    val buttonTitle: String,
    val lat: String,
    val lng: String
) : Serializable
