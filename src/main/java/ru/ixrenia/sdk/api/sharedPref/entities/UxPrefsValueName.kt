/*
 * Names preference keys; SharedPrefApi uses the constant's name as the key string.
 */
package ru.ixrenia.sdk.api.sharedPref.entities

internal enum class UxPrefsValueName {
  CAMPAIGNS_DONE
}
