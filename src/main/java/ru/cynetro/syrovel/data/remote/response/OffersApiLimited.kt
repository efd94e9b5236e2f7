package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.melvoZo.OffersLimited

import sa.c_2

data class OffersApiLimited(
    @c_2("fromDate")
    val fromDate: String?,
    @c_2("toDate")
    val toDate: String?,
    @c_2("advantagesMP")
    val advantages: List<ApiOfferAdvantages?>
) {
    /**
     * Null dates become empty strings, and null advantages are skipped; the rest keep their
     * order.
     */
    fun asModel(): OffersLimited {
        return OffersLimited(
            fromDate.orEmpty(),
            toDate.orEmpty(),
            advantages.mapNotNull { it?.asModel() }
        )
    }
}
