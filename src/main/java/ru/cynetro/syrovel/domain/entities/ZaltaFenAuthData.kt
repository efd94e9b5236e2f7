/*
 * Carries an authentication result: a mutable success flag plus optional auth and error codes.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class ZaltaFenAuthData (var success: Boolean?, val authCode: String?, val errorCode: String?) : Serializable
