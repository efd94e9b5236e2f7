/*
 * Fetches info stories and their slides from the remote API and converts the response data into
 * domain objects with one assembler built from the stored media URL.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import java.util.Locale
import ru.cynetro.syrovel.data.assembler.InfoStoryAssembler
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.story.InfoStory
import ru.cynetro.syrovel.domain.repository.InfoStoryRepository

class InfoStoryRepositoryImpl(
    private val apiService: SyrovelApiService,
    preferences: Preferences
) : InfoStoryRepository {

    private val assembler = InfoStoryAssembler(preferences.mediaUrl)

    override fun getStories(type: InfoStoryRepository.Type): Observable<List<InfoStory>> {

        // The enum constant's name is lowercased with the root locale, so a constant named ABC is
        // always sent as abc whatever the device locale.
        return apiService.getInfoStories(type.name.toLowerCase(Locale.ROOT))
            .map { it.data }
            .map { assembler.assemblyStory(it) }
    }

    override fun getStoriesSlides(list: List<String>): Observable<Map<String, List<InfoStory.Slide>>> {

        // Each id gets its own slide request inside flatMap, so replies may arrive in any order;
        // pairing each result with its id keeps the map keyed correctly, and a repeated id keeps
        // only the last pair.
        return Observable.fromIterable(list)
            .flatMap { id ->
                apiService.getStorySlides(id)
                    .map { it.data }
                    .map { Pair(id, assembler.assemblySlides(id, it)) }
            }
            .toList()
            .map { it.toMap() }
            .toObservable()
    }
}
