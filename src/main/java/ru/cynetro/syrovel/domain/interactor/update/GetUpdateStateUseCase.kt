/*
 * Returns UpdateAppRepository's Observable of the app update state unchanged. The Void params
 * argument is ignored.
 */
package ru.cynetro.syrovel.domain.interactor.update

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.UpdateAppState
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.UpdateAppRepository

class GetUpdateStateUseCase(private val updateAppRepository: UpdateAppRepository) :
    UseCase<Void, UpdateAppState>() {

    override fun createObservable(params: Void?): Observable<UpdateAppState> {
        return updateAppRepository.getUpdateState()
    }
}
