/*
 * Resolves links through AppLinkHandler and checks the route pattern, params, redirect flag and
 * isAppsflyer flag of the AppDestination it returns.
 */
package app.deeplink2

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** How an incoming link becomes an AppDestination: known hosts, other hosts and the app's own scheme. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppLinkHandlerTest {

    private fun handle(link: String) = AppLinkHandler(Uri.parse(link)).handle()

    @Test
    fun knownHostResolvesItsPath() {
        val bonus = handle("https://bonusbank.example/partners/bonus/7/9")
        // Path segments 7 and 9 fill the two placeholders and come back under the ID and offer ID
        // keys.
        assertEquals("/bonus/:bonusId/:offerId", bonus.link)
        assertEquals(mapOf("BUNDLE_KEY_ID" to "7", "BUNDLE_KEY_OFFER_ID" to "9"), bonus.params)
        assertEquals("/partners/:id", handle("https://bonusbank.example/partners/section").link)
        assertEquals("/lk_main", handle("https://bonusbank.example/").link)
    }

    @Test
    fun unknownHostIsHandedOnAsARedirect() {
        val link = "https://elsewhere.example/partners/42"
        val destination = handle(link)
        assertEquals("general_url", destination.link)
        assertTrue(destination.isRedirect)
        // The whole original link travels under the ID key, not a path segment.
        assertEquals(link, destination.params!!["BUNDLE_KEY_ID"])
        assertTrue(handle("https://bonusapp.onelink.example/x").isAppsflyer)
    }

    @Test
    fun customSchemeResolvesThePathOnAnyHost() {
        // The host is arbitrary here: with this scheme only the path picks the route, and the
        // result is not a redirect.
        val destination = handle("nspacibo://anything/partners/section/42")
        assertEquals("/partners/:sectionId", destination.link)
        assertEquals("42", destination.params!!["BUNDLE_KEY_ID"])
        assertFalse(destination.isRedirect)
    }
}
