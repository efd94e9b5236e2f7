package ru.cynetro.syrovel.domain.repository.ecoSystem

import ie.k_2
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.InfoStory

interface InfoStoryESRepository {

    fun getStories(type: Type): k_2<List<InfoStory>>

    fun getStoriesSlides(ids: List<String>): k_2<Map<String, List<InfoStory.Slide>>>

    /**
     * Selects which story set getStories returns; one value per request.
     */
    enum class Type {
        MAIN,
        SALES,
        EVENTS,
        LANBEZA
    }

}
