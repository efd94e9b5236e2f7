/*
 * Records finished campaign ids as a JSON array of ints under one key in a private preferences
 * file. Each read parses the stored string again. A write reads the list, appends the id and
 * stores the whole array back.
 */
package ru.ixrenia.sdk.api.sharedPref

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.ixrenia.sdk.api.sharedPref.entities.UxPrefsValueName.CAMPAIGNS_DONE

private const val VALUE_SHARED_PREFERENCES_NAME = "ux_sdk_settings"

internal class SharedPrefApi(applicationContext: Context, private val gson: Gson) {

  private val sharedPreference = applicationContext.getSharedPreferences(VALUE_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

  /**
   * This is re-parsed on every access. With nothing stored, the "{}" default is a JSON object
   * rather than an array, so Gson throws and callers fall into their catch branches.
   */
  private val campaignsDoneList: MutableList<Int>
    get() = gson.fromJson<MutableList<Int>>(sharedPreference.getString(CAMPAIGNS_DONE.name, "{}"), object : TypeToken<MutableList<Int>>() {}.type)

  fun isCampaignDone(campaignId: Int): Boolean {
    try {
      for (n in campaignsDoneList) {
        if (n == campaignId) return true
      }
    } catch (e: Exception) {
      // stored value is missing or unreadable: treat as not done
    }
    return false
  }

  fun setCampaignDone(campaignId: Int) {
    try {
      val list = campaignsDoneList
      // There is no duplicate check: marking 5 twice stores [5,5], which isCampaignDone still
      // reads as done.
      list.add(campaignId)
      sharedPreference.edit()
        .putString(CAMPAIGNS_DONE.name, gson.toJson(list))
        .apply()
    } catch (e: Exception) {
      // stored value is missing or unreadable: start a new list
      sharedPreference.edit()
        .putString(CAMPAIGNS_DONE.name, gson.toJson(listOf(campaignId)))
        .apply()
    }
  }
}
