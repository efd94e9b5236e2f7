/*
 * Returns the repository stream with the data for the "how it works" screen, adding no logic.
 */
package ru.cynetro.syrovel.domain.interactor.syrovel_3_0

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.HowItWorksScreenData
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository

class HowItWorksUseCase(private val repository: Syrovel30Repository)
    : UseCase<Unit, HowItWorksScreenData>() {

    /**
     * The Unit parameter is unused, so null is accepted.
     */
    override fun createObservable(params: Unit?): Observable<HowItWorksScreenData> = repository.requestHowItWorksData()
}
