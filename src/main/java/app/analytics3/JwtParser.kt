/*
 * Decodes a JWT string and copies its issuer, subject and timestamps into a JWTToken, turning
 * missing claims into empty strings or zero.
 */
package app.analytics3

import com.auth0.android.jwt.JWT
import ru.cynetro.syrovel.domain.entities.JWTToken
import ru.cynetro.syrovel.domain.helpers.JWTHelper

object JwtParser : JWTHelper {
  override fun parseTokenAsJwt(encryptedToken: String): JWTToken {
    val decodedJwt = JWT(encryptedToken)

    // Dates become epoch milliseconds through Date.time, and an absent issuedAt or expiresAt claim
    // yields 0.
    return JWTToken(
        issuer = decodedJwt.issuer ?: "",
        subject = decodedJwt.subject ?: "",
        issuedAt = decodedJwt.issuedAt?.time.toLongOrZero(),
        expiryDate = decodedJwt.expiresAt?.time.toLongOrZero()
    )
  }
}
