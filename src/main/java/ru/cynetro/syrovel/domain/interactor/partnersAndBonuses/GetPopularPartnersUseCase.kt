/*
 * Use case that returns the popular partners list straight from PartnersBonusesRepository. It
 * sends no request arguments, and its Observable is the repository's own.
 */
package ru.cynetro.syrovel.domain.interactor.partnersAndBonuses

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.PopularPartner
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.PartnersBonusesRepository

class GetPopularPartnersUseCase(
    private val partnersBonusesRepository: PartnersBonusesRepository
) : UseCase<GetPopularPartnersUseCase.Params, List<PopularPartner>>() {

    override fun createObservable(params: Params?): Observable<List<PopularPartner>> {
        return partnersBonusesRepository.getPopularPartners()
    }

    class Params
}
