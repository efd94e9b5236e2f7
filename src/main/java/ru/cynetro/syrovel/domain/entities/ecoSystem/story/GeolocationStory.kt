/*
 * Story subclass with no body; its only job is to pass GEOLOCATION as the type to the Story
 * constructor.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.story

class GeolocationStory : Story(Story.StoryType.GEOLOCATION) {

}
