/*
 * Serializable rules content made of a title, text and document URL, each possibly null.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

class ReverseConverterRules(
    val title: String?,
    val text: String?,
    val documentUrl: String?
) : Serializable
