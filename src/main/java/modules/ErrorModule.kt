/*
 * Turns a StringResolver into an ErrorMessageTextFactory.
 */
package modules

import app.errormessages.ErrorMessageTextFactoryIml
import app.ui.helpers.StringResolver
import ru.cynetro.syrovel.data.remote.error.ErrorMessageTextFactory

/**
 * Supplies the texts ErrorParser falls back on.
 */
class ErrorModule {
    /**
     * Each call wraps the given resolver in a new ErrorMessageTextFactoryIml.
     */
    fun provideErrorMessageTextFactory(resources: StringResolver): ErrorMessageTextFactory =
        ErrorMessageTextFactoryIml(resources)
}
