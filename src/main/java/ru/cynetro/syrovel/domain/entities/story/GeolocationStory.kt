/*
 * A data-free story whose type is always set to geolocation.
 */
package ru.cynetro.syrovel.domain.entities.story

class GeolocationStory : Story(
        storyType = StoryType.GEOLOCATION
)
