/*
 * Checks whether bonuses can be transferred to a client for the given rule, delegating entirely to
 * the bonuses repository. It reuses the parameter class of the bonus conversion use case.
 */
package ru.cynetro.syrovel.domain.interactor.syrovelTransfer

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.CheckTransferToClientResult
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.interactor.bonuses.ConvertBonusesUseCase
import ru.cynetro.syrovel.domain.repository.BonusesRepository

class CheckTransferToClientUseCase(private val repository: BonusesRepository) : UseCase<ConvertBonusesUseCase.Params, CheckTransferToClientResult>() {

    /**
     * A missing Params and a Params whose rule is null both throw IllegalArgumentException before
     * the repository is called.
     */
    override fun createObservable(params: ConvertBonusesUseCase.Params?): Observable<CheckTransferToClientResult> =
        repository.checkTransferToClient(requireNotNull(params?.rule))


}
