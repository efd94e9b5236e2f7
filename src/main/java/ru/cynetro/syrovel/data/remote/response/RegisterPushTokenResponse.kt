/*
 * Carries no fields; its ModelResponse type alone marks the result.
 */
package ru.cynetro.syrovel.data.remote.response

class RegisterPushTokenResponse : ModelResponse
