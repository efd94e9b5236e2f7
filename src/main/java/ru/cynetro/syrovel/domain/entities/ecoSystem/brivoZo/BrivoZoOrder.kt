/*
 * Serializable entity holding only the URL of a payment form.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo

import java.io.Serializable

import ru.cynetro.syrovel.domain.entities.Entity

data class BrivoZoOrder(val payFormUrl: String) : Entity, Serializable
