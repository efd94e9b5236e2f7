/*
 * Turns any Throwable into a domain ErrorMessage through parse. A Retrofit HttpException goes
 * through parseHttpException, which decodes the JSON error body via ErrorWrapper and maps its
 * indication to domain types. Any other throwable takes its text from the injected
 * ErrorMessageTextFactory. Responses with code 401 or 403 are flagged as snackbar errors.
 */
package ru.cynetro.syrovel.data.remote.error

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import java.net.HttpURLConnection
import java.net.UnknownHostException
import retrofit2.HttpException
import ru.cynetro.syrovel.domain.entities.ErrorButton
import ru.cynetro.syrovel.domain.entities.ErrorIndication
import ru.cynetro.syrovel.domain.entities.ErrorMessage

class ErrorParser(private val msgFactory: ErrorMessageTextFactory) {

    private val gson = GsonBuilder().create()

    /**
     * Reads the error body once. Gson yields null for a missing or empty body, so those cases end
     * with an empty message rather than the default text.
     */
    private fun parseHttpException(e: HttpException): ErrorMessage {
        val errorBody = e.response()?.errorBody()?.string()
        val showSnackbar = showSnackbarHTTPCodes.contains(e.code())
        return try {
            val dto = gson.fromJson(errorBody, ErrorWrapper::class.java)
            // Messages are joined with single spaces: ["Bad token", "Log in again"] becomes "Bad
            // token Log in again".
            val messages = dto?.error?.messages ?: emptyList()
            val indicationDto = dto?.error?.indication
            ErrorMessage(
                message = messages.joinToString(" "),
                httpCode = e.code(),
                apiErrorCode = dto?.error?.code,
                isSnackBarError = showSnackbar,
                exceptionClass = e,
                indication = indicationDto?.map()
            )
        } catch (ex: JsonParseException) {
            // If the JSON is malformed, the message falls back to the HttpException's own message,
            // or to the factory default when that is null.
            ex.printStackTrace()
            ErrorMessage(
                httpCode = e.code(),
                message = e.message ?: msgFactory.getDefaultMessageText(),
                isSnackBarError = showSnackbar,
                exceptionClass = e
            )
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
            ErrorMessage(
                httpCode = e.code(),
                message = e.message ?: msgFactory.getDefaultMessageText(),
                isSnackBarError = showSnackbar,
                exceptionClass = e
            )
        }
    }

    fun parse(e: Throwable): ErrorMessage {
        val httpError = when {
            e is HttpException -> parseHttpException(e)
            else -> null
        }
        // This is built even when httpError is set, so getErrorMessageText runs for every
        // throwable. noInternetError marks failed host lookups.
        val defaultError = ErrorMessage(
            message = msgFactory.getErrorMessageText(e),
            httpCode = null,
            apiErrorCode = null,
            isSnackBarError = false,
            exceptionClass = e,
            indication = null,
            noInternetError = e is UnknownHostException
        )
        return httpError ?: defaultError
    }

    companion object {
        /**
         * HTTP 401 and 403 are the only codes shown as snackbar errors.
         */
        private val showSnackbarHTTPCodes = listOf(
            HttpURLConnection.HTTP_UNAUTHORIZED,
            HttpURLConnection.HTTP_FORBIDDEN
        )
    }
}

/**
 * Always creates an ErrorButton, even when the DTO has no button; in that case all four of its
 * fields are null.
 */
private fun ErrorIndicationDto.map(): ErrorIndication {
    return ErrorIndication(
        image = this.image,
        title = this.title,
        description = this.description,
        button = ErrorButton(
            title = button?.title,
            url = button?.url,
            canonicalUrl = button?.canonicalUrl,
            color = button?.color
        )
    )
}
