/*
 * Describes a seller with its contact fields, a Props holder and an optional list of Address
 * points. Every nested type is Serializable, so the whole tree can be serialized together.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import java.io.Serializable

import ru.cynetro.syrovel.domain.entities.Entity

data class SellerDetail(
    val id: Long,
    val name: String,
    val code: String,
    val description: String?,
    val fullDescription: String?,
    val site: String?,
    val email: String?,
    val phone: String?,
    val workingTime: String?,
    val logo: String?,
    val props: Props,
    val addresses: List<Address>?
) : Entity, Serializable {

    data class Props(
        val discount: String?
    ) : Serializable

    /**
     * Each address keeps its own coordinates in lat and lon, which SellerPoint reads to place the
     * point.
     */
    data class Address(
        val id: String,
        val code: String,
        val name: String,
        val description: String?,
        val fullDescription: String?,
        val metro: String?,
        val acceptsSpsBonus: Boolean,
        val lat: Double,
        val lon: Double,
        val address: String,
        val icon: String?
    ) : Serializable
}
