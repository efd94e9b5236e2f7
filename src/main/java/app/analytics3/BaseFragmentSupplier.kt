/*
 * Wraps one fragment as a function, and every call returns that same instance.
 */
package app.analytics3

import app.mvvm.BaseViewModel

class BaseFragmentSupplier (private val fragment: BaseVmFragment<BaseViewModel>): () -> BaseVmFragment<BaseViewModel>{
    override fun invoke(): BaseVmFragment<BaseViewModel> = fragment
}
