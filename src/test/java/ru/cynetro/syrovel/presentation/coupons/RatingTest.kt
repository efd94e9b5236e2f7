/*
 * Checks that a club coupon's card can be rated only once the member has taken its discount, and
 * that the rating reaches the server and the card. Each step finds a view by its text or, with a
 * leading "#", by its id's resource name, taps its nearest clickable parent and then settles for
 * the given time, so the app's answer arrives before the next step. The star bar is driven with
 * raw touch events, the rating sheets are read as the latest Robolectric dialog, and the stored
 * value is read back from the harness server's state.
 */
package ru.cynetro.syrovel.presentation.coupons

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.coupon.CouponFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.syrovel.presentation.StartHarness
import ru.melrano.syrovel.R
import ru.cynetro.syrovel.presentation.tapAsUser

/** The rating of a club coupon on its card: rated by the member once they got the coupon. */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner::class)
class RatingTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own harness.
     */
    private val harness = StartHarness()

    /**
     * Stops this test's harness after the test, whether it passed or failed.
     */
    @After
    fun tearDown() = harness.stop()

    /** The rating sheets are plain dialogs: the view [id] of the one on top, tapped. */
    private fun tapInSheet(id: Int) {
        // Only the most recently shown dialog is searched, so this works only while the wanted
        // sheet is the top one.
        ShadowDialog.getLatestDialog().findViewById<View>(id).tapAsUser()
        harness.settle(2500)
    }

    /**
     * The steps must run in this order: the rating button appears only after the purchase, and the
     * thanks sheet only after the estimate is sent.
     */
    @Test
    fun clubCouponRatedOnceItsDiscountIsTaken() {
        // Signs in with a club member's phone and password rather than the defaults used
        // elsewhere.
        val a = harness.home("79263334455", "club2024")
        harness.tap(a, "#lanbezaLayout", 3000)
        harness.tap(a, "Кофе в подарок", 3000)
        // Checks that the coupon screen is the one now shown before its texts are read.
        harness.screen<CouponFragment>(a)
        // Before any purchase, the card shows the rating and its count and asks the member to get
        // the coupon first.
        assertTrue(harness.shown(a).containsAll(listOf("4.5", "12 coupon rating", "Приобретите купон, чтобы поставить оценку")))

        // The discount taken, the card offers the rating
        harness.tap(a, "#flButtonPurchase", 3000)
        // Closes the purchase result so that the card's rating button can be reached.
        harness.tap(a, "#close_button", 2000)
        harness.tap(a, "Common rating button estimate", 2000)
        // The rating bar is read from the sheet that the rating button opened.
        val stars = ShadowDialog.getLatestDialog().findViewById<View>(R.id.ratingBarStarsCoupon)
        // A down and then an up event form one tap; sending only one of them would not complete
        // the tap.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            val time = SystemClock.uptimeMillis()
            // The tap lands one pixel inside the bar's right edge, halfway down, which picks the
            // last star; the stored 5 below confirms this.
            stars.dispatchTouchEvent(MotionEvent.obtain(time, time, it, stars.width - 1f, stars.height / 2f, 0))
        }
        tapInSheet(R.id.buttonEstimateCoupon)
        // The server stores exactly one rating under this member's and coupon's key, and its value
        // is 5.
        assertEquals(5, harness.server.state.ratings["100004/lanbeza_coupon/703"])

        tapInSheet(R.id.btnThanksDone)
        // After the rating, the count goes from 12 to 13, the shown average stays 4.5, and the
        // prompt is replaced by the already-rated text.
        assertTrue(harness.shown(a).containsAll(listOf("4.5", "13 coupon rating", "Вы уже поставили оценку")))
    }
}
