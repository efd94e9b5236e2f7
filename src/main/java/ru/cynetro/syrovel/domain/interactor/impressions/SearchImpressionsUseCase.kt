/*
 * Runs an impressions search by handing the query string unchanged to the repository and returning
 * its result stream.
 */
package ru.cynetro.syrovel.domain.interactor.impressions

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.impressions.SearchImpressionsResult
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ImpressionsRepository

class SearchImpressionsUseCase(private val impressionsRepository: ImpressionsRepository) : UseCase<String, SearchImpressionsResult>() {
    override fun createObservable(data: String?): Observable<SearchImpressionsResult> {
        // The query must be non-null; an empty string is still passed through, and any filtering
        // or validation of it is left to the repository.
        return impressionsRepository.searchImpressions(data ?: throw IllegalStateException("Search query should NOT be null under any circumstances"))
    }
}
