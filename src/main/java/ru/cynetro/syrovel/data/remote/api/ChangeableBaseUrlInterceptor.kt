/*
 * OkHttp interceptor that sends requests for a fixed set of loyalty paths to the host named in
 * mockUrl and passes every other request through unchanged. The redirected request keeps its
 * method, headers, body, path and query.
 */
package ru.cynetro.syrovel.data.remote.api

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class ChangeableBaseUrlInterceptor : Interceptor {

    val mockUrl = "https://mock-api.example"

    // Redirects the listed loyalty endpoints to the mock host
    override fun intercept(chain: Interceptor.Chain): Response {
        // Only the part after the first "/mobile/" is matched, so "/api/mobile/loyalty/v1/config"
        // becomes "loyalty/v1/config"; with no "/mobile/" in the path, the whole encoded path is
        // tested.
        val path = chain.request().url().encodedPath().substringAfter("/mobile/")
        val mock = HttpUrl.parse(mockUrl)

        val request = when {
            // Prefix matching also catches longer paths, such as "loyalty/v1/config/extra".
            path.startsWith("loyalty/v1/info/instruction")
                    || path.startsWith("loyalty/v1/privileges/detail")
                    || path.startsWith("loyalty/v1/privileges/main")
                    || path.startsWith("loyalty/v1/privileges/approve")
                    || path.startsWith("loyalty/v1/privileges/changes")
                    || path.startsWith("loyalty/v1/config")
                    || path.startsWith("loyalty/v1/info/onboard") -> {
                // Only scheme, host and port come from the mock URL; path segments and query
                // parameters stay those of the original request.
                val newUrl = mock?.let {
                    chain.request().url().newBuilder()
                        .scheme(it.scheme())
                        .host(it.url().toURI().host)
                        .port(it.port())
                        .build()
                }

                chain.request().newBuilder()
                    .url(newUrl!!)
                    .build()

            }
            else -> chain.request()
        }

        return chain.proceed(request)
    }
}
