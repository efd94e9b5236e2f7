// Stand-in: alias names of RxJava 2's disposables under package me: typealiases to io.reactivex.
package me

typealias Disposable = io.reactivex.disposables.Disposable
typealias Disposables = io.reactivex.disposables.Disposables
