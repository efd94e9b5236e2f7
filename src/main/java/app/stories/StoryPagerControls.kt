package app.stories

/**
 * Allows controlling the slides displayed by a story page
 */
interface StoryPagerControls {

    /**
     * Shows the slide on position
     * @param position zero-indexed position of a slide to show
     */
    fun showSlide(position: Int)

    /**
     * Shows the final slide of the story.
     */
    fun showLastSlide()

    /**
     * Pauses progres update
     */
    fun pauseProgress()

    /**
     * Resumes progres update
     */
    fun resumeProgress()

    /**
     * Zero-indexed position of the slide currently shown.
     */
    fun getCurrentSlideIndex(): Int

}
