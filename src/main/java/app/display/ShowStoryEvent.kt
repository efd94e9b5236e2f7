/*
 * Carries which story to show and whether to open its last slide.
 */
package app.display

data class ShowStoryEvent(val storyId: String, val shouldOpenLastSlide: Boolean = false)
