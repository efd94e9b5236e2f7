/*
 * Relays the repository's user-info stream as a parameterless use case; the Void argument is never
 * read and emissions pass through unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo

import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoUserInfo
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.BrivoZoESRepository

class GetBrivoZoUserInfoESUseCase(private val repository: BrivoZoESRepository) :
    UseCase<Void, BrivoZoUserInfo>() {

    override fun createObservable(v: Void?) = repository.getUserInfo()
}
