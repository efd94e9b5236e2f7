// Stand-in: AppMetrica's reporter (the AppMetrica SDK is not served); see YandexMetrica.
package com.yandex.metrica

interface IReporter {
    fun reportEvent(eventName: String, attributes: Map<String, Any>)
}
