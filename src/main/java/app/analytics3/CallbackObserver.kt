/*
 * Adapts a lambda to a LiveData Observer by passing each changed value straight to it.
 */
package app.analytics3

import androidx.lifecycle.Observer

class CallbackObserver<T> constructor(private val callback: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) = callback(t)
}
