/*
 * Reads converters, filtered by optional endpoints, currencies and type, and the reverse converter
 * rules.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ReverseConverterRules
import ru.cynetro.syrovel.domain.entities.SyrovelConverters

interface SyrovelTransferRepository {

    /**
     * Each filter defaults to null and implementations inherit these defaults, so getConverters()
     * can be called bare.
     */
    fun getConverters(
        from: String? = null,
        to: String? = null,
        fromCurrency: String? = null,
        toCurrency: String? = null,
        type:String? = null
    ): Observable<SyrovelConverters>

    fun getReverseRules(
    ): Observable<ReverseConverterRules>

}
