/*
 * Exposes the JwtParser object as the JWTHelper, with @JvmStatic so Java code can call it as a
 * static method.
 */
package app.di3

import app.analytics3.JwtParser
import ru.cynetro.syrovel.domain.helpers.JWTHelper

object JwtHelperHolder {
    @JvmStatic
    fun getJwtHelper(): JWTHelper {
        return JwtParser
    }
}
