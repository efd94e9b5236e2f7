/*
 * POST variant that sends mRequestBody as JSON. It parses the response the same way as
 * BaseRequest.
 */
package ru.ixrenia.sdk.api.network.request

import com.android.volley.Request
import com.android.volley.Response

import com.google.gson.Gson

import java.lang.reflect.Type

import ru.ixrenia.sdk.utils.empty

internal class PostRequest<T>(
    url: URLBuilder.URLData,
    gson: Gson,
    private val mRequestBody: Any?,
    typeOfT: Type,
    listener: Response.Listener<T>?,
    errorListener: Response.ErrorListener
) : BaseRequest<T>(Request.Method.POST, url.build(), gson, typeOfT, listener, errorListener) {

    /**
     * Kotlin's toByteArray encodes as UTF-8 by default, which matches the charset named in the
     * Content-Type header. The elvis falls back to String.empty.
     */
    override fun getBody(): ByteArray {
        return (gson.toJson(mRequestBody) ?: String.empty)
            .toByteArray()
    }

}
