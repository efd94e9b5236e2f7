// Stand-in: AppMetrica's reporter settings (the AppMetrica SDK is not served): only the API key.
package com.yandex.metrica

class ReporterConfig private constructor(val apiKey: String) {

    class Builder internal constructor(private val apiKey: String) {
        fun build() = ReporterConfig(apiKey)
    }

    companion object {
        @JvmStatic
        fun newConfigBuilder(apiKey: String) = Builder(apiKey)
    }
}
