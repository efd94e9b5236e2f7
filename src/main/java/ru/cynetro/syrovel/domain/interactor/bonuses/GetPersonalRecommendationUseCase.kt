/*
 * Fetches personal recommendations as a list of Discount from the repository; it takes no input
 * and is declared with the nullable type argument Void?.
 */
package ru.cynetro.syrovel.domain.interactor.bonuses

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Discount
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BonusesRepository

class GetPersonalRecommendationUseCase(private val repository: BonusesRepository) : UseCase<Void?, List<Discount>>() {

    override fun createObservable(params: Void?): Observable<List<Discount>> = repository.getPersonalRecommendations()
}
