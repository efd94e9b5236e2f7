/*
 * Plain data holder of five strings, unlike its neighbours not Serializable.
 */
package ru.cynetro.syrovel.domain.entities.whiteLabel

data class Seller(
    val name: String,
    val image: String,
    val description: String,
    val subtitle: String,
    val site: String
)
