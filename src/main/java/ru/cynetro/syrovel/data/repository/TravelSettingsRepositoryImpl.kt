/*
 * Reads the travel settings and returns only the value stored under the "version" key.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.repository.TravelSettingsRepository

class TravelSettingsRepositoryImpl(private val apiService: SyrovelApiService) :
  TravelSettingsRepository {
  override fun getApiVersion(): Observable<String> {
    // The first entry keyed "version" wins. If no entry matches, or its value is null, the
    // exception thrown inside map reaches subscribers as onError.
    return apiService.getTravelSettings().map { data ->
      data.data.firstOrNull { e -> e.key == API_VERSION_KEY }?.value
          ?: throw IllegalArgumentException("No api version was found")
    }
  }

  private companion object {
    const val API_VERSION_KEY = "version"
  }
}
