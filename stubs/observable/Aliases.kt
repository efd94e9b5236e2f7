// Stand-in: alias name of RxJava 2's Observable under package observable.
package observable

typealias Observable2<T> = io.reactivex.Observable<T>
