// Stand-in: alias names of RxJava 2's disposables under package disposables.
package disposables

typealias Disposable = io.reactivex.disposables.Disposable
typealias CompositeDisposable = io.reactivex.disposables.CompositeDisposable
