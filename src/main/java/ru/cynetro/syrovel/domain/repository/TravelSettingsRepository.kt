package ru.cynetro.syrovel.domain.repository

import reactive.Observable

interface TravelSettingsRepository {
    /**
     * The version comes back as a String, so any comparison is textual unless callers parse it.
     */
    fun getApiVersion(): Observable<String>
}
