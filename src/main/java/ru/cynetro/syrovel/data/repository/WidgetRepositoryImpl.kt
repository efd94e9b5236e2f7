/*
 * Fetches the block layout for the "for you" screen and paged widget contents from the remote API
 * as RxJava streams, turning responses into domain structures. The block request is labelled with
 * a city name. If preferences hold one, that name is used; otherwise the city is taken from a
 * city-list request that runs alongside it.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.assembler.WidgetListAssembler
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.response.asBlockStruct
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.mainBlocks.Block
import ru.cynetro.syrovel.domain.entities.mainBlocks.BlockInfo
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainBlockStruct
import ru.cynetro.syrovel.domain.repository.SmartBannerRepository
import ru.cynetro.syrovel.domain.repository.WidgetRepository

internal class WidgetRepositoryImpl(
    private val apiService: SyrovelApiService,
    private val smartBannerRepository: SmartBannerRepository,
    private val preferences: Preferences
) : WidgetRepository {

    override fun getForYouBlocks(device: String): Observable<MainBlockStruct> {
        val cityName = preferences.cityName
        // An empty stored city starts both requests together. Zip emits only after both answer,
        // and an error in either fails the result. The label is the first city whose current flag
        // is true, or null if none is.
        return if (cityName.isEmpty()) {
            Observable.zip(
                apiService.getCities().map { it.data },
                apiService.getForYouBlocks(device).map { it.data },
                { cities, blocks ->
                    blocks.asBlockStruct(cities.values.firstOrNull { it.current == true }?.name)
                }
            )
        } else {
            apiService.getForYouBlocks(device).map { it.data.asBlockStruct(cityName) }
        }
    }

    /**
     * A new assembler is built for each response.
     */
    override fun getWidget(platform: String, widgetId: WidgetId, filters: List<Int>, offset: Int, limit: Int): Observable<Pair<List<Block>, BlockInfo>> =
        apiService.getWidget(platform, widgetId.id, filters, offset, limit)
            .map { response -> WidgetListAssembler().assembly(response.data) }
}
