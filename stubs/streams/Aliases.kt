// Stand-in: alias name of RxJava 2's Observable under package streams.
package streams

typealias Observable2<T> = io.reactivex.Observable<T>
