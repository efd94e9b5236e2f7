package ru.cynetro.syrovel.presentation.club

import app.impressions.ui.ImpressionsFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.presentation.coupons.home
import ru.cynetro.syrovel.presentation.coupons.shown

/** Impressions from their push link: the first category and its events. */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner::class)
class ImpressionsTest {

    private val harness = StartHarness()

    @After
    fun tearDown() = harness.stop()

    @Test
    fun impressionsLinkShowsTheFirstCategorysEvents() {
        val a = harness.home()
        harness.openDestination("/impressions")
        harness.settle(2000)
        harness.screen<ImpressionsFragment>(a)
        // The first category's blocks: its popular events, none of another category's
        val shown = harness.shown(a)
        assertTrue(shown.containsAll(listOf("Концерты", "Популярное", "Рок-фестиваль", "Вечер джаза")))
        assertFalse(shown.contains("Гамлет"))
    }
}
