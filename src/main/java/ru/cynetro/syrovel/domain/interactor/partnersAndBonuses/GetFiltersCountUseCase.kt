/*
 * Requests a PartnerFilterCount from PartnersBonusesRepository for the selected section ids and
 * accrual percentages. Both lists from Params are passed through unchanged, and the repository's
 * Observable is returned as is.
 */
package ru.cynetro.syrovel.domain.interactor.partnersAndBonuses

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.partners.PartnerFilterCount
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.PartnersBonusesRepository

class GetFiltersCountUseCase (
    val partnersBonusesRepository: PartnersBonusesRepository
): UseCase<GetFiltersCountUseCase.Params, PartnerFilterCount>() {
    override fun createObservable(params: Params?): Observable<PartnerFilterCount> {
        // A null Params throws IllegalArgumentException. The check also smart-casts params for the
        // next line.
        require(params != null) { "GetOfferUseCase.Params must not be null" }
        return partnersBonusesRepository.getFilterCount(params.sectionId , params.percentAccrual )
    }
    data class Params(
        val sectionId: List<String>,
        val percentAccrual: List<String>
    )
}
