package ru.cynetro.syrovel.domain.interactor.brivoZo

import ie.k_2

import ru.cynetro.syrovel.domain.entities.BrivoZoLevelSubscriptionInfo
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BrivoZoLevelRepository

class GetBrivoZoLevelSubscriptionInfoUseCase(private val brivoZoLevelRepository: BrivoZoLevelRepository) :
    UseCase<Void, BrivoZoLevelSubscriptionInfo>() {
    /**
     * Needs no parameters. The argument is never read, so passing null is expected.
     */
    override fun createObservable(unused: Void?): k_2<BrivoZoLevelSubscriptionInfo> {
        return k_2.adapt(brivoZoLevelRepository.getLevelSubscriptionInfo())
    }
}
