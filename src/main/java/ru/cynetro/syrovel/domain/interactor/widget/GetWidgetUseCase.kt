/*
 * Fetches one page of a widget's blocks. createObservable rejects a null Params, then passes
 * platform, widget id, filter ids, limit and offset unchanged to the widget repository, whose
 * Observable pairs the blocks with their block info.
 */
package ru.cynetro.syrovel.domain.interactor.widget

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.mainBlocks.Block
import ru.cynetro.syrovel.domain.entities.mainBlocks.BlockInfo
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.WidgetRepository

/**
 * Получение виджета
 */
class GetWidgetUseCase(
    private val widgetRepository: WidgetRepository
) : UseCase<GetWidgetUseCase.Params, Pair<List<Block>, BlockInfo>>() {

    /**
     * Callers must give widgetId, limit and offset; platform defaults to "mobile" and filters to
     * an empty list.
     */
    data class Params(
        val platform: String = "mobile",
        val widgetId: WidgetId,
        val filters: List<Int> = emptyList(),
        val limit: Int,
        val offset: Int
    )

    override fun createObservable(params: Params?): Observable<Pair<List<Block>, BlockInfo>> {
        if (params == null) throw IllegalStateException("GetWidgetUseCase.Params must not be null")
        return widgetRepository.getWidget(
            params.platform,
            params.widgetId,
            params.filters,
            params.limit,
            params.offset
        )
    }
}
