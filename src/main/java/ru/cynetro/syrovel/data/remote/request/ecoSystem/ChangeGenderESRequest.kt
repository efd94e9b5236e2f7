/*
 * Holds a gender string together with a key that defaults to a constant.
 */
package ru.cynetro.syrovel.data.remote.request.ecoSystem

/**
 * Used as the default for key, so callers pass only gender.
 */
private const val GENDER_KEY = "gender"

data class ChangeGenderESRequest(
    val gender:String,
    val key:String = GENDER_KEY
)
