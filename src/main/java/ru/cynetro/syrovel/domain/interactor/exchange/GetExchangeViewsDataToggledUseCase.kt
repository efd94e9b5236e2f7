/*
 * Hides exchange screen views according to two remote feature toggles. The caller's
 * ExchangeViewsData is combined with the states of Feature.ConverterRubTransferItem and
 * Feature.ReverceConverterTransferItem. Each view state is forced to HIDDEN when its toggle is not
 * available, and the result is emitted once as an Observable.
 */
package ru.cynetro.syrovel.domain.interactor.exchange

import io.reactivex.Observable
import io.reactivex.Single
import ru.cynetro.syrovel.domain.entities.ExchangeViewState
import ru.cynetro.syrovel.domain.entities.ExchangeViewsData
import ru.cynetro.syrovel.domain.entities.ReverseViewState
import ru.cynetro.syrovel.domain.entities.featureToggles.Feature
import ru.cynetro.syrovel.domain.interactor.ToggledUseCase
import ru.cynetro.syrovel.domain.repository.FeatureToggleRepository

class GetExchangeViewsDataToggledUseCase(
    togglesRepository: FeatureToggleRepository
) : ToggledUseCase<GetExchangeViewsDataToggledUseCase.Params, ExchangeViewsData>(togglesRepository) {

    override fun createObservable(params: Params?): Observable<ExchangeViewsData> {
        checkNotNull(params) { "GetExchangeViewsDataToggledUseCase params can't be null" }
        val rubTransferRemote = togglesRepository.getToggleState(Feature.ConverterRubTransferItem)
        val reverseRemote = togglesRepository.getToggleState(Feature.ReverceConverterTransferItem)

        // Zip waits for both toggle Singles, and if either fails, the error goes downstream and no
        // data is emitted. For example, if rub is available and reverse is not, exchangeViewState
        // is kept and reverseViewState becomes HIDDEN.
        return Single.zip(
            Single.just(params.viewsData),
            rubTransferRemote,
            reverseRemote
        ) { data, rubToggle, reverseToggle ->
            data.copy(
                exchangeViewState = if (rubToggle.isAvailable) data.exchangeViewState else ExchangeViewState.HIDDEN,
                reverseViewState = if (reverseToggle.isAvailable) data.reverseViewState else ReverseViewState.HIDDEN
            )
        }
            .toObservable()
    }

    class Params(val viewsData: ExchangeViewsData)
}
