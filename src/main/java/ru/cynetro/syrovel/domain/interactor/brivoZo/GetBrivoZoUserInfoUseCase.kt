package ru.cynetro.syrovel.domain.interactor.brivoZo

import reactive.Observable2
import ru.cynetro.syrovel.domain.entities.BrivoZoUserInfo
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BrivoZoRepository

/**
 * Takes no parameters and returns the repository's user-info stream as is.
 */
class GetBrivoZoUserInfoUseCase(
    private val brivoZoRepository: BrivoZoRepository
) : UseCase<Void, BrivoZoUserInfo>() {

    override fun createObservable(params: Void?): Observable2<BrivoZoUserInfo> {
        return brivoZoRepository.getUserInfo()
    }
}
