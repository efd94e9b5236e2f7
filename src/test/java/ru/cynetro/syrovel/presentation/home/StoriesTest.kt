/*
 * Opens a home story preview and walks through its slides, for both homes, with one helper, walk;
 * the two homes differ only in fragment type and view ids. shown reads the current state from
 * nested pagers: the outer ViewPager2 picks the story page fragment, that page's inner pager shows
 * a slide, and the slide's last text identifies it. A tap at 90% of the page width moves forward,
 * first to the next slide and then on to the next story.
 */
package ru.cynetro.syrovel.presentation.home

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.display.StorySlidesESFragment
import app.stories2.StorySlidesFragment
import app.ui.dialog.LandingESFragment
import home.LandingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.melrano.syrovel.R
import ru.cynetro.syrovel.presentation.tapAsUser

/** Job 4: a home story preview opens its slides; a tap on the right shows the next slide, then the next story; close. */
@RunWith(RobolectricTestRunner::class)
class StoriesTest {

    private val harness = StartHarness()

    @After
    fun tearDown() = harness.stop()

    /** The story page the outer pager shows, and the texts of the slide its own pager shows. */
    private fun shown(stories: Fragment, pagerId: Int): Pair<Fragment, List<String>> {
        val outer = stories.requireView().findViewById<ViewPager2>(R.id.viewPagerStories)
        // FragmentStateAdapter tags each page fragment "f" plus its item id. With ids equal to
        // positions, currentItem finds the visible page, and !! fails the test if it is missing.
        val page = stories.childFragmentManager.findFragmentByTag("f${outer.currentItem}")!!
        val inner = page.requireView().findViewById<ViewPager2>(pagerId)
        // ViewPager2 keeps its pages in a RecyclerView at child 0. The holder for currentItem is
        // the slide on screen; !! fails if that slide is not laid out.
        val slide = (inner.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(inner.currentItem)!!.itemView
        return page to harness.texts(slide)
    }

    private fun SyrovelActivity.walk(home: Fragment, stories: () -> Fragment, pagerId: Int, tapAreaId: Int) {
        (home.requireView().findViewById<RecyclerView>(R.id.storiesRecyclerView).getChildAt(0)).tapAsUser()
        harness.settle(1000)
        // Each slide is told apart by its last text.
        assertEquals("Платите картой у партнёров и получайте бонусы", shown(stories(), pagerId).second.last())
        fun next() {
            // stories() and shown are called again on each step, because moving to the next story
            // changes which page fragment is current.
            val area = shown(stories(), pagerId).first.requireView().findViewById<View>(tapAreaId)
            // A tap at 90% of the width and half the height, on the right side of the page.
            touch(area, area.width * 0.9f, area.height / 2f)
            harness.settle(400)
        }
        next()
        assertEquals("Выберите категории с повышенными бонусами", shown(stories(), pagerId).second.last())
        next()
        assertEquals("Фермерская лавка теперь с нами", shown(stories(), pagerId).second.last())
        // Closing is tapped on the page that is current now, the second story's.
        shown(stories(), pagerId).first.requireView().findViewById<View>(R.id.imageViewClose).tapAsUser()
        harness.settle(500)
        // After closing, the home must be the last screen again, so the stories screen has left
        // the stack.
        assertTrue(harness.screens(this).last() == home)
    }

    @Test
    fun bankStoryShowsItsSlidesThenTheNextStory() {
        val activity = harness.startSignedIn()
        activity.walk(harness.screen<LandingFragment>(activity), { harness.screen<StorySlidesFragment>(activity) },
            R.id.dialog_story_slides_view_pager, R.id.dialog_story_slides_container_view)
    }

    @Test
    fun ecosystemStoryShowsItsSlidesThenTheNextStory() {
        val activity = harness.startSignedIn("79037654321", "secret99")
        activity.walk(harness.screen<LandingESFragment>(activity), { harness.screen<StorySlidesESFragment>(activity) },
            R.id.storyPager, R.id.storyRoot)
    }

    /** The server has no slides for one of the stories: the slides screen shows its error. */
    @Test
    fun storiesTheServerCannotFindShowTheError() {
        // Removes the slides under key "502" before sign-in, so the story tapped below finds none
        // on the server.
        harness.server.state.catalog.getAsJsonObject("storySlides").remove("502")
        val activity = harness.startSignedIn()
        harness.screen<LandingFragment>(activity).requireView().findViewById<RecyclerView>(R.id.storiesRecyclerView).getChildAt(0).tapAsUser()
        harness.settle(1000)
        val stories = harness.screen<StorySlidesFragment>(activity).requireView()
        // The error view and the loading layout are both expected to be visible together.
        assertEquals(View.VISIBLE, stories.findViewById<View>(R.id.viewError).visibility)
        assertEquals(View.VISIBLE, stories.findViewById<View>(R.id.layoutLoading).visibility)
    }
}
