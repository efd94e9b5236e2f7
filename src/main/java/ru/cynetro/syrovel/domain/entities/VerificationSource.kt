package ru.cynetro.syrovel.domain.entities

/**
 * There is one value per verification flow named in the comments below.
 */
enum class VerificationSource {
    /**
     * Authorization
     * */
    AUTH,

    /**
     * Authorization with birth date
     * */
    AUTH_WITH_BIRTH_DATE,

    /**
     * Disconnection
     * */
    DISCONNECTION
}
