// Stand-in: alias names of RxJava 2's functional interfaces under package oe: typealiases to io.reactivex.
package oe

typealias Consumer<T> = io.reactivex.functions.Consumer<T>
typealias BiFunction<T1, T2, R> = io.reactivex.functions.BiFunction<T1, T2, R>
typealias Function<T, R> = io.reactivex.functions.Function<T, R>
