/*
 * Declares story queries where stories are fetched per Type category and their slides are fetched
 * separately by a list of String ids.
 */
package ru.cynetro.syrovel.domain.repository.ecoSystem

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.InfoStory

interface InfoStoryESRepository {

    fun getStories(type: Type): Observable<List<InfoStory>>

    /**
     * The result is a map from String key to slide list.
     */
    fun getStoriesSlides(ids: List<String>): Observable<Map<String, List<InfoStory.Slide>>>

    enum class Type {
        MAIN,
        SALES,
        EVENTS,
        LANBEZA
    }

}
