/*
 * Serializable order entity carrying only the URL of a payment form.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class BrivoZoOrder(
    val payFormUrl: String
) : Entity, Serializable
