/*
 * Gson reads the response into a string-keyed map of documents, null when the key is absent.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.data.remote.dto.flight.document.DocumentDto

/**
 * The JSON key list is renamed to documents here.
 */
data class FlightDocumentsResponse(
  @SerializedName("list")
  val documents: Map<String, DocumentDto>?,
) : ModelResponse
