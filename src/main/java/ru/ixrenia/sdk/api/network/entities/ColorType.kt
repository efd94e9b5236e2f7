package ru.ixrenia.sdk.api.network.entities

/**
 * A colour as its raw hex string and its resolved ARGB int; either may be absent.
 */
data class ColorType(val rawValue: String?, val intValue: Int?)
