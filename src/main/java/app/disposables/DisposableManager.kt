package app.disposables

import io.reactivex.disposables.Disposable
import me.a_2

class DisposableManager {

    private val compositeDisposable = a_2()
    private val taggedDisposables: HashMap<String, Disposable> = HashMap()

    fun add(disposable: Disposable) {
        compositeDisposable.a(disposable)
    }

    fun putTagged(tag: String, disposable: Disposable) {
        // Disposes any previous disposable under this tag, so each tag holds at most one.
        taggedDisposables[tag]?.also {
            it.dispose()
            taggedDisposables.remove(tag)
        }
        taggedDisposables[tag] = disposable
    }

    fun disposeTagged(tag: String) {
        // The entry stays in the map after disposal.
        taggedDisposables[tag]?.dispose()
    }

    fun disposeAll() {
        compositeDisposable.f()
        taggedDisposables.values.forEach { it.dispose() }
    }
}
