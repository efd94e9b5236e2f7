/*
 * GET variant of BaseRequest. url.build() runs once in the constructor, so every applyParam call
 * must happen before the request is made.
 */
package ru.ixrenia.sdk.api.network.request

import com.android.volley.Request
import com.android.volley.Response

import com.google.gson.Gson

import java.lang.reflect.Type

internal class GetRequest<T>(
    url: URLBuilder.URLData,
    gson: Gson,
    typeOfT: Type,
    listener: Response.Listener<T>?,
    errorListener: Response.ErrorListener
) : BaseRequest<T>(Request.Method.GET, url.build(), gson, typeOfT, listener, errorListener)
