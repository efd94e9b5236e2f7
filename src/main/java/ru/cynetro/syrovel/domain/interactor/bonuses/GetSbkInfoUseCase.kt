/*
 * Returns SbkInfo from the bonuses repository with no input, delegating directly so that
 * repository emissions and errors reach subscribers as they are.
 */
package ru.cynetro.syrovel.domain.interactor.bonuses

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.sbk.SbkInfo
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BonusesRepository

class GetSbkInfoUseCase(private val bonusesRepository: BonusesRepository) : UseCase<Void, SbkInfo>() {
    override fun createObservable(params: Void?): Observable<SbkInfo> = bonusesRepository.getSbkInfo()
}
