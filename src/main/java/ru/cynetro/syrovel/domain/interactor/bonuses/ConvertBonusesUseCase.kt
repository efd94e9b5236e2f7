/*
 * Converts bonuses by one conversion rule and passes on the Messages that the repository emits.
 */
package ru.cynetro.syrovel.domain.interactor.bonuses

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ConvertationRule
import ru.cynetro.syrovel.domain.entities.Messages
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BonusesRepository

class ConvertBonusesUseCase(private val bonusesRepository: BonusesRepository) : UseCase<ConvertBonusesUseCase.Params, Messages>() {

    /**
     * The Elvis throw raises IllegalStateException for null Params, unlike the
     * IllegalArgumentException used by the Add and Pay use cases.
     */
    override fun createObservable(params: Params?): Observable<Messages> =
            bonusesRepository.convertBonuses(params?.rule ?: throw IllegalStateException("ConvertBonusesUseCase.Params must not be null"))

    data class Params(val rule: ConvertationRule)
}
