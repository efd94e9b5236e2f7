/*
 * Requests one page of a partners section. Params holds the section id, paging values, two Int
 * flags and an optional search text. createObservable forwards each of these by name to
 * PartnersESRepository.getPartnersSectionDetails and returns its Observable.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnersSectionDetails
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.PartnersESRepository

class GetPartnersSectionDetailsESUseCase(
    private val partnersBonusesRepository: PartnersESRepository
): UseCase<GetPartnersSectionDetailsESUseCase.Params, PartnersSectionDetails>() {

    override fun createObservable(params: Params?): Observable<PartnersSectionDetails> {
        // Null Params throws IllegalArgumentException carrying this message.
        requireNotNull(params) { "GetPartnersSectionDetailsESUseCase.Params " }
        return partnersBonusesRepository.getPartnersSectionDetails(
            sectionId = params.sectionId,
            limit = params.limit,
            offset = params.offset,
            isConsume = params.isConsume,
            isProduce = params.isProduce,
            searchQuery = params.searchQuery
        )
    }

    /**
     * Omitted arguments give limit 4 and a null searchQuery, so Params("s", 0, 1, 0) reaches the
     * repository with offset 0 and limit 4. isConsume and isProduce are forwarded exactly as
     * given.
     */
    class Params(
        val sectionId: String,
        val offset: Int,
        val isConsume: Int,
        val isProduce: Int,
        val searchQuery: String? = null,
        internal val limit: Int = GET_PARTNERS_SECTION_DETAILS_LIMIT
    )

    companion object {
        const val GET_PARTNERS_SECTION_DETAILS_LIMIT = 4
    }
}
