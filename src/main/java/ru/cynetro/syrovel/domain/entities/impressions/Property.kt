package ru.cynetro.syrovel.domain.entities.impressions

import java.io.Serializable

/**
 * One "key: value" line of an event's properties block, as the event details answer gives it.
 */
data class Property(val key: String, val value: String) : Serializable
