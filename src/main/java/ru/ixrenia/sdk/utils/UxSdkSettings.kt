/*
 * Mutable SDK flags; apply overwrites both values in place with those of another instance.
 */
package ru.ixrenia.sdk.utils

data class UxSdkSettings(
    var disableCampaignDoneCheck: Boolean = true,
    var enableDebugLog: Boolean = false
) {
    fun apply(newSettings: UxSdkSettings) {
        this.disableCampaignDoneCheck = newSettings.disableCampaignDoneCheck
        this.enableDebugLog = newSettings.enableDebugLog
    }
}
