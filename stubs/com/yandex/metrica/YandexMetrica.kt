// Stand-in: AppMetrica's entry point (the AppMetrica SDK is not served). Errors and events go to the
// device log under the tag "AppMetrica"; reporters are kept per API key.
package com.yandex.metrica

import android.content.Context
import android.util.Log

object YandexMetrica {

    private val reporters = HashMap<String, IReporter>()

    @JvmStatic
    fun reportError(identifier: String, message: String?, error: Throwable?) {
        Log.e("AppMetrica", "$identifier: ${message.orEmpty()}", error)
    }

    @JvmStatic
    fun activateReporter(context: Context, config: ReporterConfig) {
        getReporter(context, config.apiKey)
    }

    @JvmStatic
    @Synchronized
    fun getReporter(context: Context, apiKey: String): IReporter = reporters.getOrPut(apiKey) {
        object : IReporter {
            override fun reportEvent(eventName: String, attributes: Map<String, Any>) {
                Log.i("AppMetrica", "$eventName $attributes")
            }
        }
    }
}
