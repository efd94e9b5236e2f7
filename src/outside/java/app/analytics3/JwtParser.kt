package app.analytics3

import com.auth0.android.jwt.JWT
import ru.cynetro.syrovel.domain.entities.JWTToken
import ru.cynetro.syrovel.domain.helpers.JWTHelper

object JwtParser : JWTHelper {
  override fun parseTokenAsJwt(encryptedToken: String): JWTToken? {
    val decodedJwt = JWT(encryptedToken)

    // Absent values become an empty string or 0, so this never returns null.
    return JWTToken(
        encryptedString = decodedJwt.toString(),
        subject = decodedJwt.subject ?: "",
        issued = decodedJwt.issuedAt?.time.toLongOrZero(),
        expired = decodedJwt.expiresAt?.time.toLongOrZero()
    )
  }
}
