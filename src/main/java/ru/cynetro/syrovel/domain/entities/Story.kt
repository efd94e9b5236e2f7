/*
 * Serializable base story tagged with a StoryType, UNKNOWN by default. Subclasses pass a fixed
 * type, and each type carries a description string.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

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
