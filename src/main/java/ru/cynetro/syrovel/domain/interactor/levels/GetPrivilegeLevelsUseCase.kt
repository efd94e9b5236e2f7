/*
 * Fetches the full list of privilege levels from its repository, without filtering or changing it.
 */
package ru.cynetro.syrovel.domain.interactor.levels

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.PrivilegeLevel
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.PrivilegeLevelsRepository

class GetPrivilegeLevelsUseCase(private val privilegeLevelsRepository: PrivilegeLevelsRepository) : UseCase<GetPrivilegeLevelsUseCase.Params, List<PrivilegeLevel>>() {
    /**
     * Has no fields; it only fills the input type slot.
     */
    class Params

    /**
     * The Params argument is ignored, so null is accepted and the repository stream is returned
     * unchanged.
     */
    override fun createObservable(data: Params?): Observable<List<PrivilegeLevel>> {
        return privilegeLevelsRepository.getPrivilegeLevels()
    }
}
