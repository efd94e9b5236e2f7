package ru.cynetro.syrovel.presentation.coupons

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.core.di.MainBottomBarFragment
import org.robolectric.Shadows.shadowOf
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.presentation.SyrovelActivity
import java.net.URL
import ru.cynetro.syrovel.presentation.tapAsUser

/** The signed-in start, waiting (on a busy machine) until the PIN has led to the main bottom bar. */
fun StartHarness.home(phone: String = "79161234567", password: String = "qwerty12"): SyrovelActivity = startSignedIn(phone, password).also { a ->
    repeat(5) { if (screens(a).none { it is MainBottomBarFragment }) settle(1000) }
}

/** The windows a user sees: the activity's, then each open dialog's and sheet's. */
fun StartHarness.windows(a: SyrovelActivity): List<View> =
    listOf(a.window.decorView) + screens(a).filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }

/** Everything the user reads on screen. */
fun StartHarness.shown(a: SyrovelActivity): List<String> = windows(a).flatMap { texts(it) }

/** Whether [text] shows within [millis] (a short-lived message, such as a snackbar, is caught while it shows). */
fun StartHarness.sees(a: SyrovelActivity, text: String, millis: Long = 3000): Boolean {
    repeat((millis / 200).toInt()) { if (shown(a).any { it.contains(text) }) return true; settle(200) }
    return false
}

/** The visible view whose text holds [text], or whose id is named "#name"; the topmost window first. */
fun StartHarness.view(a: SyrovelActivity, text: String): View {
    fun find(v: View): View? {
        if (v.visibility != View.VISIBLE) return null
        val name = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        if (if (text.startsWith("#")) name == text.drop(1) else v is TextView && v.text.contains(text)) return v
        return (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    }
    return windows(a).reversed().firstNotNullOfOrNull { find(it) } ?: throw AssertionError("no $text in ${shown(a)}")
}

/** Taps what shows [text] (its nearest tappable parent), as a user does, and lets the app answer. */
fun StartHarness.tap(a: SyrovelActivity, text: String, wait: Long = 1500) {
    var v: View? = view(a, text)
    while (v != null && !v.isClickable) v = v.parent as? View
    v!!.tapAsUser()
    settle(wait)
}

/** The page the app's WebView [id] shows, fetched as the WebView does. */
fun StartHarness.page(a: SyrovelActivity, id: String = "#web"): Pair<WebView, String> {
    val web = view(a, id) as WebView
    return web to URL(shadowOf(web).lastLoadedUrl).readText()
}

/** The page's link [n] (0: the first), followed in the WebView as a user's tap on it is. */
fun StartHarness.follow(web: WebView, page: String, n: Int = 0) {
    shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, Regex("href=\"([^\"]+)\"").findAll(page).elementAt(n).groupValues[1])
    settle(2000)
}

/** The link [n] of [page], fetched as the WebView does when the user follows it. */
fun link(page: String, n: Int = 0): String = URL(Regex("href=\"([^\"]+)\"").findAll(page).elementAt(n).groupValues[1]).readText()
