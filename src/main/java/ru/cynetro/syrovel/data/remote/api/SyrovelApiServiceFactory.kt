/*
 * Builds the Retrofit service for the backend API: Gson with java.time adapters turns JSON into
 * response objects, and a single OkHttp client carries every call. The client applies SSL pinning
 * when the preference enables it, uses 60-second timeouts, and stacks application interceptors in
 * the order added. The header interceptor is outermost: it adds common headers and the token, and
 * it expires the session on 401 or 403. Debug-only logging interceptors come next. The
 * error-reporting interceptor is innermost, so it sees SSL failures first, reports them and
 * rethrows them outward.
 */
package ru.cynetro.syrovel.data.remote.api

import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

import okhttp3.CertificatePinner
import okhttp3.Request
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import retrofit2.Retrofit

import ru.cynetro.syrovel.data.device.DeviceMetaInfo
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.data.remote.error.SessionHandler
import ru.cynetro.syrovel.domain.errorManager.ErrorManager
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorParamsProvider
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.domain.helpers.LoggerWrapper

import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object SyrovelApiServiceFactory {

    private const val CONNECTION_TIMEOUT_MS = 60000L
    private const val READ_WRITE_TIMEOUT_MS = 60000L

    /**
     * Lenient parsing lets Gson accept slightly malformed JSON instead of failing. Each registered
     * adapter handles only its exact java.time class.
     */
    private fun buildGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeDeserializer())
            .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeDeserializer())
            .registerTypeAdapter(LocalDate::class.java, LocalDateDeserializer())
            .setLenient()
            .create()
    }

    // Pins the known server keys when pinning is enabled, otherwise uses no pinning.
    private fun createPinner(pinningEnabled: Boolean) =
        if(pinningEnabled) {
            // OkHttp accepts a connection when any certificate in the chain matches any pin listed
            // for that host. Several pins per host therefore allow key rotation or alternate
            // chains without a failed handshake.
            CertificatePinner.Builder()
                .add(
                    "api.bonus-app.example",
                    "sha256/hETpgVvaLC0bvcGG3t0cuqiHvr4XyP2MTwCiqhgRWwU="
                )
                .add(
                    "api.bonus-app.example",
                    "sha256/J2/oqMTsdhFWW/n85tys6b4yDBtb6idZayIEBx7QTxA="
                )
                .add(
                    "api.bonus-app.example",
                    "sha256/vZNucrIS7293MQLGt304+UKXMi78JTlrwyeUIuDIknA="
                )
                .add(
                    "api.bonus-app.example",
                    "sha256/jQJTbIh0grw0/1TkHSumWb+Fs0Ggogr621gT3PvPKG0="
                )
                .add(
                    "api.bonus-app.example",
                    "sha256/5VReIRNHJBiRxVSgOTTN6bdJZkpZ0m1hX+WPd5kPLQM="
                )
                .add(
                    "api.bonus-app.example",
                    "sha256/BEeqSxjEi56NsW6RgJKG3Sfv1qULqA0whOuecLqOHco="
                )
                .add(
                    "api.bonus-app.example",
                    "sha256/XxcWyW4MfJjoY1HLLniSS8MA/8Xxh6q9r2Jg7Ln1C/k="
                )
                .add(
                    "stage.bonus-app.example",
                    "sha256/H4HilhMXhV9g+nS7YAe7UF1BOO4NGS8LBI31iyc5pEw="
                )

                .add("dev.bonus-app.example", "sha256/5wrhBqP7TfWrdQoIuCHjJxGR96SODvbJqR1UvBLI0dw=")
                .build()
        } else {
            // DEFAULT carries no pins, so only normal certificate validation applies.
            CertificatePinner.DEFAULT
        }

    /**
     * The message getter reads the request URL each time it is accessed. The original exception is
     * kept so the report can carry its type and stack.
     */
    private fun getSslErrorParams(request: Request, e: Exception): MetricaErrorParamsProvider =
        object : MetricaErrorParamsProvider {
            override val metricaErrorMsg: String
                get() = "request url - ${request.url()}"

            override val metricaException: Exception = e
        };

    /**
     * Plain substring match on the whole URL, including the query. For example,
     * ".../toggles/all?x=1" also matches.
     */
    internal fun ignoreForbiddenError(url: URL): Boolean = url.toString().contains("toggles/all")

    /**
     * Substring match on the full URL, so any path containing one of these three fragments counts
     * as RTDM.
     */
    internal fun isRTDMRelated(url: URL): Boolean = url.toString()
        .let {
            it.contains("mobile/rtdm/events") || it.contains("mobile/rtdm/reactions") || it.contains("mobile/rtdm/widgets")
        }

    private fun okHttpClient(
        preferences: Preferences,
        deviceMetaInfo: DeviceMetaInfo,
        sessionHandler: SessionHandler,
        logToNotificationInterceptor: Interceptor,
        errorsReportingInterceptor: ErrorsReportingInterceptor,
        isDebug: Boolean,
        logger: LoggerWrapper
    ): OkHttpClient =
        OkHttpClient.Builder().apply {
            // Only an exact true enables pinning. The pinner is fixed when the client is built, so
            // a later change to the preference needs a new instance.
            certificatePinner(createPinner(preferences.enableSSLPinning == true))
            connectTimeout(CONNECTION_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            readTimeout(READ_WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            writeTimeout(READ_WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            // Adds the common headers and the bearer token; an unauthorized answer expires the session
            // unless it comes from RTDM or feature toggle calls.
            addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    // header() replaces any value the call already set for these names.
                    // Re-applying the method with the original body keeps the request unchanged in
                    // that respect.
                    val newRequest = chain.request().let {
                        it.newBuilder()
                            .header("Content-Type", "application/json")
                            .header(
                                "ReturnFormat",
                                "mobile"
                            )
                            .header("User-Agent", deviceMetaInfo.userAgentInfo)
                            .method(it.method(), it.body())
                    }.also {
                        (preferences.token ?: "").takeIf { it.isNotEmpty() }?.let { token ->
                            it.header("Authorization", "Bearer $token")
                        }
                    }.build()

                    // The response goes back to the caller unchanged even when the session is
                    // expired here, so callers still see the 401 or 403.
                    return chain.proceed(newRequest).also {
                        if (it.code() in listOf(HttpURLConnection.HTTP_FORBIDDEN, HttpURLConnection.HTTP_UNAUTHORIZED)) {
                            // Converts OkHttp's URL to java.net.URL for the two filter helpers.
                            val url = newRequest.url().url()
                            if (!SyrovelApiServiceFactory.isRTDMRelated(url) && !SyrovelApiServiceFactory.ignoreForbiddenError(
                                    url
                                )
                            ) {
                                sessionHandler.onSessionExpired()
                            }
                        }
                    }
                }
            })
            // The logging interceptors run after the header interceptor, so they see the final
            // headers. At BODY level the full request and response bodies are logged.
            if (isDebug) {
                addInterceptor(HttpLoggingInterceptor().apply {
                    setLevel(HttpLoggingInterceptor.Level.BODY)
                })
                addInterceptor(logToNotificationInterceptor)
            }
            // Added last, so it is the innermost application interceptor and catches network-side
            // SSL exceptions before the others do.
            addInterceptor(errorsReportingInterceptor)
        }.build()

    fun newInstance(
        preferences: Preferences,
        deviceMetaInfo: DeviceMetaInfo,
        sessionHandler: SessionHandler,
        logToNotificationInterceptor: Interceptor,
        errorManager: ErrorManager,
        logger: LoggerWrapper,
        isDebug: Boolean
    ): SyrovelApiService = Retrofit.Builder()
        .baseUrl(preferences.endpoint)
        .client(okHttpClient(preferences, deviceMetaInfo, sessionHandler, logToNotificationInterceptor, ErrorsReportingInterceptor(errorManager), isDebug, logger))
        .addConverterFactory(GsonConverterFactory.create(buildGson()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(SyrovelApiService::class.java)

    class ErrorsReportingInterceptor(val errorManager: ErrorManager) : Interceptor {
        // Only SSL failures are reported; other exceptions and all HTTP error codes pass through
        // untouched.
        override fun intercept(chain: Interceptor.Chain): Response {
            val request: Request = chain.request()
            try {
                val response: Response = chain.proceed(request)
                val responseBody: ResponseBody? = response.body()
                // Rebuilds the response with the same body, so callers get identical content.
                return response.newBuilder().body(responseBody).build()
            } catch (e: SSLHandshakeException) {
                errorManager.sendError(
                    MetricaErrorSignature.unknownCert,
                    getSslErrorParams(request, e)
                )
                throw e
            } catch (e: SSLPeerUnverifiedException) {
                errorManager.sendError(
                    MetricaErrorSignature.notPinnedCert,
                    getSslErrorParams(request, e)
                )
                throw e
            } catch (e: SSLException) {
                errorManager.sendError(
                    MetricaErrorSignature.unknownSslMetricaError,
                    getSslErrorParams(request, e)
                )
                throw e
            }
        }
    }
}
