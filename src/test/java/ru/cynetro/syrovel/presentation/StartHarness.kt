package ru.cynetro.syrovel.presentation

import android.app.Activity
import android.app.Instrumentation
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.analytics3.JwtParser
import app.mvvm.AccessKeyCipher
import app.prefs.PreferenceStore
import com.google.gson.JsonParser
import java.io.File
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import passcode.PasscodeFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.cynetro.syrovel.data.errorManager.ErrorManagerImpl
import ru.cynetro.syrovel.data.observableprops.IsUserLoginObservableProp
import ru.cynetro.syrovel.data.remote.api.SyrovelApiServiceFactory
import ru.cynetro.syrovel.data.helper.RtdmHelperImpl
import ru.cynetro.syrovel.data.repository.AuthRepositoryImpl
import ru.cynetro.syrovel.data.repository.CityRepositoryImpl
import ru.cynetro.syrovel.data.repository.RecordingSessions
import ru.cynetro.syrovel.data.repository.TestDevice
import ru.cynetro.syrovel.domain.helpers.LoggerWrapper
import ru.melrano.syrovel.R

/**
 * The start as a user meets it: the backend replacement on loopback, the app's endpoint setting
 * pointed at it, SyrovelActivity launched from the manifest's Application, the screen that is open
 * and its texts.
 */
class StartHarness {

    val server: backend.Backend = backend.Backend.start()
    val prefs = PreferenceStore(RuntimeEnvironment.getApplication()).apply { endpoint = server.baseUrl }

    /** The Rx computation clock, moved on with the main looper's clock by [settle]. */
    private val clock = TestScheduler().also { scheduler -> RxJavaPlugins.setComputationSchedulerHandler { scheduler } }

    init {
        // Android starts the manifest's content providers with the process; Robolectric leaves them out.
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
        }
    }

    /**
     * Signs the seed user in through the app's own repository, as the sign-in screens do, and keeps
     * the access key sealed with [pin], as the passcode screen does when the user sets one, and the
     * city chosen on the city screen.
     */
    fun signIn(pin: String = "1234", phone: String = "79161234567", password: String = "qwerty12") {
        val api = SyrovelApiServiceFactory.newInstance(
            prefs, TestDevice, RecordingSessions(mutableListOf()), Interceptor { it.proceed(it.request()) },
            ErrorManagerImpl(), LoggerWrapper(), false
        )
        val session = AuthRepositoryImpl(api, prefs, RecordingSessions(mutableListOf()), JwtParser, IsUserLoginObservableProp(prefs))
            .loginWithCode(phone, password, null, null).blockingFirst().session!!
        prefs.encodedAccessKey = AccessKeyCipher.encode(pin, session.accessKey!!)
        val cities = CityRepositoryImpl(api, prefs, RtdmHelperImpl(api, prefs, TestDevice, RecordingSessions(mutableListOf())))
        cities.setCity(cities.getCities().blockingFirst().first()).blockingFirst()
        prefs.firstRun = false
    }

    private var controller: ActivityController<SyrovelActivity>? = null

    fun launch(): SyrovelActivity = Robolectric.buildActivity(SyrovelActivity::class.java).also { controller = it }.setup().get()

    /** Signs in, launches and enters the PIN 1234: the main bottom bar on its home tab. */
    fun startSignedIn(phone: String = "79161234567", password: String = "qwerty12"): SyrovelActivity {
        signIn(phone = phone, password = password)
        val activity = launch()
        settle()
        enterPin(activity, "1234")
        settle()
        return activity
    }

    /** Hands the running activity [intent], as Android does for a link, a tapped push or an app destination. */
    fun deliver(intent: Intent) {
        controller!!.newIntent(intent)
        settle()
    }

    /** Opens one of the program's own links (AppDestination), as a push or an in-app link does. */
    fun openDestination(link: String, params: Map<String, String>? = null) = deliver(Intent().putExtra("EXTRA_APP_DESTINATION", link)
        .apply { params?.let { putExtra("EXTRA_APP_DESTINATION_PARAMS", HashMap(it)) } })

    /** Runs the main looper and the Rx computation clock while background work finishes. */
    fun settle(millis: Long = 3000) {
        val end = System.currentTimeMillis() + millis
        var steps = 0L
        // At least [millis] of looper time, however slow the machine, and at least [millis] of real time for the network
        while (steps++ < millis / 100 || System.currentTimeMillis() < end) {
            clock.advanceTimeBy(100, TimeUnit.MILLISECONDS)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Taps [pin] on the passcode screen's keypad. */
    fun enterPin(activity: SyrovelActivity, pin: String) {
        val keys = listOf(R.id.layoutPassCode0, R.id.layoutPassCode1, R.id.layoutPassCode2, R.id.layoutPassCode3, R.id.layoutPassCode4,
            R.id.layoutPassCode5, R.id.layoutPassCode6, R.id.layoutPassCode7, R.id.layoutPassCode8, R.id.layoutPassCode9)
        val passcode = screens(activity).filterIsInstance<PasscodeFragment>().single()
        pin.forEach { passcode.requireView().findViewById<View>(keys[it - '0']).tapAsUser() }
    }

    /** The visible fragments, outermost first. */
    fun screens(activity: SyrovelActivity): List<Fragment> {
        val out = mutableListOf<Fragment>()
        fun walk(fm: FragmentManager): Unit = fm.fragments.filter { it.isAdded && !it.isHidden && it.isVisible }.forEach {
            out += it
            walk(it.childFragmentManager)
        }
        walk(activity.supportFragmentManager)
        return out
    }

    /** The innermost visible screen of type [T]. */
    inline fun <reified T : Fragment> screen(activity: SyrovelActivity): T = screens(activity).filterIsInstance<T>().lastOrNull()
        ?: throw AssertionError("no ${T::class.java.simpleName} in " + screens(activity).map { it.javaClass.name })

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screenshot(activity: SyrovelActivity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun stop() {
        RxJavaPlugins.setComputationSchedulerHandler(null)
        server.stop()
    }

    /** Launches SyrovelActivity with [intent] as its starting intent, as Android does for an outside link or a tapped push. */
    fun launch(intent: Intent): SyrovelActivity =
        Robolectric.buildActivity(SyrovelActivity::class.java, intent).also { controller = it }.setup().get()
}

/** A finger's tap on [this]: a finger reaches only a view that shows and is enabled (performClick alone ignores both). */
fun View.tapAsUser() {
    if (!isShown || !isEnabled) throw AssertionError((if (isShown) "disabled: " else "not shown: ") + this)
    performClick()
}

/** Saves [this] activity's state and parcels it, as Android does for the system when the app goes to the background. */
fun Activity.saveStateForTheBackground() {
    val state = Bundle()
    Instrumentation().callActivityOnSaveInstanceState(this, state)
    Parcel.obtain().apply { writeBundle(state); recycle() }
}

/** [text], a date of the seed in [pattern], as the backend serves it: moved by the days from the seed's seedDay to today. */
fun seedDate(text: String, pattern: String = "dd.MM.yyyy"): String {
    val form = DateTimeFormatter.ofPattern(pattern, Locale("ru"))
    val seedDay = LocalDate.parse(JsonParser.parseString(backend.Backend.DEFAULT_SEED.readText()).asJsonObject["seedDay"].asString)
    return LocalDate.parse(text, form).plusDays(ChronoUnit.DAYS.between(seedDay, LocalDate.now())).format(form)
}
