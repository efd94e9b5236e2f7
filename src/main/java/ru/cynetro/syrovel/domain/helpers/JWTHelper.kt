/*
 * Contract that parses a raw token string into a JWTToken entity.
 */
package ru.cynetro.syrovel.domain.helpers

import ru.cynetro.syrovel.domain.entities.JWTToken

interface JWTHelper {

    fun parseTokenAsJwt(token: String): JWTToken
}
