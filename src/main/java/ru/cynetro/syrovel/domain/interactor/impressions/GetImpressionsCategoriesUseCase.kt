/*
 * Emits the list of event categories exactly as the repository returns it. It needs no input.
 */
package ru.cynetro.syrovel.domain.interactor.impressions

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.impressions.EventCategory
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ImpressionsRepository

class GetImpressionsCategoriesUseCase(
    private val impressionsRepository: ImpressionsRepository
) : UseCase<Unit, List<EventCategory>>() {

    override fun createObservable(params: Unit?): Observable<List<EventCategory>> {
        return impressionsRepository.getCategories()
    }

}
