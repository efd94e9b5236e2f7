/*
 * Volley request base that turns the response body into a String and then into typeOfT with Gson.
 * The charset comes from the headers, with UTF-8 as the fallback. The constructor installs the
 * retry policy. Cancel and deliver share mLock, so a cancelled request drops its late result.
 * Subclasses choose the method and URL.
 */
package ru.ixrenia.sdk.api.network.request

import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser

import com.google.gson.Gson

import java.lang.reflect.Type
import java.nio.charset.Charset

internal open class BaseRequest<T>(
    method: Int,
    url: String,
    protected var gson: Gson,
    private val typeOfT: Type,
    private var listener: Response.Listener<T>?,
    errorListener: Response.ErrorListener
) : Request<T>(method, url, errorListener) {

    /**
     * With Volley's DefaultRetryPolicy the timeout grows by timeout times the multiplier on each
     * retry: 5000, then 11000, then 24200 ms, over three attempts in all.
     */
    val DEFAULT_TIMEOUT_MS = 5000 // in milliseconds
    val DEFAULT_MAX_RETRIES = 2
    val DEFAULT_BACKOFF_MULT = 1.2f

    private val mLock = Any()

    override fun cancel() {
        super.cancel()
        synchronized(mLock) {
            listener = null
        }
    }

    /**
     * These vals are declared above this block, so they are already set when it reads them.
     */
    init {
        setRetryPolicy(
            DefaultRetryPolicy(
                DEFAULT_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT
            )
        )
    }

    override fun deliverResponse(response: T) {
        // The listener is copied under the lock and called outside it, so the callback never runs
        // while holding mLock.
        var listener: Response.Listener<T>? = null;
        synchronized(mLock) {
            listener = this.listener
        }
        listener?.onResponse(response)
    }

    /**
     * A null response gives a null json string, so a success with a null result follows. With no
     * charset in Content-Type, parseCharset returns null, forName throws, and UTF-8 is used
     * instead.
     */
    override fun parseNetworkResponse(response: NetworkResponse?): Response<T> {
        val parsed: T? = try {
            val json = response?.let {
                val charset = try {
                    HttpHeaderParser.parseCharset(it.headers, null).let {
                        Charset.forName(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Charsets.UTF_8
                }
                String(it.data, charset)
            }

            json?.let { gson.fromJson(it, typeOfT) }
        } catch (e: Exception) {
            // Any failure here, including a Gson parse error, becomes an error response.
            return Response.error(VolleyError(e.cause))
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response))
    }

    /**
     * Only Content-Type is sent, and it declares a UTF-8 JSON body.
     */
    override fun getHeaders(): MutableMap<String, String> {
        return hashMapOf<String, String>().apply {
            put("Content-Type", "application/json;charset=utf-8")
        }
    }
}
