/*
 * Maps optional sort field and direction choices to the string codes a query can use, and each
 * getter falls back to a default when its choice is null.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

/**
 * Both fields default to null, so LanbeZaPartnersSort() sorts by "startSale" in "desc" order.
 */
data class LanbeZaPartnersSort(
    val fieldSortType: FieldsSort?=null,
    val directionSortType: DirectionSort?=null)
    : Serializable{

    enum class FieldsSort(val type: String){
        POPULAR(type="popular"),
        PRICE(type="price"),
        START_SALE(type="startSale"),
        END_SALE(type="endSale"),
        AMOUNT_DISCOUNT_MAX(type="amountDiscountMax")
    }

    enum class DirectionSort(val type: String){
        DESC(type="desc"),
        ASC(type="asc")
    }

    /**
     * A null choice matches no constant, so the lookup yields nothing and "desc" is returned.
     */
    fun getDirectionSortString():String{
        return DirectionSort.values().find {
            it == directionSortType
        }?.type ?: DirectionSort.DESC.type
    }

    /**
     * Returns a one-element list: PRICE gives ["price"], and null gives ["startSale"].
     */
    fun getFieldSortString():List<String>{
        return listOf(FieldsSort.values().find {
                it == fieldSortType
        }?.type?:FieldsSort.START_SALE.type)
    }

}
