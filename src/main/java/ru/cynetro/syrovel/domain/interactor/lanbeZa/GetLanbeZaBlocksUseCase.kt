/*
 * Requests the blocks structure from the repository. Every null Params field is replaced with a
 * default before the call, so the repository always receives non-null values.
 */
package ru.cynetro.syrovel.domain.interactor.lanbeZa

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.LanbeZaPartnersSort
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.LanbeZaBlockStruct
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.LanbeZaRepository

class GetLanbeZaBlocksUseCase(private val lanbeZaRepository: LanbeZaRepository) :
    UseCase<GetLanbeZaBlocksUseCase.Params, LanbeZaBlockStruct>() {

    companion object {
        /**
         * When limit and offset are null, they are sent as 100 and 0.
         */
        const val GET_LANBEZA_DEFAULT_LIMIT = 100
        const val GET_LANBEZA_DEFAULT_OFFSET = 0
    }

    data class Params(
        val tab: String?,
        val filters: List<Int>?,
        val fieldSort: List<String>?,
        val directionSort: List<String>?,
        val limit: Int?,
        val offset: Int?
    )

    override fun createObservable(params: Params?): Observable<LanbeZaBlockStruct> {
        /**
         * Unlike the other use cases, a null Params here throws IllegalStateException through
         * error.
         */
        if (params == null) error("GetLanbeZaBlocksUseCase.Params must not be null")
        return lanbeZaRepository.getLanbeZaBlocks(
            params.tab.orEmpty(),
            params.filters.orEmpty(),
            params.fieldSort ?: listOf(LanbeZaPartnersSort.FieldsSort.START_SALE.type),
            params.directionSort ?: listOf(LanbeZaPartnersSort.DirectionSort.DESC.type),
            params.limit ?: GET_LANBEZA_DEFAULT_LIMIT,
            params.offset ?: GET_LANBEZA_DEFAULT_OFFSET
        )
    }

}
