package app.analytics3

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable

object PageUtils {

    /** How close to the end of the list (in items) the next page is asked for. */
    private const val LOAD_MORE_THRESHOLD = 5

    fun isFirstPage(page: Page<*>): Boolean = page.isFirstPage

    /**
     * Emits each time the list is scrolled down to within LOAD_MORE_THRESHOLD items of its end
     * (a LinearLayoutManager is needed). Repeats are harmless: the Paginator skips a request while a
     * page is loading or after a short page.
     */
    fun loadMoreEvents(recyclerView: RecyclerView): Observable<Unit> = Observable.create<Unit> { emitter ->
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy <= 0) return
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val itemCount = manager.itemCount
                if (itemCount > 0 && manager.findLastVisibleItemPosition() >= itemCount - 1 - LOAD_MORE_THRESHOLD) {
                    emitter.onNext(Unit)
                }
            }
        }
        recyclerView.addOnScrollListener(listener)
        emitter.setCancellable { recyclerView.removeOnScrollListener(listener) }
    }
}
