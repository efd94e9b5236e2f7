/*
 * Loads one white-label detail record by id from WhiteLabelConfigRepository and returns the
 * repository's Observable.
 */
package ru.cynetro.syrovel.domain.interactor.whiteLabel

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelDetail
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.WhiteLabelConfigRepository

class GetWhiteLabelDetailsUseCase(
    private val whiteLabelConfigRepository: WhiteLabelConfigRepository
) : UseCase<GetWhiteLabelDetailsUseCase.Params, WhiteLabelDetail>() {

    override fun createObservable(params: Params?): Observable<WhiteLabelDetail> {
        // Null params throws IllegalStateException before the repository is reached. The id is
        // forwarded without checks.
        return whiteLabelConfigRepository.getWhiteLabelDetail(
            params?.id ?: error("EnterWhiteLabelActivatingCodeUseCase.Params must not be null")
        )
    }

    /**
     * id is non-null, so only a missing Params object can fail.
     */
    class Params(
        val id: String
    )
}
