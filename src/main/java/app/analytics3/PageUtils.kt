package app.analytics3

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable

object PageUtils {

    fun isFirstPage(page: Page<*>): Boolean = page.isFirstPage

    /** Emits each time a scroll shows the last item of the list (a linear layout manager). */
    fun scrollToEndEvents(recyclerView: RecyclerView): Observable<Unit> = Observable.create<Unit> { emitter ->
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = view.layoutManager as? LinearLayoutManager ?: return
                val count = layoutManager.itemCount
                if (count > 0 && layoutManager.findLastVisibleItemPosition() == count - 1) {
                    emitter.onNext(Unit)
                }
            }
        }
        recyclerView.addOnScrollListener(listener)
        emitter.setCancellable { recyclerView.removeOnScrollListener(listener) }
    }

    /** Requests for the next page: the list was scrolled to its end. */
    fun loadMoreEvents(recyclerView: RecyclerView): Observable<Unit> = scrollToEndEvents(recyclerView)
}
