/*
 * Contract for loading one page of items, by page index and size, as an Observable.
 */
package app.analytics3

interface PageLoader<T> {
    fun loadPage(page: Int, pageSize: Int): io.reactivex.Observable<out Collection<T>>
}
