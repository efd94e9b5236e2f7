/*
 * Flattens a campaign's page results into one JSON object.
 */
package ru.ixrenia.sdk.ui

import com.google.gson.JsonObject
import ru.ixrenia.sdk.api.network.entities.Campaign
import ru.ixrenia.sdk.api.network.entities.FieldType
import ru.ixrenia.sdk.ui.pages.PageResult
import java.util.Locale

data class CampaignResult(val campaign: Campaign, val pageResult: List<PageResult>) {
  fun getJson(): JsonObject {
    val json = JsonObject()

    pageResult.forEach {
      val page = it.page
      it.fieldResult.forEach { result ->
        try {
          if (result.type == FieldType.SMILES) {
            // The key is the lower-case field type plus the page index, so SMILES on page 1
            // becomes "smiles1" with an int value. A non-numeric value throws, is printed and
            // skipped. A repeated type on one page overwrites the earlier entry.
            json.addProperty(result.type.name.toLowerCase(Locale.ROOT) + page.toString(), result.value.toInt())
          } else {
            json.addProperty(result.type.name.toLowerCase(Locale.ROOT) + page.toString(), result.value)
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }
    return json
  }
}
