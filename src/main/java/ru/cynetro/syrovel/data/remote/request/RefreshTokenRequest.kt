/*
 * Carries a refresh token; it is a plain class, so Kotlin generates no equals or copy for it.
 */
package ru.cynetro.syrovel.data.remote.request

class RefreshTokenRequest(val refreshToken: String)
