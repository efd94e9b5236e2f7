package ru.cynetro.syrovel.domain.interactor.allServices

import ie.r_2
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

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccumulateSpendItemsMainWidgetUseCaseTest {

    private class Toggles(private val available: Map<Feature, Boolean>) : FeatureToggleRepository {
        private fun toggle(feature: Feature) = Toggle(feature, available.getValue(feature), null, null)
        override fun getToggleState(feature: Feature): r_2<Toggle> = r_2.g(toggle(feature))
        override fun getTogglesState(features: List<Feature>): r_2<Map<Feature, Toggle>> =
            r_2.g(features.filter { it in available }.associateWith { toggle(it) })
        override fun updateToggles(): r_2<Unit> = r_2.g(Unit)
        override fun getTogglesVersion(): r_2<Long> = r_2.g(0L)
    }

    private val items = listOf(ServiceType.PARTNERS, ServiceType.COUPONS, ServiceType.TRAVEL, ServiceType.IMPRESSIONS)
        .map { ServiceSliderItem(it, 0, 0) }

    private fun run(available: Map<Feature, Boolean>) = AccumulateSpendItemsMainWidgetUseCase(Toggles(available))
        .createObservable(AccumulateSpendItemsMainWidgetUseCase.Params(items))
        .blockingFirst()
        .map { it.type }

    @Test
    fun itemsWhoseToggleIsOffAreDroppedAndUntoggledOnesKept() {
        val shown = run(
            mapOf(
                Feature.AccumulateSpendSection to true,
                Feature.CouponsServicesItem to false,
                Feature.EventsServicesItem to false,
                Feature.TravelServicesItem to true
            )
        )
        assertEquals(listOf(ServiceType.PARTNERS, ServiceType.TRAVEL), shown)
        assertEquals(4, items.size)
    }

    @Test
    fun sectionOffShowsNothing() {
        assertEquals(emptyList<ServiceType>(), run(mapOf(Feature.AccumulateSpendSection to false, Feature.PartnersServicesItem to true)))
    }
}
