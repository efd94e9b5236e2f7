/*
 * Relays the repository's subscription stream as a parameterless use case; the Void argument is
 * never read and each emitted value passes through unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo

import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoSubscription
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.BrivoZoESRepository

class GetBrivoZoSubscriptionESUseCase(private val repository: BrivoZoESRepository) :
    UseCase<Void, BrivoZoSubscription>() {

    override fun createObservable(v: Void?) = repository.getSubscription()
}
