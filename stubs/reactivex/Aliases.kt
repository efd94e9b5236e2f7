// Stand-in: alias names of RxJava 2 types under package reactivex.
package reactivex

typealias Observable<T> = io.reactivex.Observable<T>
typealias Single<T> = io.reactivex.Single<T>
typealias ObservableTransformer<U, D> = io.reactivex.ObservableTransformer<U, D>
