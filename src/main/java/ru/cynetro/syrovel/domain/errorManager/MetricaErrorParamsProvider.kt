package ru.cynetro.syrovel.domain.errorManager

/**
 * Дополнительная информация об ошибке.
 * [metricaErrorMsg] информация об ошибке
 * [metricaException] исключение
 */
interface MetricaErrorParamsProvider {
    val metricaErrorMsg: String
    /**
     * Null when only a text message is reported, as toMetricaErrorParams produces.
     */
    val metricaException: Throwable?
}
