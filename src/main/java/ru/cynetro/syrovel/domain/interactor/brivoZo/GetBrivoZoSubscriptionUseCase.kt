/*
 * Exposes the repository's subscription stream as a use case that takes no parameters, returning
 * that Observable unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.brivoZo

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.BrivoZoSubscription
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BrivoZoRepository

class GetBrivoZoSubscriptionUseCase(
    private val brivoZoRepository: BrivoZoRepository
) : UseCase<Void, BrivoZoSubscription>() {

    override fun createObservable(params: Void?): Observable<BrivoZoSubscription> {
        // The params argument is ignored, so callers may pass null.
        return brivoZoRepository.getSubscription()
    }
}
