package app.errormessages

import app.ui.helpers.StringResolver
import java.io.IOException
import ru.cynetro.syrovel.data.remote.error.ErrorMessageTextFactory
import ru.melrano.syrovel.R

/**
 * Texts from the app's string resources: the network error for a failed connection, the common
 * error message otherwise.
 */
class ErrorMessageTextFactoryIml(private val resources: StringResolver) : ErrorMessageTextFactory {

    override fun getErrorMessageText(t: Throwable): String =
        if (t is IOException) resources.getString(R.string.common_network_error) else getDefaultMessageText()

    override fun getDefaultMessageText(): String = resources.getString(R.string.common_error_message)
}
