@file:JvmName("MetricaErrorParamsProviderKt")

package ru.cynetro.syrovel.domain.errorManager

/**
 * Создание контейнера (!не обязательно!) дополнительной информации об ошибке
 * @receiver информация об ошибке
 */
fun String.toMetricaErrorParams(): MetricaErrorParamsProvider = object : MetricaErrorParamsProvider {
    override val metricaErrorMsg: String
        get() = this@toMetricaErrorParams
    // Typed Nothing? so a plain message never carries an exception; this is always null.
    override val metricaException: Nothing?
        get() = null
}
