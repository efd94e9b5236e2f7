/*
 * Hands out each concrete implementation under its interface type, so consumers depend on the
 * abstraction. No method does any work: each one returns its argument unchanged, and the
 * implementation must already be built by whoever calls it.
 */
package app.di3

import app.errormessages.ErrorMessageTextFactoryIml
import app.viewstate.AdapterDelegate
import app.viewstate.StateRestoreDelegate
import ru.cynetro.syrovel.data.remote.error.ErrorMessageTextFactory
import services.DomainService
import services.DomainServiceImpl

class BindingsModule {
    fun bindEpoxyAdapterDelegate(epoxyLikeAdapterDelegateImpl: StateRestoreDelegate): AdapterDelegate =
        epoxyLikeAdapterDelegateImpl

    fun bindErrorMessageTextFactory(errorMessageTextFactoryIml: ErrorMessageTextFactoryIml): ErrorMessageTextFactory =
        errorMessageTextFactoryIml

    /**
     * Follows the same pass-through pattern as the bind methods despite the provide prefix.
     */
    fun provideDomainService(domainServiceImpl: DomainServiceImpl): DomainService =
        domainServiceImpl
}
