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
import ru.cynetro.syrovel.presentation.coupons.tap

/** Impressions from their push link: the categories and a category's events. */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner::class)
class ImpressionsTest {

    private val harness = StartHarness()

    @After
    fun tearDown() = harness.stop()

    @Test
    fun impressionsLinkShowsCategoriesAndEachCategorysEvents() {
        val a = harness.home()
        harness.openDestination("/impressions")
        harness.settle(2000)
        harness.screen<ImpressionsFragment>(a)
        // The first category's blocks: its popular events, none of another category's
        val shown = harness.shown(a)
        assertTrue(shown.containsAll(listOf("Концерты", "Популярное", "Рок-фестиваль", "Вечер джаза")))
        assertFalse(shown.contains("Гамлет"))
        assertTrue(shown.containsAll(listOf("Театр", "Кино")))

        // Another category: its own events
        harness.tap(a, "Театр", 3000)
        assertTrue(harness.shown(a).contains("Гамлет"))
        assertFalse(harness.shown(a).contains("Рок-фестиваль"))
    }
}
