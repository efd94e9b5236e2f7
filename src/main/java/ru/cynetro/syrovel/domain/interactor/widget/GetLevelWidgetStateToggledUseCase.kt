/*
 * Builds the privilege-level widget state from two Singles taken from the feature toggle
 * repository: the main widget toggle, and a map holding four block toggles. Single.zip combines
 * them once both have emitted, and an error from either fails the result. The combined value is
 * one LevelWidgetState, turned into an Observable. Params and the main toggle decide whether the
 * widget shows at all, while each block flag comes only from its own toggle.
 */
package ru.cynetro.syrovel.domain.interactor.widget

import io.reactivex.Observable
import io.reactivex.Single

import ru.cynetro.syrovel.domain.entities.LevelWidgetState
import ru.cynetro.syrovel.domain.entities.featureToggles.Feature
import ru.cynetro.syrovel.domain.interactor.ToggledUseCase
import ru.cynetro.syrovel.domain.repository.FeatureToggleRepository

/**
 * Получение состояния блоков виджета уровня привилегии, также проверяются статусы тогглов для показа.
 */
class GetLevelWidgetStateToggledUseCase(
    togglesRepository: FeatureToggleRepository
) : ToggledUseCase<GetLevelWidgetStateToggledUseCase.Params, LevelWidgetState>(togglesRepository) {

    override fun createObservable(params: Params?): Observable<LevelWidgetState> {
        val widgetToggleState = togglesRepository.getToggleState(Feature.PrivilegeLevelMainWidget)
        val togglesState = togglesRepository.getTogglesState(
            listOf(
                Feature.PrivilegeLevelBlock,
                Feature.TransactionsBlock,
                Feature.CategoriesBlock,
                Feature.OrdersBlock
            )
        )
        // The widget shows only when hasLevel is true, isSyrovel30 is false and the main widget
        // toggle is on; null Params fail the first two checks.
        return Single.zip(widgetToggleState, togglesState) { defaultToggle, toggles ->
            val isAvailable =
                (params?.hasLevel ?: false) && !(params?.isSyrovel30 ?: true) && defaultToggle.isAvailable
            // A block missing from the returned map counts as available, so only a present toggle
            // whose isAvailable is false hides it. For example, a map holding just
            // TransactionsBlock with isAvailable false yields true, false, true, true.
            val isLevelBlockAvailable = toggles[Feature.PrivilegeLevelBlock]?.isAvailable ?: true
            val isTransactionsBlockAvailable = toggles[Feature.TransactionsBlock]?.isAvailable ?: true
            val isCategoriesBlockAvailable = toggles[Feature.CategoriesBlock]?.isAvailable ?: true
            val isOrdersBlockAvailable = toggles[Feature.OrdersBlock]?.isAvailable ?: true
            return@zip LevelWidgetState(
                isAvailable,
                isLevelBlockAvailable,
                isTransactionsBlockAvailable,
                isCategoriesBlockAvailable,
                isOrdersBlockAvailable
            )
        }.toObservable()
    }

    /**
     * A plain class rather than a data class, so two instances with equal fields are not equal.
     */
    class Params(val hasLevel: Boolean, val isSyrovel30: Boolean)
}
