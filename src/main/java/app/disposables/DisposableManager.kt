package app.disposables

import me.a_2
import me.b_2

class DisposableManager {

    private val compositeDisposable = a_2()
    private val taggedDisposables: HashMap<String, b_2> = HashMap()

    fun add(disposable: b_2) {
        compositeDisposable.a(disposable)
    }

    fun putTagged(tag: String, disposable: b_2) {
        // Disposes any previous disposable under this tag, so each tag holds at most one.
        taggedDisposables[tag]?.also {
            it.d()
            taggedDisposables.remove(tag)
        }
        taggedDisposables[tag] = disposable
    }

    fun disposeTagged(tag: String) {
        // The entry stays in the map after disposal.
        taggedDisposables[tag]?.d()
    }

    fun disposeAll() {
        compositeDisposable.f()
        taggedDisposables.values.forEach { it.d() }
    }
}
