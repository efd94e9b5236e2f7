/*
 * Exposes the charity fund list as a use case: it takes no input and returns the repository's
 * Observable of CharityInfo unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.charity

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.CharityInfo
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.CharityRepository

class GetCharityFundListUseCase(private val charityRepository: CharityRepository): UseCase<Void, CharityInfo>() {
    override fun createObservable(v: Void?): Observable<CharityInfo> {
        return charityRepository.getCharityFundList()
    }
}
