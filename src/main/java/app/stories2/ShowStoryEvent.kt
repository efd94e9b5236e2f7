/*
 * Asks the story screen to open a story by id, optionally at its last slide.
 */
package app.stories2

data class ShowStoryEvent(val storyId: String, val shouldOpenLastSlide: Boolean = false)
