// Stand-in: alias name of RxJava 2's Schedulers under package gf.
package gf

typealias Schedulers = io.reactivex.schedulers.Schedulers
