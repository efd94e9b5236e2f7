/*
 * Reports errors to YandexMetrica, using the signature's name as the error identifier.
 */
package app.errors

import com.yandex.metrica.YandexMetrica

import ru.cynetro.syrovel.domain.errorManager.ErrorManager
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorParamsProvider
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature

class MetricaErrorReporter : ErrorManager {
    override fun sendError(signature: MetricaErrorSignature, paramsProvider: MetricaErrorParamsProvider?) {
        // With no params provider, both the message and the exception are passed as null.
        YandexMetrica.reportError(signature.name, paramsProvider?.metricaErrorMsg, paramsProvider?.metricaException)
    }
}
