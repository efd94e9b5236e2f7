package ru.cynetro.syrovel.presentation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.analytics3.JwtParser
import app.mvvm.AccessKeyCipher
import app.prefs.PreferenceStore
import java.io.File
import java.time.Duration
import okhttp3.Interceptor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.cynetro.syrovel.data.errorManager.ErrorManagerImpl
import ru.cynetro.syrovel.data.observableprops.IsUserLoginObservableProp
import ru.cynetro.syrovel.data.remote.api.SyrovelApiServiceFactory
import ru.cynetro.syrovel.data.repository.AuthRepositoryImpl
import ru.cynetro.syrovel.data.repository.RecordingSessions
import ru.cynetro.syrovel.data.repository.TestDevice
import ru.cynetro.syrovel.domain.helpers.LoggerWrapper

/**
 * The start as a user meets it: the backend replacement on loopback, the app's endpoint setting
 * pointed at it, SyrovelActivity launched from the manifest's Application, the screen that is open
 * and its texts.
 */
class StartHarness {

    val server: backend.Backend = backend.Backend.start()
    val prefs = PreferenceStore(RuntimeEnvironment.getApplication()).apply { endpoint = server.baseUrl }

    /**
     * Signs the seed user in through the app's own repository, as the sign-in screens do, and keeps
     * the access key sealed with [pin], as the passcode screen does when the user sets one.
     */
    fun signIn(pin: String = "1234", phone: String = "79161234567", password: String = "qwerty12") {
        val api = SyrovelApiServiceFactory.newInstance(
            prefs, TestDevice, RecordingSessions(mutableListOf()), Interceptor { it.proceed(it.request()) },
            ErrorManagerImpl(), LoggerWrapper(), false
        )
        val session = AuthRepositoryImpl(api, prefs, RecordingSessions(mutableListOf()), JwtParser, IsUserLoginObservableProp(prefs))
            .loginWithCode(phone, password, null, null).blockingFirst().session!!
        prefs.encodedAccessKey = AccessKeyCipher.encode(pin, session.accessKey!!)
        prefs.firstRun = false
    }

    fun launch(): SyrovelActivity = Robolectric.buildActivity(SyrovelActivity::class.java).setup().get()

    /** Runs the main looper, with the clock, while background work finishes. */
    fun settle(millis: Long = 3000) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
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

    fun stop() = server.stop()
}
