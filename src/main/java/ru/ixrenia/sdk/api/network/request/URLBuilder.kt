package ru.ixrenia.sdk.api.network.request

import android.content.Context

import ru.ixrenia.sdk.R

/**
 * Builds request addresses from the base URL and a [URLPath].
 * The "{apiVersion}" placeholder is filled in on [create]; other placeholders
 * are filled in with [URLData.applyParam] before calling [URLData.build].
 */

internal class URLBuilder (
    applicationContext: Context
) {

    private var baseURL = applicationContext.getString(R.string.ux_api_url)
    private var apiVer = applicationContext.getString(R.string.ux_api_ver)

    /**
     * To start creating address. When the contexts are ready, call this method
     */
    fun create(path: URLPath): URLData {
        // Every address gets the API version from resources before any other parameter.
        return URLData(baseURL, path).applyParam("{apiVersion}", apiVer)
    }

    /**
     * To apply your params to the url being collected
     */
    class URLData(
        private val baseURL: String,
        private val path: URLPath
    ) {

        private val params: MutableMap<String, String> = mutableMapOf()

        /**
         * Applying the same name twice keeps only the last value.
         */
        fun applyParam(paramName: String, paramValue: String): URLData {
            try {
                params[paramName] = paramValue
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return this
        }

        fun build(): String {
            var url = path.getPart()
            // Matching ignores case, so "{APIVERSION}" is replaced too.
            params.forEach { url = url.replace(it.key, it.value, true) }
            // The base URL is added after substitution, so placeholders inside it stay as they
            // are.
            url = baseURL + url
            return url
        }

    }

}
