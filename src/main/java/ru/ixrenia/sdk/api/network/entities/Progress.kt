/*
 * Progress setting carried as one enabled flag.
 */
package ru.ixrenia.sdk.api.network.entities

internal data class Progress(val enabled: Boolean)
