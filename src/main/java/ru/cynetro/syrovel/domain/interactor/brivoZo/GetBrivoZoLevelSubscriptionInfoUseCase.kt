/*
 * Exposes the level repository's getLevelSubscriptionInfo observable as a use case without input.
 * The Void argument is never read, so callers can pass null and receive the repository's stream
 * unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.brivoZo

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.BrivoZoLevelSubscriptionInfo
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BrivoZoLevelRepository

class GetBrivoZoLevelSubscriptionInfoUseCase(private val brivoZoLevelRepository: BrivoZoLevelRepository) :
    UseCase<Void, BrivoZoLevelSubscriptionInfo>() {
    override fun createObservable(unused: Void?): Observable<BrivoZoLevelSubscriptionInfo> {
        return brivoZoLevelRepository.getLevelSubscriptionInfo()
    }
}
