/*
 * Maps login, registration and refresh responses to a Session. Guest logins get the GUEST role and
 * every other response gets CUSTOMER. Fields a response does not supply are not passed, so they
 * take the Session constructor's defaults.
 */
package ru.cynetro.syrovel.data.assembler

import ru.cynetro.syrovel.data.remote.response.LoginAsGuestResponse
import ru.cynetro.syrovel.data.remote.response.LoginBySberResponse
import ru.cynetro.syrovel.data.remote.response.LoginFullResponse
import ru.cynetro.syrovel.data.remote.response.LoginResponse
import ru.cynetro.syrovel.data.remote.response.RefreshSessionResponse
import ru.cynetro.syrovel.data.remote.response.RegistrationResponse
import ru.cynetro.syrovel.domain.entities.Session
import ru.cynetro.syrovel.domain.entities.VerificationDataAndSession

/**
 *  [Assembler] класс для функций маппинга полученных моделей с бэка в [Session]
 */
class SessionAssembler : Assembler<Session> {

    /**
     * A guest session carries no accessKey or expiryTime.
     */
    fun assembly(input: LoginAsGuestResponse) = Session(
        token = input.token,
        role = Session.Role.GUEST,
        refreshToken = input.refreshToken
    )

    fun assembly(input: LoginResponse) = Session(
        token = input.token,
        role = Session.Role.CUSTOMER,
        accessKey = input.accessKey,
        expiryTime = input.expiryTime,
        refreshToken = input.refreshToken
    )

    /**
     * session is null when the response has none, while verificationData is passed through in
     * every case.
     */
    fun assembly(input: LoginFullResponse) =
        VerificationDataAndSession(
            session = input.session?.let {
                Session(
                    token = it.token,
                    role = Session.Role.CUSTOMER,
                    accessKey = it.accessKey,
                    expiryTime = it.expiryTime,
                    refreshToken = it.refreshToken
                )
            },
            verificationData = input.verificationData
        )

    /**
     * Reads from the nested session. accessKey is not copied, so the refreshed Session keeps its
     * default value.
     */
    fun assembly(input: RefreshSessionResponse) =
        Session(
            token = input.session.token,
            role = Session.Role.CUSTOMER,
            refreshToken = input.session.refreshToken,
            expiryTime = input.session.expiryTime
        )

    /**
     * Registration supplies no expiryTime, so it is left at its default.
     */
    fun assembly(input: RegistrationResponse) =
        Session(
            token = input.token,
            role = Session.Role.CUSTOMER,
            refreshToken = input.refreshToken,
            accessKey = input.accessKey
        )

    /**
     * Takes the nested session type, so the caller must unwrap it from LoginBySberResponse first.
     * expiryTime is not set.
     */
    fun assembly(input: LoginBySberResponse.Session) =
        Session(
            token = input.token,
            role = Session.Role.CUSTOMER,
            refreshToken = input.refreshToken,
            accessKey = input.accessKey
        )
}
