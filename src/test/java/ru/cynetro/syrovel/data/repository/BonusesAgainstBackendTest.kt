/*
 * Drives the bonus-category use cases through BonusesRepositoryImpl and the service from
 * SyrovelApiServiceFactory, against a Backend started for each test. Setup points the stored
 * endpoint at the server and stores a token the server issues for the seeded user, so requests
 * carry that user's session. The test reads the offered categories, pays for them, then checks the
 * card, the totals and the balance held on the server.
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
import retrofit2.HttpException
import ru.cynetro.syrovel.data.errorManager.ErrorManagerImpl
import ru.cynetro.syrovel.data.remote.api.SyrovelApiServiceFactory
import ru.cynetro.syrovel.domain.entities.TotalBonuses
import ru.cynetro.syrovel.domain.entities.bonuses.BonusCategoryInterval
import ru.cynetro.syrovel.domain.helpers.LoggerWrapper
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesCategoriesUseCase
import ru.cynetro.syrovel.domain.interactor.bonuses.GetTotalBonusesUseCase
import ru.cynetro.syrovel.domain.interactor.bonuses.PayCardCategoriesUseCase
import ru.cynetro.syrovel.domain.interactor.levels.GetCategoriesFromCardsUseCase

/** Paying for a card's bonus categories, over BonusesRepositoryImpl and the real API service, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BonusesAgainstBackendTest {

    private lateinit var server: backend.Backend
    private lateinit var repository: BonusesRepositoryImpl

    @Before
    fun setUp() {
        server = backend.Backend.start()
        val prefs = PreferenceStore(RuntimeEnvironment.getApplication())
        prefs.endpoint = server.baseUrl
        // The server's own state issues the token for the user found by phone, so no sign-in call
        // is needed.
        prefs.token = server.state.issue(server.state.userByPhone("79161234567")).token
        // The interceptor passes each request on unchanged.
        repository = BonusesRepositoryImpl(SyrovelApiServiceFactory.newInstance(
            prefs, TestDevice, RecordingSessions(mutableListOf()), Interceptor { it.proceed(it.request()) }, ErrorManagerImpl(), LoggerWrapper(), false
        ), prefs)
    }

    /**
     * Stops the server after each test; each test starts its own in setUp.
     */
    @After
    fun tearDown() = server.stop()

    @Test
    fun payForCardCategoriesThenTheyAreOnTheCard() {
        val available = GetBonusesCategoriesUseCase(repository)
            .createObservable(GetBonusesCategoriesUseCase.Params("card-1")).blockingFirst()
        assertEquals(setOf("taxi" to "travel", "avia" to "travel", "cinema" to "fun"), available.map { it.code to it.group.code }.toSet())

        // Paying for the blocked categories fails as a whole; await() waits for the error, which
        // must be the only one.
        val blocked = PayCardCategoriesUseCase(repository).createObservable(
            PayCardCategoriesUseCase.Params(available.filter { it.blocked }, BonusCategoryInterval.MONTH)
        ).test().await().errors().single()
        assertEquals(400, (blocked as HttpException).code())

        PayCardCategoriesUseCase(repository).createObservable(
            PayCardCategoriesUseCase.Params(available.filter { !it.blocked }, BonusCategoryInterval.QUARTER)
        ).blockingFirst()

        assertEquals(setOf("Кафе", "Такси", "Кино"), GetCategoriesFromCardsUseCase(repository).createObservable(null).blockingFirst().map { it.name }.toSet())
        // After paying, taxi and cinema are on the card and only avia is still offered.
        assertEquals(listOf("avia"), GetBonusesCategoriesUseCase(repository)
            .createObservable(GetBonusesCategoriesUseCase.Params("card-1")).blockingFirst().map { it.code })
        // The second figure rises from 320 by 800 + 500 = 1300, and the same 1300 leaves the
        // user's 1520 balance on the server, leaving 220.
        assertEquals(TotalBonuses(1840.0, 320.0 + 800 + 500), GetTotalBonusesUseCase(repository).createObservable(null).blockingFirst())
        assertEquals(1520.0 - 1300, server.state.userByPhone("79161234567")!!.balance, 0.001)
    }
}
