/*
 * Loads info stories and their slides from the API and converts the responses into domain objects.
 * The conversion uses an assembler built once from the media URL in preferences.
 */
package ru.cynetro.syrovel.data.repository.ecoSystem

import io.reactivex.Observable
import ru.cynetro.syrovel.data.assembler.ecoSystem.InfoStoryAssembler
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.InfoStory
import ru.cynetro.syrovel.domain.repository.ecoSystem.InfoStoryESRepository

class InfoStoryESRepositoryImpl(
    private val apiService: SyrovelApiService,
    preferences: Preferences
) : InfoStoryESRepository {

    private val assembler = InfoStoryAssembler(preferences.mediaUrl)

    /**
     * The request uses the type's enum name in lowercase.
     */
    override fun getStories(type: InfoStoryESRepository.Type): Observable<List<InfoStory>> =
        apiService.getInfoStoriesES(type.name.lowercase())
            .map { it.data }
            .map { assembler.assemblyStory(it) }

    /**
     * Slide requests run in parallel through flatMap, so they finish in any order, and the map
     * keys the results by story id. An empty list gives an empty map, a repeated id keeps its last
     * result, and one failed request fails the whole result.
     */
    override fun getStoriesSlides(list: List<String>): Observable<Map<String, List<InfoStory.Slide>>> =
        io.reactivex.Observable.fromIterable(list).flatMap { storyId ->
            apiService.getStorySlidesES(storyId)
                .map { it.data }
                .map { assembler.assemblySlides(storyId, it) }
                .map { storyId to it }
        }.toList()
            .map { it.toMap() }
            .toObservable()

}
