/*
 * Describes a product record as a mutable data class of optional fields, each with a default, so
 * an instance built with no arguments can be filled in later; the nested types are data classes
 * too, so equality and copy compare them by value.
 */
package ru.cynetro.syrovel.domain.entities

import java.util.ArrayList

data class FavoriteProduct(
    var id: String? = null,
    var type: String? = null,
    var name: String? = null,
    var code: String? = null,
    var activeTo: Boolean? = null,
    var image: String? = null,
    var to: String? = null,
    var price: Price? = Price(),
    var labels: ArrayList<String> = arrayListOf(),
    var additionalParams: AdditionalParams? = AdditionalParams()
): Entity {
    data class Price(
        var value: String? = null,
        var currency: String? = null,
        var prefixPrice: String? = null
    )

    data class AdditionalParams(
        var section: Section? = Section(),
        var partner: Partner? = Partner()
    )

    data class Section(
        var id: Boolean? = null,
        var code: String? = null,
        var name: String? = null
    )

    data class Partner(
        var name: String? = null,
        var code: String? = null,
        var description: String? = null,
        var image: String? = null,
        var link: String? = null
    )
}
