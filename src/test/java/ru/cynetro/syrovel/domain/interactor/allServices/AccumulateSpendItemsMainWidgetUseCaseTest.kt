/*
 * Checks which service slider items AccumulateSpendItemsMainWidgetUseCase keeps for a given set of
 * feature toggles. Each test builds the use case over a fake toggle repository, runs it on the
 * same four items and compares the types of the first list it emits. The fake reports only the
 * features its map names, so a test can leave an item's feature out.
 */
package ru.cynetro.syrovel.domain.interactor.allServices

import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.syrovel.domain.entities.ServiceSliderItem
import ru.cynetro.syrovel.domain.entities.ServiceType
import ru.cynetro.syrovel.domain.entities.featureToggles.Feature
import ru.cynetro.syrovel.domain.entities.featureToggles.Toggle
import ru.cynetro.syrovel.domain.repository.FeatureToggleRepository

/**
 * The plain android.app.Application replaces the manifest's application class, so none of the
 * app's own startup runs for these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccumulateSpendItemsMainWidgetUseCaseTest {

    /**
     * Answers from a fixed map. getValue throws for a feature the map lacks, but getTogglesState
     * first drops such features, so its result has no entry for them.
     */
    private class Toggles(private val available: Map<Feature, Boolean>) : FeatureToggleRepository {
        private fun toggle(feature: Feature) = Toggle(feature, available.getValue(feature), null, null)
        override fun getToggleState(feature: Feature): Single<Toggle> = Single.just(toggle(feature))
        override fun getTogglesState(features: List<Feature>): Single<Map<Feature, Toggle>> =
            Single.just(features.filter { it in available }.associateWith { toggle(it) })
        override fun updateToggles(): Single<Unit> = Single.just(Unit)
        override fun getTogglesVersion(): Single<Long> = Single.just(0L)
    }

    private val items = listOf(ServiceType.PARTNERS, ServiceType.COUPONS, ServiceType.TRAVEL, ServiceType.IMPRESSIONS)
        .map { ServiceSliderItem(it, 0, 0) }

    /**
     * Takes only the first emitted list, blocking until it arrives, and keeps just the types, so
     * assertions compare order and membership.
     */
    private fun run(available: Map<Feature, Boolean>) = AccumulateSpendItemsMainWidgetUseCase(Toggles(available))
        .createObservable(AccumulateSpendItemsMainWidgetUseCase.Params(items))
        .blockingFirst()
        .map { it.type }

    @Test
    fun itemsWhoseToggleIsOffAreDroppedAndUntoggledOnesKept() {
        // Partners has no entry in the map, so it is absent from getTogglesState's result and is
        // expected to stay; coupons and impressions are expected to go.
        val shown = run(
            mapOf(
                Feature.AccumulateSpendSection to true,
                Feature.CouponsServicesItem to false,
                Feature.EventsServicesItem to false,
                Feature.TravelServicesItem to true
            )
        )
        assertEquals(listOf(ServiceType.PARTNERS, ServiceType.TRAVEL), shown)
        // The shared input list still holds its four items after the run.
        assertEquals(4, items.size)
    }

    @Test
    fun sectionOffShowsNothing() {
        // Partners is switched on, yet the section being off is expected to empty the whole list.
        assertEquals(emptyList<ServiceType>(), run(mapOf(Feature.AccumulateSpendSection to false, Feature.PartnersServicesItem to true)))
    }
}
