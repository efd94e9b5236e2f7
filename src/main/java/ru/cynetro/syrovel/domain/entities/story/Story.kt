/*
 * Base story entity tagged by a StoryType that defaults to UNKNOWN. Because it is Serializable,
 * the non-transient fields of subclasses must also be serializable, or Java serialization fails at
 * runtime.
 */
package ru.cynetro.syrovel.domain.entities.story

import java.io.Serializable

import ru.cynetro.syrovel.domain.entities.Entity

open class Story(
    val storyType: StoryType = StoryType.UNKNOWN
) : Serializable, Entity {

    enum class StoryType(val description: String) {
        OPERATIONS("operations"),
        LEVELS("levels"),
        GEOLOCATION("geolocation"),
        REVERSE("reverse"),
        HYPER_THE_GAME("hyper_the_game"),
        LANBEZA("lanbeza"),
        UNKNOWN("")
    }
}
