/*
 * Fetches the gift variant sections for the id passed as the use case parameter.
 */
package ru.cynetro.syrovel.domain.interactor.impressions

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.impressions.gifts.GiftVariantSections
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ImpressionsRepository

class GetGiftVariantsUseCase(private val impressionsRepository: ImpressionsRepository) :
    UseCase<String, List<GiftVariantSections>>() {

    override fun createObservable(params: String?): Observable<List<GiftVariantSections>> {
        // A null id throws IllegalStateException before the repository is called.
        checkNotNull(params)
        return impressionsRepository.getGiftVariants(params)
    }

}
