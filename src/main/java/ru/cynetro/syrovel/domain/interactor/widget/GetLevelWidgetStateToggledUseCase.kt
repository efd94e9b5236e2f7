package ru.cynetro.syrovel.domain.interactor.widget

import ie.k_2
import ie.r_2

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

    /**
     * Params may be null; the whole widget then counts as unavailable, while sub-block flags still
     * follow their toggles.
     */
    override fun createObservable(params: Params?): k_2<LevelWidgetState> {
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
        return r_2.p(widgetToggleState, togglesState) { defaultToggle, toggles ->
            val isAvailable =
                (params?.hasLevel ?: false) && !(params?.isSyrovel30 ?: true) && defaultToggle.isAvailable
            // A block absent from the toggle map counts as available, not hidden.
            val isLevelBlockAvailable = toggles[Feature.PrivilegeLevelBlock]?.isAvailable ?: true
            val isTransactionsBlockAvailable = toggles[Feature.TransactionsBlock]?.isAvailable ?: true
            val isCategoriesBlockAvailable = toggles[Feature.CategoriesBlock]?.isAvailable ?: true
            val isOrdersBlockAvailable = toggles[Feature.OrdersBlock]?.isAvailable ?: true
            return@p LevelWidgetState(
                isAvailable,
                isLevelBlockAvailable,
                isTransactionsBlockAvailable,
                isCategoriesBlockAvailable,
                isOrdersBlockAvailable
            )
        }.n()
    }

    /**
     * Both flags are mandatory; there are no defaults here.
     */
    class Params(val hasLevel: Boolean, val isSyrovel30: Boolean)
}
