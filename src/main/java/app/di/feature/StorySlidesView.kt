/*
 * Commands for steering slide position and the progress timer.
 */
package app.di.feature

interface StorySlidesView {

    fun moveToPage(page: Int)

    fun showLastSlide()

    fun pauseProgress()

    fun resumeProgress()

    val currentPage: Int
}
