/*
 * Supplies one StorySlidesFragment page per story to a ViewPager2. Stories are kept as map entries
 * in a list, so page position follows the map's order and indexOfStory maps an id back to a
 * position. Each created fragment is remembered by position through a weak reference.
 */
package app.stories2

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.di.feature.StorySlidesFragment
import app.di.feature.StorySlidesView
import java.lang.ref.WeakReference
import ru.cynetro.syrovel.domain.entities.story.InfoStory

class StoryPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {
    private var stories: List<Map.Entry<String, List<InfoStory.Slide>>> = emptyList()
    /**
     * Weak references so that holding a page here does not keep it alive after the pager drops it.
     */
    private val fragments = SparseArray<WeakReference<StorySlidesFragment>?>()

    override fun createFragment(position: Int): Fragment {
        val (id, slides) = stories[position]
        return StorySlidesFragment.newInstance(id, slides).also {
            fragments.put(position, WeakReference(it))
        }
    }

    override fun getItemCount(): Int = stories.size

    /**
     * Takes the other adapter's list, not its fragment references (those pages belong to the old
     * pager), then redraws all pages.
     */
    fun copyFrom(adapter: StoryPagerAdapter) {
        stories = adapter.stories
        fragments.clear()
        notifyDataSetChanged()
    }

    /**
     * Null both when no fragment was created at that position and when it has been collected.
     */
    fun getFragment(position: Int): StorySlidesView? = fragments[position]?.get()

    /**
     * Returns -1 when no story has that id.
     */
    fun indexOfStory(storyId: String) = stories.indexOfFirst {
        it.key == storyId
    }

    fun setStories(stories: Map<String, List<InfoStory.Slide>>) {
        // Copies the entries so the map's iteration order becomes page order; notifyDataSetChanged
        // then redraws every page.
        this.stories = stories.entries.toList()
        notifyDataSetChanged()
    }
}
