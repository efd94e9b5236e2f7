/*
 * Serializable base entity for stories. Subclasses pass a fixed storyType, which otherwise
 * defaults to UNKNOWN, and each type carries a lowercase text description.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.story

import java.io.Serializable

import ru.cynetro.syrovel.domain.entities.Entity

open class Story(val storyType: StoryType = StoryType.UNKNOWN) : Serializable, Entity {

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
