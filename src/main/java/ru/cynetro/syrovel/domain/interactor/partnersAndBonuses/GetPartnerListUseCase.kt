/*
 * Requests a list of partners filtered by payment and accrual percentages and by section ids. It
 * passes each Params field straight to the repository and returns the repository's observable
 * unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.partnersAndBonuses

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.partners.PartnerList
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.PartnersBonusesRepository

class GetPartnerListUseCase(
    private val partnersBonusesRepository: PartnersBonusesRepository
) : UseCase<GetPartnerListUseCase.Params, List<PartnerList>>() {

    /**
     * No field is checked here, so an empty sectionId list or a negative offset reaches the
     * repository as it is.
     */
    class Params(
        val offset: Int,
        val limit: Int,
        val percentPay: String,
        val percentAccrual: String,
        val sectionId: List<String>
    )

    override fun createObservable(params: Params?): Observable<List<PartnerList>> {
        requireNotNull(params) { "GetPartnersSectionDetailsUseCase.Params " }
        return partnersBonusesRepository.getPartnerList(
            params.offset,
            params.limit,
            params.percentPay,
            params.percentAccrual,
            params.sectionId
        )
    }
}
