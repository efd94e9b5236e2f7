package com.yandex.metrica.networktasks.impl

import android.net.Uri

class b_2(url: String?) {
    /**
     * Computed once at construction, so a() always returns the same stored value; null or empty
     * input is kept as it is.
     */
    private val a: String? = b(url)

    // Upgrades a plain "http" scheme to "https"; anything else is returned unchanged.
    private fun b(url: String?): String? {
        if (url.isNullOrEmpty()) {
            return url
        }
        val uri = Uri.parse(url)
        return if ("http" == uri.scheme) {
            uri.buildUpon()
                .scheme("https")
                .build()
                .toString()
        } else url
    }

    fun a(): String? = a
}
