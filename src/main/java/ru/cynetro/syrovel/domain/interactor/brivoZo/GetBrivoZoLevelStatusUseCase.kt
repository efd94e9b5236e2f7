package ru.cynetro.syrovel.domain.interactor.brivoZo

import ie.k_2

import ru.cynetro.syrovel.domain.entities.BrivoZoLevelStatus
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BrivoZoLevelRepository

class GetBrivoZoLevelStatusUseCase(private val brivoZoLevelRepository: BrivoZoLevelRepository) :
    UseCase<Void, BrivoZoLevelStatus>() {
    /**
     * Takes no input. The argument is ignored, so null is the value to pass.
     */
    override fun createObservable(unused: Void?): k_2<BrivoZoLevelStatus> {
        return k_2.adapt(brivoZoLevelRepository.getLevelStatus())
    }
}
