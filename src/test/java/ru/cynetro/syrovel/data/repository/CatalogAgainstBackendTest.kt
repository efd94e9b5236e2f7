/*
 * Calls the coupons, product and partners entry points through their repositories and the service
 * from SyrovelApiServiceFactory, against a Backend started for each test. It checks how the seeded
 * catalogue is mapped into domain objects. Unlike the bonuses test, setup stores only the endpoint
 * and no token.
 */
package ru.cynetro.syrovel.data.repository

import app.prefs.PreferenceStore
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.cynetro.syrovel.data.errorManager.ErrorManagerImpl
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.api.SyrovelApiServiceFactory
import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.coupons.getProducts
import ru.cynetro.syrovel.domain.entities.partners.AllSection
import ru.cynetro.syrovel.domain.entities.partners.PartnersSectionItems
import ru.cynetro.syrovel.domain.helpers.LoggerWrapper
import ru.cynetro.syrovel.domain.interactor.coupons.GetCouponsUseCase
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerListUseCase
import ru.cynetro.syrovel.presentation.seedDate

/** The coupons and partners screens' first calls, over the repositories and the real API service, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CatalogAgainstBackendTest {

    private lateinit var server: backend.Backend
    private lateinit var api: SyrovelApiService

    @Before
    fun setUp() {
        server = backend.Backend.start()
        val prefs = PreferenceStore(RuntimeEnvironment.getApplication())
        prefs.endpoint = server.baseUrl
        api = SyrovelApiServiceFactory.newInstance(
            prefs, TestDevice, RecordingSessions(mutableListOf()), Interceptor { it.proceed(it.request()) }, ErrorManagerImpl(), LoggerWrapper(), false
        )
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun couponsFilteredByCategoryAndCurrency() {
        // The result destructures into the coupon blocks and a listing info part.
        val (blocks, info) = GetCouponsUseCase(CouponsRepositoryImpl(api)).createObservable(
            GetCouponsUseCase.Params(widgetId = WidgetId.SALES, filters = listOf(2), currencyToggle = listOf("BON"))
        ).blockingFirst()

        assertEquals(listOf("Популярные купоны", "За бонусы"), blocks.map { it.title })
        // getProducts takes the product list out of a block; only the first block is checked.
        val products: List<Product> = blocks.first().getProducts()
        assertEquals(listOf("Два билета в кино"), products.map { it.title })
        // The offer carries its product's title as productName.
        assertEquals("Два билета в кино", products.single().offers!!.single().productName)
        assertEquals("spsBonuses", products.single().payments!!.BON!!.psId)
        assertEquals(1L, info.totalCount)
        // The toggle comes back with BON checked and RUB not, matching the currency filter sent.
        assertEquals(listOf("BON" to true, "RUB" to false), info.currencyToggle.map { it.id to it.checked })
    }

    @Test
    fun couponProductDetails() {
        // Read straight from ProductRepositoryImpl without a use case; the two ids must match the
        // seeded coupon.
        val product = ProductRepositoryImpl(api).getProduct(2L, 302L).blockingFirst()

        assertEquals("Два билета в кино", product.title)
        assertEquals("Один купон на покупку", product.terms)
        // Price and old price are compared as Ints, so any fractional part is not checked.
        assertEquals(listOf("Билеты на двоих" to 900), product.offers!!.map { it.name to it.price.toInt() })
        assertEquals(1200, product.offers!!.single().oldPrice!!.toInt())
        assertEquals("Два билета в кино", product.offers!!.single().productName)
        // The expected start date also goes through seedDate with the same pattern, so it follows
        // whatever that helper makes of the seeded value.
        assertEquals(seedDate("2026-12-01", "yyyy-MM-dd"), product.startDate)
    }

    @Test
    fun partnerSectionsAndFilteredList() {
        val repository = PartnersBonusesRepositoryImpl(api)
        // The index is a mixed list: an AllSection of section titles first, then the partners
        // listing with its count.
        val index = repository.getPartnerAndOffer().blockingFirst()
        assertEquals(listOf("Продукты", "Кино и развлечения", "Здоровье"), (index[0] as AllSection).section.map { it.title })
        assertEquals(4, (index[1] as PartnersSectionItems).totalCount)

        // Positional Params as shown; with "percentPay" and the list ["1"], only one of the four
        // partners is returned.
        val paying = GetPartnerListUseCase(repository)
            .createObservable(GetPartnerListUseCase.Params(0, 10, "percentPay", "", listOf("1"))).blockingFirst()
        assertEquals(listOf("201" to "Продуктовый"), paying.map { it.id to it.name })
    }
}
