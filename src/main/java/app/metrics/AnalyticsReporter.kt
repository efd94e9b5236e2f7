/*
 * Wraps a metrics reporter: activate builds a config from a key, activates it, then fetches the
 * reporter that reportEvent uses. activate must run before reportEvent.
 */
package app.metrics

import android.content.Context
import android.util.Log
import com.yandex.metrica.IReporter
import com.yandex.metrica.ReporterConfig
import com.yandex.metrica.YandexMetrica

class AnalyticsReporter {
    /**
     * Set only in activate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var reporter: IReporter

    fun activate(appContext: Context) {
        try {
            val configBuilder = ReporterConfig.newConfigBuilder("YOUR_YANDEX_METRICA_API_KEY")
            val config = configBuilder.build()
            YandexMetrica.activateReporter(appContext, config)
        } catch (ex: Exception) {
            Log.e("YandexMetricPlugin", "Start Analytics Engine Failed ${ex.message}", ex)
        }

        // This runs even when activation threw, since the catch above only logs.
        reporter = YandexMetrica.getReporter(appContext, "YOUR_YANDEX_METRICA_API_KEY")
    }

    fun reportEvent(eventName: String, eventParam: Map<String, String>) {
        // Copies the string map into a new mutable HashMap before passing it on.
        reporter.reportEvent(eventName, HashMap<String, Any>().apply { putAll(eventParam) })
    }

    companion object
}
