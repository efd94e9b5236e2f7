/*
 * Converts this address, which holds text coordinates, into two other address models, parsing lat
 * and lon to doubles, defaulting null text to empty and null flags to false.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import ru.cynetro.syrovel.domain.entities.Product

data class Address(
    val id: Long?,
    val address: String?,

    val lat: String?,
    val lon: String?,
    val acceptsSpsBonus: Boolean?
) {
    /**
     * Null, blank or unparsable input gives 0.0; "abc" prints a stack trace, then returns 0.0.
     */
    private fun String?.toDoubleSafety(): Double {
        return if (this.isNullOrBlank()) {
            0.0
        } else {
            try {
                this.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
                0.0
            }
        }
    }

    val productAddress get() = Product.Address(
        id.toString(),
        address ?: "",
        lat.toDoubleSafety(),
        lon.toDoubleSafety(),
        acceptsSpsBonus ?: false
    )

    val sellerDetailAddress get() = SellerDetail.Address(
        id.toString(), "", "", "", "", null,
        acceptsSpsBonus ?: false, lat.toDoubleSafety(), lon.toDoubleSafety(), address ?: "", ""
    )
}
