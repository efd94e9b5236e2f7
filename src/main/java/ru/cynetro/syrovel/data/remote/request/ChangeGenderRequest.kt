/*
 * Request body that sends a gender value; key defaults to "gender", so callers pass only the
 * gender.
 */
package ru.cynetro.syrovel.data.remote.request

private const val GENDER_KEY = "gender"

data class ChangeGenderRequest(
    val gender: String,
    val key: String = GENDER_KEY
)
