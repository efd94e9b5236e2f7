/*
 * Holds one seller's profile with its nested discount properties and list of addresses, all
 * Serializable so the whole object graph can go through Java serialization.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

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

    /**
     * Props is required on SellerDetail even when discount is null, so callers can read props
     * without a null check.
     */
    data class Props(
            val discount: String?
    ) : Serializable

    /**
     * Address must stay Serializable, or serializing a SellerDetail that holds addresses fails at
     * runtime; lat and lon are non-null, so every address has coordinates.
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
