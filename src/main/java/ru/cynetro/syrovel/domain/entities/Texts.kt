/*
 * Holds the accept, before-confirm and after-confirm strings; being Serializable lets Java object
 * serialization write it.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class Texts(
    val acceptText: String,
    val beforeConfirm: String,
    val afterConfirm: String
) : Serializable
