// Stand-in: alias name of RxJava 2's functions.Consumer under package functions.
package functions

typealias Consumer<T> = io.reactivex.functions.Consumer<T>
