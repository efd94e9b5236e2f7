/*
 * Emits the travel API version as a String from one argument-free call.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable

interface TravelSettingsRepository {
    fun getApiVersion(): Observable<String>
}
