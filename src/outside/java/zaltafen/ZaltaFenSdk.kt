/*
 * Keeps one shared SDK instance that bundles device-type settings, an HTTP client built from
 * loaded certificates, and a configuration repository. The repository fetches config remotely and
 * caches it in private shared preferences. Call init before getInstance, which otherwise returns
 * null; reset clears the instance so the next init builds a new one. Property initializers run in
 * declaration order, so each one can use the properties declared above it.
 */
package zaltafen

import android.content.Context
import app.metrics.SslHttpClient
import app.settings.DataSaver
import config.ConfigRepository
import config.remote.RemoteConfigFetcher
import security.CertificateLoader
import security.SslSocketFactories
import utils.getDeviceType
import java.net.URL

class ZaltaFenSdk(applicationContext: Context) {
    private val appContext: Context = applicationContext
    private var config: DataSaver = getDeviceType(applicationContext).let {
        DataSaver(
            appType = it
        )
    }
    private var httpClient: SslHttpClient = SslHttpClient(
        CertificateLoader.loadTrustManager(applicationContext.resources, false)
    )
    /**
     * Must stay below httpClient: getHttpClient reads that field, which would still be null if
     * this ran first.
     */
    private var cache: ConfigRepository = getHttpClient()
        .let {
            ConfigRepository(
                httpClient = it,
                configFetcher = RemoteConfigFetcher(
                    configUrl = URL(CONFIG_URL),
                    socketFactories = SslSocketFactories.create(
                        CertificateLoader.loadTrustManager(
                            applicationContext.resources,
                            true,
                        )
                    ),
                ),
                sharedPreferences = applicationContext.getSharedPreferences(
                    "${applicationContext.packageName}$SBER_ID_CACHE_PREFERENCE_KEY",
                    Context.MODE_PRIVATE
                ),
                appContext = applicationContext
            )
        }

    companion object {
        private const val CONFIG_URL = "https://id.sber.ru/mobile/config.json"
        private const val SBER_ID_CACHE_PREFERENCE_KEY = "_sber_id_cache_preference_key"
        private var instance: ZaltaFenSdk? = null

        fun getInstance(): ZaltaFenSdk? {
            return instance
        }

        /**
         * Only the first call builds an instance, from the application context. Later calls are
         * ignored until reset.
         */
        fun init(context: Context) {
            if (instance == null) {
                instance = ZaltaFenSdk(context.applicationContext)
            }
        }

        fun reset() {
            instance = null
        }
    }

    fun getHttpClient(): SslHttpClient {
        return httpClient
    }

    fun getCache(): ConfigRepository {
        return cache
    }

    fun getConfig(): DataSaver {
        return config
    }
}
