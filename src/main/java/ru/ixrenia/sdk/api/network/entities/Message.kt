/*
 * Holds three texts: warning, negative and positive.
 */
package ru.ixrenia.sdk.api.network.entities

data class Message(val warning: String, val negative: String, val positive: String)
