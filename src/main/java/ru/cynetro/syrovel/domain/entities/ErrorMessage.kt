/*
 * Carries an error's message, HTTP and API codes, display flags and cause. It exposes the message
 * and throwable through MetricaErrorParamsProvider.
 */
package ru.cynetro.syrovel.domain.entities

import ru.cynetro.syrovel.domain.errorManager.MetricaErrorParamsProvider

data class ErrorMessage(
    val message: String = "",
    val httpCode: Int? = null,
    val apiErrorCode: String? = null,
    val isSnackBarError: Boolean,
    val exceptionClass: Throwable?,
    val indication: ErrorIndication? = null,
    val noInternetError: Boolean = false
) : MetricaErrorParamsProvider {

    override val metricaErrorMsg: String
        get() = message

    override val metricaException: Throwable?
        get() = exceptionClass

    companion object {

        /**
         * Builds a message with empty text whose apiErrorCode is the enum name, e.g.
         * "USER_NOT_FOUND", with no snackbar flag and no exception.
         */
        fun stub(codeType: ErrorCodeSignIn) = ErrorMessage(
            apiErrorCode = codeType.name,
            isSnackBarError = false,
            exceptionClass = null
        )
    }
}
