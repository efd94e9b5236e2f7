/*
 * Turns one optional sort choice into field and direction strings for a query. PRICE_ASC and
 * PRICE_DESC share the field string, so only the direction methods tell them apart. Every other
 * case, including null, gives ascending order.
 */
package ru.cynetro.syrovel.domain.entities.giftCertificates

import java.io.Serializable

data class GiftCertificatesSort(
    val fieldSortType: FieldsSort? = null
) : Serializable {

    enum class FieldsSort(val type: String) {
        PRICE_ASC("price"),
        /**
         * Uses the same field as PRICE_ASC, and the descending order comes from the direction
         * methods.
         */
        PRICE_DESC("price"),
        END_SALE("activeTo")
    }

    enum class DirectionSort(val type: String) {
        DESC("desc"),
        ASC("asc")
    }

    fun getDirectionSort(): DirectionSort {
        return when (fieldSortType) {
            FieldsSort.PRICE_ASC -> DirectionSort.ASC
            FieldsSort.PRICE_DESC -> DirectionSort.DESC
            else -> DirectionSort.ASC
        }
    }

    /**
     * Returns a one-item list: PRICE_DESC gives ["desc"], and END_SALE or null gives ["asc"].
     */
    fun getDirectionSortString(): List<String> {
        return when (fieldSortType) {
            FieldsSort.PRICE_ASC -> listOf(DirectionSort.ASC.type)
            FieldsSort.PRICE_DESC -> listOf(DirectionSort.DESC.type)
            else -> listOf(DirectionSort.ASC.type)
        }
    }

    // Falls back to the price field when no sort type is set
    fun getFieldSortString(): List<String> {
        // A null fieldSortType matches no constant. For example, END_SALE yields ["activeTo"].
        val sort = FieldsSort.values().firstOrNull { it == fieldSortType }
        return listOf(sort?.type ?: FieldsSort.PRICE_ASC.type)
    }

}
