/*
 * Keeps the Preferences passed at construction and declares no members of its own.
 */
package ru.cynetro.syrovel.data.remote.api

import ru.cynetro.syrovel.data.preferences.Preferences

class PreferrableCertificatePinner(
    private val preferences: Preferences
)
