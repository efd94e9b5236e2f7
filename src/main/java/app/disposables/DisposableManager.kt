/*
 * Tracks RxJava subscriptions for later disposal: untagged ones go into one CompositeDisposable,
 * tagged ones into a map where a new disposable under an existing tag first disposes the old one;
 * disposeAll clears both.
 */
package app.disposables

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable

class DisposableManager {

    private val compositeDisposable = CompositeDisposable()
    private val taggedDisposables: HashMap<String, Disposable> = HashMap()

    fun add(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun putTagged(tag: String, disposable: Disposable) {
        taggedDisposables[tag]?.also {
            it.dispose()
            taggedDisposables.remove(tag)
        }
        taggedDisposables[tag] = disposable
    }

    fun disposeTagged(tag: String) {
        taggedDisposables[tag]?.dispose()
    }

    fun disposeAll() {
        compositeDisposable.clear()
        taggedDisposables.values.forEach { it.dispose() }
    }
}
