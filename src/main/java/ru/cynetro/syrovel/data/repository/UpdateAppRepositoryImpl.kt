/*
 * Converts the API's update-state response into an UpdateAppState that holds an update type and a
 * URL.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.UpdateAppState
import ru.cynetro.syrovel.domain.entities.UpdateAppType
import ru.cynetro.syrovel.domain.repository.UpdateAppRepository

class UpdateAppRepositoryImpl(private val apiService: SyrovelApiService) : UpdateAppRepository {
  override fun getUpdateState(): Observable<UpdateAppState> {
    // The type string must exactly match an UpdateAppType constant name, case included. Otherwise
    // valueOf throws IllegalArgumentException, which arrives as onError.
    return apiService.getUpdateState().map { response -> UpdateAppState(
        UpdateAppType.valueOf(response.data.type),
        response.data.url
      ) }
  }
}
