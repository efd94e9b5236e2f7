/*
 * Exposes the Syrovel API's converter and reverse-rule endpoints as domain observables. Each call
 * is passed straight to the injected SyrovelApiService, the response envelope is unwrapped to its
 * data field, and that payload is mapped into a domain entity. No state is kept beyond the service
 * reference.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.response.mapToBonusesConverter
import ru.cynetro.syrovel.data.remote.response.mapToSbermilesConverter
import ru.cynetro.syrovel.domain.entities.ReverseConverterRules
import ru.cynetro.syrovel.domain.entities.SyrovelConverters
import ru.cynetro.syrovel.domain.repository.SyrovelTransferRepository

class SyrovelTransferRepositoryImpl(
    private val apiService: SyrovelApiService
) : SyrovelTransferRepository {

    override fun getConverters(
        from: String?,
        to: String?,
        product: String?,
        merchant: String?,
        category: String?
    ): Observable<SyrovelConverters> {
        // All five filters are forwarded unchanged, nulls included. The same converters payload is
        // mapped twice, once into list and once into listForMiles, so both lists come from a
        // single response.
        return apiService.getConverters(from, to, product, merchant, category)
            .map { response -> response.data }
            .map { converters ->
                SyrovelConverters(
                    list = converters.mapToBonusesConverter(),
                    listForMiles = converters.mapToSbermilesConverter()
                )
            }
    }
    
    /**
     * The rules payload's title, text and documentUrl are carried one to one into
     * ReverseConverterRules.
     */
    override fun getReverseRules(): Observable<ReverseConverterRules> {
        return apiService
            .getReverseRules()
            .map { response -> response.data }
            .map { rules ->
            ReverseConverterRules(
                title = rules.title,
                text = rules.text,
                documentUrl = rules.documentUrl
            )
        }
    }
}
