/*
 * Returns increasing Int ids from one process-wide atomic counter, starting at 1.
 */
package app.ui.helpers

import java.util.concurrent.atomic.AtomicInteger

/**
 * Generator for unique identifiers.
 */
object IdGenerator {

    private val counter = AtomicInteger(0)

    fun nextId(): Int = counter.incrementAndGet()
}
