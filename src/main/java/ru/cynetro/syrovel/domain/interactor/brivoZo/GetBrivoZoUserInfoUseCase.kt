/*
 * Wraps the repository's user-info stream as a parameterless use case, passing the Observable
 * through as it is.
 */
package ru.cynetro.syrovel.domain.interactor.brivoZo

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.BrivoZoUserInfo
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BrivoZoRepository

class GetBrivoZoUserInfoUseCase(
    private val brivoZoRepository: BrivoZoRepository
) : UseCase<Void, BrivoZoUserInfo>() {

    override fun createObservable(params: Void?): Observable<BrivoZoUserInfo> {
        // The params argument is ignored, so null is accepted.
        return brivoZoRepository.getUserInfo()
    }
}
