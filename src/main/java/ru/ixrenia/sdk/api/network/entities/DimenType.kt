/*
 * Pairs an optional integer value with an optional float value.
 */
package ru.ixrenia.sdk.api.network.entities

data class DimenType(val rawValue: Int?, val floatValue: Float?)
