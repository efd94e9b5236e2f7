package ru.cynetro.syrovel.domain.errorManager

/**
 * Reports a fixed error signature; extra details are optional, so callers may pass null.
 */
interface ErrorManager {

    /**
     * Отправка ошибки.

     * @param[signature] тип ошибки из enum [MetricaErrorSignature]
     * @param[paramsProvider] контея (!не обязательно!) дополнительной информации об ошибке
     */
    fun sendError(
        signature: MetricaErrorSignature,
        paramsProvider: MetricaErrorParamsProvider?
    )
}
