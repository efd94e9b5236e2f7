/*
 * Loads info stories of one Type, and slides for a list of story ids, grouped in a map.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.story.InfoStory

interface InfoStoryRepository {

    /**
     * The value passed here picks which group getStories asks for.
     */
    enum class Type {
        MAIN, SALES, EVENTS, LANBEZA
    }

    fun getStories(type: Type): Observable<List<InfoStory>>

    fun getStoriesSlides(storiesIds: List<String>): Observable<Map<String, List<InfoStory.Slide>>>
}
