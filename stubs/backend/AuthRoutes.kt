// Stand-in: replacement of the app's server, which can't be had. The sign-in calls: guest login,
// phone login with password, birth date or SMS code (LoginRequest), access-key login after the
// passcode, and the session refresh. Shapes follow LoginAsGuestResponse, LoginFullResponse,
// LoginByAccessKeyResponse and RefreshSessionResponse.
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** Seconds the app waits before it may ask for a new code (VerificationData.timeout). */
private const val CODE_TIMEOUT_SECONDS = 60L

fun authRoutes(state: BackendState): List<Route> = listOf(
    Route("POST", "online/auth/guest", false) { guestLogin(state) },
    Route("POST", "mobile/auth", false) { phoneLogin(state, it) },
    Route("POST", "mobile/auth/phone", false) { phoneLogin(state, it) },
    Route("POST", "mobile/auth/accessKey", false) { accessKeyLogin(state, it) },
    Route("POST", "mobile/auth/refresh", false) { refresh(state, it) }
)

private fun guestLogin(state: BackendState): JsonElement {
    val s = state.issue(null)
    return JsonObject().apply {
        addProperty("token", s.token)
        addProperty("expiryTime", s.expiresAt)
        addProperty("refreshToken", s.refreshToken)
    }
}

/**
 * One call for every step of the phone sign-in: the phone alone (or with the right birth date)
 * sends a code and answers verificationData; the phone with the right password or code answers a
 * session. The code is read under "confirmCode" (LoginRequest) or "loginCode", the birth date under
 * "birthdate" or "birthDate" (both spellings appear among the app's callers).
 */
private fun phoneLogin(state: BackendState, call: Call): JsonElement {
    val user = state.userByPhone(call.body("phone"))
        ?: throw ApiError(400, "USER_NOT_FOUND", "Пользователь с таким номером не найден")
    val password = call.body("password")
    val code = call.body("confirmCode") ?: call.body("loginCode")
    val birthdate = call.body("birthdate") ?: call.body("birthDate")
    return when {
        !password.isNullOrEmpty() -> {
            if (password != user.password) throw ApiError(400, "WRONG_PASSWORD", "Неверный пароль")
            fullResponse(state, user)
        }
        !code.isNullOrEmpty() -> {
            if (!user.codeSent) throw ApiError(400, "MFA_EXPIRED_CODE", "Срок действия кода истёк, запросите новый")
            if (code != user.smsCode) throw ApiError(400, "MFA_WRONG_CODE", "Неверный код")
            user.codeSent = false
            fullResponse(state, user)
        }
        else -> {
            if (!birthdate.isNullOrEmpty() && birthdate != user.birthdate) {
                throw ApiError(400, "WRONG_BIRTHDAY", "Неверная дата рождения")
            }
            user.codeSent = true
            JsonObject().apply {
                add("verificationData", JsonObject().apply { addProperty("timeout", CODE_TIMEOUT_SECONDS) })
            }
        }
    }
}

private fun fullResponse(state: BackendState, user: BackendState.User) = JsonObject().apply {
    add("session", sessionJson(state.issue(user), state.newAccessKey(user)))
}

private fun accessKeyLogin(state: BackendState, call: Call): JsonElement {
    val user = state.userByAccessKey(call.body("accessKey").orEmpty())
        ?: throw ApiError(400, "BAD_ACCESS_KEY", "Неверный код доступа")
    return JsonObject().apply { add("session", sessionJson(state.issue(user), call.body("accessKey"))) }
}

private fun refresh(state: BackendState, call: Call): JsonElement {
    val s = state.refresh(call.body("refreshToken").orEmpty())
        ?: throw ApiError(401, "UNAUTHORIZED", "Сессия истекла")
    return JsonObject().apply { add("session", sessionJson(s, null)) }
}

/** The session object of Session / LoginByAccessKeyResponse.Session: role is CUSTOMER or GUEST. */
private fun sessionJson(s: BackendState.TokenSession, accessKey: String?) = JsonObject().apply {
    addProperty("token", s.token)
    addProperty("refreshToken", s.refreshToken)
    addProperty("role", s.role)
    addProperty("accessKey", accessKey)
    addProperty("expiryTime", s.expiresAt)
}
