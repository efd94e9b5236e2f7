/*
 * Orders stories by their storyType's natural ordering, which StoryAdapter.addStories uses for
 * sorting.
 */
package app.di.profile

import java.util.Comparator
import ru.cynetro.syrovel.domain.entities.story.Story

class StoryTypeComparator : Comparator<Story> {

    override fun compare(o1: Story, o2: Story): Int {
        return compareValues(o1.storyType, o2.storyType)
    }
}
