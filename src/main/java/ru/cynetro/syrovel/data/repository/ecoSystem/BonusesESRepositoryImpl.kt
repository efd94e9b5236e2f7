/*
 * Maps remote responses about disconnection reasons, personal recommendations and bonus totals
 * into domain entities. Each is returned as an RxJava Observable that converts the API call's
 * data.
 */
package ru.cynetro.syrovel.data.repository.ecoSystem

import io.reactivex.Observable
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.response.ecoSystem.GetPersonalRecommendsESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.toEntity
import ru.cynetro.syrovel.domain.entities.ecoSystem.Discount
import ru.cynetro.syrovel.domain.entities.ecoSystem.Reason
import ru.cynetro.syrovel.domain.entities.ecoSystem.TotalBonuses
import ru.cynetro.syrovel.domain.repository.ecoSystem.BonusesESRepository

internal class BonusesESRepositoryImpl(
    private val apiService: SyrovelApiService,
    private val preferences: Preferences
) : BonusesESRepository {

    /**
     * Converts each recommend in order, passing the same URL to every one.
     */
    private fun GetPersonalRecommendsESResponse.toEntity(url: String): List<Discount> =
        recommends.map { it.toEntity(url) }

    override fun getDisconnectionReasons(): Observable<List<Reason>> {
        // Fields are passed to Reason by position, so their order must match its constructor.
        return apiService.getDisconnectionReasonsES().map { list ->
            list.data.map { block ->
                Reason(block.id, block.text, block.active, block.sort, block.is_additional)
            }
        }
    }

    override fun getPersonalRecommendations(): Observable<List<Discount>> {
        return apiService.getPersonalRecommendsES().map {
            // The media URL is read from preferences when each response arrives, not when the
            // method is called.
            it.data.toEntity(preferences.mediaUrl)
        }
    }

    override fun getTotalBonuses(): Observable<TotalBonuses> {
        // Only the received and spent totals are kept.
        return apiService.getTotalBonusesES().map { it.data }.map { totalBonusesResponse ->
            TotalBonuses(totalBonusesResponse.allBonusesReceived, totalBonusesResponse.allBonusesSpent)
        }
    }
}
