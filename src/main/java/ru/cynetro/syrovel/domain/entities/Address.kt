/*
 * Stores an address with text coordinates and maps it into Product.Address and
 * SellerDetail.Address, parsing the coordinates and filling defaults for missing values.
 */
package ru.cynetro.syrovel.domain.entities

data class Address(val id: Long?, val address: String?, val lat: String?, val lon: String?, val acceptsSpsBonus: Boolean? = null) {

    /**
     * Returns 0.0 for null, blank or unparseable text; a parse failure is printed, not thrown.
     */
    private fun toDoubleSafety(value: String?): Double {
        var result = 0.0
        if (value.isNullOrBlank().not()) {
            try {
                result = value!!.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    val productAddress: Product.Address get() {
        // Calling toString() on a null id yields the text "null".
        return Product.Address(id.toString(), address ?: "", toDoubleSafety(lat), toDoubleSafety(lon), acceptsSpsBonus
                ?: false)
    }

    val sellerDetailAddress: SellerDetail.Address get() {
        return SellerDetail.Address(id.toString(), "", "", "", "", null, acceptsSpsBonus
                ?: false, toDoubleSafety(lat), toDoubleSafety(lon), address ?: "", "")
    }
}
