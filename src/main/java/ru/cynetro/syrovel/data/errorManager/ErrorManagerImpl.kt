/*
 * Implements ErrorManager with an empty sendError, so each call returns at once and reads neither
 * the signature nor the params provider.
 */
package ru.cynetro.syrovel.data.errorManager

import ru.cynetro.syrovel.domain.errorManager.ErrorManager
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorParamsProvider
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature

class ErrorManagerImpl: ErrorManager {
    override fun sendError(signature: MetricaErrorSignature, paramsProvider: MetricaErrorParamsProvider?) {

    }
}
