/*
 * Loads details for a single partner section by forwarding the section id, limit, offset,
 * isConsume and isProduce flags and an optional search query to the repository. It returns the
 * repository's observable.
 */
package ru.cynetro.syrovel.domain.interactor.partnersAndBonuses

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.PartnersSectionDetails
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.PartnersBonusesRepository

class GetPartnersSectionDetailsUseCase(
    private val partnersBonusesRepository: PartnersBonusesRepository
) : UseCase<GetPartnersSectionDetailsUseCase.Params, PartnersSectionDetails?>() {

    class Params(
        val sectionId: String,
        val offset: Int,
        val isConsume: Int,
        val isProduce: Int,
        val searchQuery: String? = null,
        internal val limit: Int =
            GET_PARTNERS_SECTION_DETAILS_LIMIT
    )

    override fun createObservable(params: Params?): Observable<PartnersSectionDetails?> {
        requireNotNull(params) { "GetPartnersSectionDetailsUseCase.Params " }
        /**
         * The repository takes limit before offset, which is the reverse of their order in Params,
         * so keep this argument order when editing the call.
         */
        return partnersBonusesRepository.getPartnersSectionDetails(
            params.sectionId,
            params.limit,
            params.offset,
            params.isConsume,
            params.isProduce,
            params.searchQuery
        ) as Observable<PartnersSectionDetails?>
    }

    companion object {
        /**
         * This is the default page size: a Params built at offset 8 without a limit asks the
         * repository for 4 entries.
         */
        const val GET_PARTNERS_SECTION_DETAILS_LIMIT = 4
    }
}
