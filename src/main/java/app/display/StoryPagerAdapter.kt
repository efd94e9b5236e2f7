/*
 * Supplies one SingleStoryFragment per story entry to a ViewPager2, in the order the map given to
 * setStories iterates its entries. Each fragment it creates is remembered by position, so callers
 * can reach a page's StoryPagerControls. When another adapter's stories are copied, the list is
 * replaced and those references are cleared together.
 */
package app.display

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.stories.SingleStoryFragment
import app.stories.StoryPagerControls
import java.lang.ref.WeakReference
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.InfoStory

class StoryPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var stories: List<Map.Entry<String, List<InfoStory.Slide>>> = emptyList()

    // Weak references to the fragments created so far, keyed by position.
    private val fragmentRefs = SparseArray<WeakReference<SingleStoryFragment>?>()

    override fun getItemCount() = stories.size

    override fun createFragment(position: Int): Fragment {
        val (id, slides) = stories[position]
        val fragment = SingleStoryFragment.newInstance(id, slides)
        // getStoryFragment finds only fragments created here since the last clear. It returns null
        // once a fragment has been garbage-collected.
        fragmentRefs.put(position, WeakReference(fragment))
        return fragment
    }

    fun setStories(stories: Map<String, List<InfoStory.Slide>>) {
        this.stories = stories.entries.toList()
        notifyDataSetChanged()
    }

    fun getStoryFragment(position: Int): StoryPagerControls? {
        return fragmentRefs[position]?.get()
    }

    fun indexOfStory(storyId: String): Int {
        // Returns -1 when no entry has this id.
        return stories.indexOfFirst { it.key == storyId }
    }

    fun copyStoriesFrom(adapter: StoryPagerAdapter) {
        stories = adapter.stories
        // The old references point at fragments built for the previous list, so they are dropped
        // before the pages rebuild.
        fragmentRefs.clear()
        notifyDataSetChanged()
    }
}
