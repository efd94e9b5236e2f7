/*
 * Offer within a white-label detail; only isSuccess is mutable, and it defaults to false until
 * flagged.
 */
package ru.cynetro.syrovel.domain.entities.whiteLabel

data class WhiteLabelOffer(
    val id: String,
    val name: String,
    val available: Boolean,
    val use: String,
    val received: Int,
    val type: String,
    val features: List<Features>,
    var isSuccess: Boolean = false
)
