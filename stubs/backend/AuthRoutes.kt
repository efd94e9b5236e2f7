// Stand-in: replacement of the app's server, which can't be had. The sign-in calls: guest login,
// phone login with password, birth date or SMS code (LoginRequest), access-key login after the
// passcode, and the session refresh; the bank sign-in (its config, and the bank's code swapped for a
// session or for registration data), the registration that follows it, and the password restore by
// SMS code. Shapes follow LoginAsGuestResponse, LoginFullResponse, LoginByAccessKeyResponse,
// RefreshSessionResponse, SberConfigResponse, LoginBySberResponse, ApiSignInRightsResponseItem and
// RegistrationResponse. The bank's own sign-in service is not rebuilt: the seed's catalog "bankId"
// lists the bank's clients under the code its redirect hands back.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.UUID

/** Seconds the app waits before it may ask for a new code (VerificationData.timeout). */
private const val CODE_TIMEOUT_SECONDS = 60L

fun authRoutes(state: BackendState): List<Route> = listOf(
    Route("POST", "online/auth/guest", false) { guestLogin(state) },
    Route("POST", "mobile/auth", false) { phoneLogin(state, it) },
    Route("POST", "mobile/auth/phone", false) { phoneLogin(state, it) },
    Route("POST", "mobile/auth/accessKey", false) { accessKeyLogin(state, it) },
    Route("POST", "mobile/auth/refresh", false) { refresh(state, it) },
    Route("GET", "online/auth/sber/config", false) { bankIdConfig(state.catalog) },
    Route("POST", "online/registration/zaltaFen", false) { bankIdLogin(state, it) },
    Route("GET", "mobile/v2/registration/rights", false) { state.catalog.getAsJsonArray("registrationRights") },
    Route("POST", "mobile/v2/registration", false) { register(state, it) },
    Route("POST", "online/forgot-password", false) { restoreUser(state, it).apply { restoreCodeSent = true }; JsonObject() },
    Route("POST", "online/forgot-password/check-hash", false) { checkRestoreCode(state, it); JsonObject() },
    Route("POST", "online/forgot-password/new-password", false) { newPassword(state, it) }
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
            if (birthdate.isNullOrEmpty() && user.birthdateCheck) {
                throw ApiError(400, "WRONG_BIRTHDAY", "Подтвердите дату рождения")
            }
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

/** What the app needs to open the bank's sign-in: its client id and scope, and a fresh state and nonce. */
private fun bankIdConfig(catalog: JsonObject) = JsonObject().apply {
    val bank = catalog.getAsJsonObject("bankId")
    addProperty("clientID", bank.get("clientID").asString)
    addProperty("scope", bank.get("scope").asString)
    addProperty("state", UUID.randomUUID().toString())
    addProperty("nonce", UUID.randomUUID().toString())
    addProperty("responseType", "code")
}

private fun bankClient(catalog: JsonObject, match: (JsonObject) -> Boolean): JsonObject? =
    catalog.getAsJsonObject("bankId").getAsJsonArray("clients").map { it.asJsonObject }.firstOrNull(match)

/** The bank's code names one of its clients: a registered one gets a session, a new one the data to register with. */
private fun bankIdLogin(state: BackendState, call: Call): JsonElement {
    val client = bankClient(state.catalog) { it.get("code").asString == call.body("code") }
        ?: throw ApiError(400, "BAD_REQUEST", "Не удалось войти через банк, попробуйте ещё раз")
    val user = state.userByPhone(client.get("phone").asString)
        ?: return JsonObject().apply {
            add("user", JsonObject().apply {
                add("phone", client.get("phone"))
                add("birth_date", client.get("birth_date"))
                add("personalId", client.get("personalId"))
                addProperty("agreement", false)
            })
        }
    val s = state.issue(user)
    return JsonObject().apply { add("session", sessionJson(s, state.newAccessKey(user))) }
}

/** A new account for a bank client (by personalId) who accepted every required right. */
private fun register(state: BackendState, call: Call): JsonElement {
    val client = bankClient(state.catalog) { it.get("personalId").asString == call.body("personalId") }
        ?: throw ApiError(400, "BAD_REQUEST", "Клиент банка не найден")
    val rules = call.body?.getAsJsonObject("rules")
    val missing = state.catalog.getAsJsonArray("registrationRights").flatMap { it.asJsonObject.getAsJsonArray("checkboxes") }
        .map { it.asJsonObject }.filter { it.get("required").asBoolean && !it.get("selected").asBoolean }
        .filter { rules?.get(it.get("name").asString)?.asString !in setOf("1", "true") }
    if (missing.isNotEmpty()) throw ApiError(400, "VALIDATION_ERROR", "Примите обязательные условия")
    val phone = client.get("phone").asString
    if (state.userByPhone(phone) != null) throw ApiError(400, "BAD_REQUEST", "Пользователь уже зарегистрирован")
    val profile = client.getAsJsonObject("profile").deepCopy().apply { addProperty("email", call.body("email").orEmpty()) }
    val user = BackendState.User("1" + phone.takeLast(5), phone, "", "", call.body("birthday").orEmpty(), 0.0, 0.0, profile, JsonArray())
    state.users.add(user)
    val s = state.issue(user)
    return JsonObject().apply {
        addProperty("token", s.token)
        addProperty("expiryTime", s.expiresAt)
        addProperty("refreshToken", s.refreshToken)
        addProperty("role", s.role)
        addProperty("accessKey", state.newAccessKey(user))
    }
}

/** The user of a restore request: the phone and birth date must match. */
private fun restoreUser(state: BackendState, call: Call): BackendState.User {
    val user = state.userByPhone(call.body("phone"))
    if (user == null || user.birthdate != call.body("birthday")) {
        throw ApiError(400, "WRONG_BIRTHDAY", "Номер телефона или дата рождения указаны неверно")
    }
    return user
}

/** The SMS code ("hash") sent for the restore; the user's code is sent once a restore was asked. */
private fun checkRestoreCode(state: BackendState, call: Call): BackendState.User {
    val user = restoreUser(state, call)
    if (!user.restoreCodeSent) throw ApiError(400, "MFA_EXPIRED_CODE", "Срок действия кода истёк, запросите новый")
    if (call.body("hash") != user.smsCode) throw ApiError(400, "MFA_WRONG_CODE", "Неверный код")
    return user
}

private fun newPassword(state: BackendState, call: Call): JsonElement {
    val user = checkRestoreCode(state, call)
    val password = call.body("password").orEmpty()
    if (password.length < 8 || password != call.body("passwordConfirmation")) {
        throw ApiError(400, "VALIDATION_ERROR", "Пароли не совпадают или короче 8 символов")
    }
    user.password = password
    user.restoreCodeSent = false
    return JsonObject()
}
