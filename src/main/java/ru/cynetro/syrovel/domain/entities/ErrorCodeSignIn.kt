/*
 * Maps sign-in error code strings to enum constants, matching without regard to letter case and
 * returning null for unknown values.
 */
package ru.cynetro.syrovel.domain.entities

enum class ErrorCodeSignIn {
    WRONG_PASSWORD,
    CALL,
    WRONG_BIRTHDAY,
    ALTERNATIVE_AUTH,
    VALIDATION_ERROR,
    USER_NOT_FOUND,
    BAD_REQUEST,
    BAD_ACCESS_KEY,
    AGE_RESTRICTION;

    companion object {

        /**
         * The input is uppercased first, so "wrong_password" yields WRONG_PASSWORD. A null input
         * or any unlisted string falls to else and returns null.
         */
        fun parseErrorType(value: String?) = when (value?.uppercase()) {
            "WRONG_PASSWORD" -> WRONG_PASSWORD
            "CALL" -> CALL
            "WRONG_BIRTHDAY" -> WRONG_BIRTHDAY
            "ALTERNATIVE_AUTH" -> ALTERNATIVE_AUTH
            "VALIDATION_ERROR" -> VALIDATION_ERROR
            "USER_NOT_FOUND" -> USER_NOT_FOUND
            "BAD_REQUEST" -> BAD_REQUEST
            "BAD_ACCESS_KEY" -> BAD_ACCESS_KEY
            "AGE_RESTRICTION" -> AGE_RESTRICTION
            else -> null
        }
    }
}
