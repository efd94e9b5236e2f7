package app.analytics3

import androidx.recyclerview.widget.RecyclerView
import ie.k_2
import ru.cynetro.syrovel.presentation.views.scrollEvents

/**
 * Helpers for paged lists: which page came in, and when a list has been scrolled to its end.
 */
object PageUtils {

    fun isFirstPage(page: Page<*>): Boolean = page.number == 0

    /**
     * Emits each time the last item of the list becomes visible.
     */
    fun scrollToEndEvents(recyclerView: RecyclerView): k_2<Unit> = k_2.adapt(
        recyclerView.scrollEvents()
            .filter { visible ->
                val count = recyclerView.adapter?.itemCount ?: 0
                count > 0 && visible.last >= count - 1
            }
            .map { Unit }
    )
}
