/*
 * Loads the gift variants for an event and exposes them, along with load state and errors, through
 * variantsState.
 */
package impressions

import app.analytics3.AnalyticsViewModel as BaseViewModel
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.detailed_events.EventCommonInfo
import ru.cynetro.syrovel.domain.entities.impressions.gifts.GiftVariantSections
import ru.cynetro.syrovel.domain.interactor.impressions.GetGiftVariantsUseCase

class GiftVariantsViewModel(
    private val getGiftVariantsUseCase: GetGiftVariantsUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    val variantsState = StateHolder<List<GiftVariantSections>>()

    fun loadVariants(eventCommonInfo: EventCommonInfo) {
        // Only the event id goes to the use case, and the result reaches the screen solely through
        // variantsState, which the fragment observes.
        getGiftVariantsUseCase.params(eventCommonInfo.id).subscribe(observeResult(variantsState)).addDisposableRef()
    }

}
