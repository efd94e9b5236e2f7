/*
 * Reads the fragment's injected factory on each call; calling it before injection throws, because
 * the field is lateinit.
 */
package app.analytics3

import androidx.lifecycle.ViewModelProvider

class ViewModelFactorySupplier(private val fragment: BaseVmFragment<*>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.viewModelFactory

}
