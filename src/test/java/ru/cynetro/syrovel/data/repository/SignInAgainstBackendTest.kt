/*
 * Signs in through AuthRepositoryImpl, then drives bonuses, operations, the profile and error
 * parsing. One prefs store backs the service and every repository, so the token saved at sign-in
 * is the one later calls send. The sessions list is shared by each RecordingSessions, so a test
 * sees sessions started from anywhere.
 */
package ru.cynetro.syrovel.data.repository

import app.analytics3.JwtParser
import app.prefs.PreferenceStore
import java.text.SimpleDateFormat
import java.util.Locale
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import ru.cynetro.syrovel.data.errorManager.ErrorManagerImpl
import ru.cynetro.syrovel.data.observableprops.IsUserLoginObservableProp
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.api.SyrovelApiServiceFactory
import ru.cynetro.syrovel.data.remote.error.ErrorMessageTextFactory
import ru.cynetro.syrovel.data.remote.error.ErrorParser
import ru.cynetro.syrovel.data.helper.RtdmHelperImpl
import ru.cynetro.syrovel.data.repository.ecoSystem.BonusesESRepositoryImpl
import ru.cynetro.syrovel.data.repository.ecoSystem.OperationsESRepositoryImpl
import ru.cynetro.syrovel.data.repository.ecoSystem.ProfileESRepositoryImpl
import ru.cynetro.syrovel.domain.entities.JWTToken
import ru.cynetro.syrovel.domain.entities.ecoSystem.TotalBonuses
import ru.cynetro.syrovel.domain.helpers.LoggerWrapper
import ru.cynetro.syrovel.domain.interactor.ecoSystem.bonuses.GetTotalBonusesESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.GetProfileESUseCase
import ru.cynetro.syrovel.domain.interactor.signin.RegisterPushTokenUseCase
import ru.cynetro.syrovel.domain.interactor.operations.GetOperationsUseCase
import ru.cynetro.syrovel.presentation.seedDate

/**
 * The use cases the screens call, over the repositories and the real SyrovelApiService from SyrovelApiServiceFactory, talking to the
 * backend stand-in on loopback through the app's own endpoint setting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SignInAgainstBackendTest {

    private lateinit var server: backend.Backend
    private lateinit var prefs: PreferenceStore
    private lateinit var api: SyrovelApiService
    /**
     * Shared by every RecordingSessions made here, including those inside auth() and
     * RtdmHelperImpl.
     */
    private val sessions = mutableListOf<JWTToken>()

    @Before
    fun setUp() {
        server = backend.Backend.start()
        prefs = PreferenceStore(RuntimeEnvironment.getApplication())
        prefs.endpoint = server.baseUrl
        api = SyrovelApiServiceFactory.newInstance(
            prefs, TestDevice, RecordingSessions(sessions), Interceptor { it.proceed(it.request()) },
            ErrorManagerImpl(), LoggerWrapper(), false
        )
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Builds a new AuthRepositoryImpl on each call, all over the same api, prefs and sessions
     * list.
     */
    private fun auth() = AuthRepositoryImpl(api, prefs, RecordingSessions(sessions), JwtParser, IsUserLoginObservableProp(prefs))

    @Test
    fun signInThenBonusesOperationsAndProfile() {
        // The phone-and-password login; the !! makes a missing session fail the test.
        val session = auth().loginWithCode("79161234567", "qwerty12", null, null).blockingFirst().session!!

        assertEquals(session.token, prefs.token)
        // Exactly one session was started, for the seeded user's subject.
        assertEquals("100001", sessions.single().subject)
        assertEquals(TotalBonuses(1840.0, 320.0), GetTotalBonusesESUseCase(BonusesESRepositoryImpl(api, prefs)).createObservable(null).blockingFirst())

        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Both ends pass through seedDate and are parsed as whole days, so the window spans
        // everything between them.
        val operations = GetOperationsUseCase(OperationsRepositoryImpl(api))
            .createObservable(GetOperationsUseCase.Params(day.parse(seedDate("2026-08-01", "yyyy-MM-dd"))!!, day.parse(seedDate("2026-12-31", "yyyy-MM-dd"))!!)).blockingFirst()
        // The refund is second in this order, and the in-store purchase comes last.
        assertEquals(listOf("Начисление за покупку", "Возврат покупки", "Оплата бонусами", "Покупка в магазине"), operations.map { it.title })
        assertEquals(4500, operations.last().cost!!.toInt())
        // The last operation's time is read as a UTC instant: the day from seedDate with 11:05
        // appended.
        assertEquals(java.time.Instant.parse(seedDate("2026-12-10", "yyyy-MM-dd") + "T11:05:00Z"), operations.last().date!!.toInstant())
        assertTrue(operations[1].isRefund)

        // Set before the profile call so that the registration can pick it up.
        prefs.pushToken = "push-token-1"
        val profile = GetProfileESUseCase(ProfileESRepositoryImpl(
            api, OperationsESRepositoryImpl(api), prefs, RtdmHelperImpl(api, prefs, TestDevice, RecordingSessions(sessions)),
            IsUserLoginObservableProp(prefs), RegisterPushTokenUseCase(auth()), LoggerWrapper()
        )).createObservable(null).blockingFirst()
        // Name parts come back joined with a newline.
        assertEquals("Анна\nСмирнова", profile.fullName)
        assertEquals("Москва", profile.city)
        assertEquals(1520, profile.balance!!.toInt())
        // The profile call also writes the phone and the push agreement into prefs.
        assertEquals("79161234567", prefs.customerPhone)
        assertTrue(prefs.pushesAgreementAccepted)
        // The profile's push agreement differs from the stored one, so the token is registered in the background.
        val user = server.state.userByPhone("79161234567")!!
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to five seconds; if the token never arrives, the assertion
        // below sees null.
        while (user.pushToken == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("push-token-1", user.pushToken)
    }

    @Test
    fun wrongPasswordAndWrongCodeBecomeErrorMessages() {
        val parser = ErrorParser(Texts)
        val repository = auth()

        // test().await() waits for the failure and hands back its single error instead of
        // throwing.
        val wrongPassword = repository.loginWithCode("79161234567", "qwerty13", null, null).test().await().errors().single()
        // Must succeed before loginVerify; the code "99999" is then the wrong one.
        repository.loginWithBirthdate("79161234567", "12.04.1990").blockingFirst()
        val wrongCode = repository.loginVerify("79161234567", "99999", null).test().await().errors().single()

        val passwordError = parser.parse(wrongPassword)
        assertEquals(400, (wrongPassword as HttpException).code())
        assertEquals("WRONG_PASSWORD", passwordError.apiErrorCode)
        // This is not the "error" that Texts gives, so the message was read from the server's
        // response.
        assertEquals("Неверный пароль", passwordError.message)
        assertEquals("MFA_WRONG_CODE", parser.parse(wrongCode).apiErrorCode)
        // Neither the failed logins nor the birthdate step leaves a token in prefs.
        assertNull(prefs.token)
    }


    /**
     * Fixed fallback texts, easy to tell apart from messages taken from the server.
     */
    private object Texts : ErrorMessageTextFactory {
        override fun getErrorMessageText(t: Throwable) = "error"
        override fun getDefaultMessageText() = "error"
    }
}
