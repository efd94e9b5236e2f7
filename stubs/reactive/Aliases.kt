// Stand-in: alias names of RxJava 2's Observable under package reactive.
package reactive

typealias Observable<T> = io.reactivex.Observable<T>
typealias Observable2<T> = io.reactivex.Observable<T>
