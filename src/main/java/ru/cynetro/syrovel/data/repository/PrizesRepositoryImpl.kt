/*
 * Fetches prizes from the API and converts the response's rewards section into a domain Rewards
 * object, emitted through an RxJava Observable.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.response.toRewards
import ru.cynetro.syrovel.domain.entities.player.prizes.Rewards
import ru.cynetro.syrovel.domain.repository.PrizesRepository

class PrizesRepositoryImpl(private val apiService: SyrovelApiService) : PrizesRepository {

    override fun getPrizeCategories(level: Int): Observable<Rewards> {

        // The request carries no parameters, so the result does not depend on level.
        return apiService.getPrizes().map { response ->
                response.data.rewards.toRewards()
            }
    }
}
