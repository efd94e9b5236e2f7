// Stand-in: alias names of RxJava 2 types under package ie: typealiases to io.reactivex (and k for k_2).
package ie

typealias Observable<T> = io.reactivex.Observable<T>
typealias Observable2<T> = io.reactivex.Observable<T>
typealias k<T> = k_2<T>
typealias a_2 = io.reactivex.BackpressureStrategy
