/*
 * Wraps the widget repository's call for the personalised blocks in the UseCase contract:
 * createObservable checks that Params is present, then passes its device string to getForYouBlocks
 * and returns that Observable unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.widget

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.mainBlocks.MainBlockStruct
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.WidgetRepository

/**
 * Получение блоков «Для вас»
 */
class GetBlocksForYouUseCase(
    private val widgetRepository: WidgetRepository
) : UseCase<GetBlocksForYouUseCase.Params, MainBlockStruct>() {

    data class Params(
        val device: String = "Android"
    )

    override fun createObservable(params: Params?): Observable<MainBlockStruct> {
        /**
         * A null Params throws here, synchronously, before the repository is called at all.
         */
        if (params == null) throw IllegalStateException("GetWidgetUseCase.Params must not be null")
        return widgetRepository.getForYouBlocks(params.device)
    }
}
