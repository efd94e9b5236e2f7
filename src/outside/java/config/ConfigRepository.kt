/*
 * Decides whether a client id should be treated as a partner, meaning its id is on a remote
 * blacklist or the running SDK version is in the config's error set. isPartner sends the check to
 * fetchAndCacheConfig, which pulls the remote config and writes every field to SharedPreferences,
 * or to isCacheFresh, which rebuilds the same check from those keys. The getters read the URL,
 * host list and toggles straight from the same preferences, so they reflect the last stored fetch.
 * Both paths share isBlacklisted and evaluateVersion, which also record metrics through
 * analyticsPlugin.
 */
package config

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.webkit.URLUtil
import app.metrics.MetricsAttribute
import app.metrics.SslHttpClient
import app.sdkconfig.StandName
import app.zaltafen.VersionSdkData
import app.zaltafen.VersionStatus
import app.settings.VersionInfo
import config.remote.RemoteConfigFetcher
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CompletableFuture
import utils.dayAndYearOf
import utils.lowercaseAll

internal class ConfigRepository(
    private val analyticsPlugin: SslHttpClient,
    private val configApi: RemoteConfigFetcher,
    private val cacheData: SharedPreferences,
    private val appContext: Context
) {

    /**
     * Preference keys shared by the writes in fetchAndCacheConfig and every read in this class;
     * renaming one orphans values already stored.
     */
    private companion object {
        private const val TAG = "ConfigRepository"
        private const val CACHE_CONFIG_TIME_KEY = "sber_id_config_cache_time_key"
        private const val CACHE_BLACKLIST_KEY = "sber_id_blacklist_cache_data_key"
        private const val CACHE_HOST_WHITE_LIST_KEY = "sber_id_host_white_list_cache_data_key"
        private const val CACHE_SDK_VERSION_ERROR_KEY = "sber_id_error_version_sdk_key"
        private const val CACHE_SDK_VERSION_WARNING_KEY = "sber_id_warning_version_sdk_key"
        private const val CACHE_SDK_VERSION_CURRENT_KEY = "sber_id_current_version_sdk_key"
        private const val CACHE_OIDC_WEB_URL_KEY = "sber_id_oidc_web_url_key"
        private const val CACHE_WEB_VIEW_ENABLED_KEY = "sber_id_web_view_enabled_key"
        private const val CACHE_OIDC_2_APP_ENABLED_KEY = "sber_id_oidc_2_app_enabled_key"
    }

    /**
     * Runs on the common fork-join pool, so hideActions is invoked on a background thread; any
     * failure, including a fetch IOException, is logged and hideActions is skipped.
     */
    fun checkPartnerAsync(clientId: String, hideActions: () -> Unit) {
        CompletableFuture.runAsync {
            try {
                if (isPartner(clientId)) {
                    hideActions()
                }
            } catch (e: Throwable) {
                Log.e(TAG, "Failed to check partner by config", e)
            }
        }
    }

    /**
     * Null until a fetch has stored the host set.
     */
    val hostWhiteList: Set<String>?
        get() = cacheData.getStringSet(CACHE_HOST_WHITE_LIST_KEY, null)

    /**
     * Only PROM can be overridden by the cached URL; the elvis also covers a stored null, falling
     * back to the stand's own URL.
     */
    fun getStandUrl(standName: StandName): String {
        return if (standName == StandName.PROM) {
            cacheData.getString(CACHE_OIDC_WEB_URL_KEY, standName.url) ?: standName.url
        } else {
            standName.url
        }
    }

    /**
     * Defaults match the fallbacks written in fetchAndCacheConfig: true here, false for the web
     * view toggle.
     */
    val isOidc2AppEnabled: Boolean
        get() = cacheData.getBoolean(CACHE_OIDC_2_APP_ENABLED_KEY, true)

    val isWebViewEnabled: Boolean
        get() = cacheData.getBoolean(CACHE_WEB_VIEW_ENABLED_KEY, false)

    @Throws(IOException::class)
    fun isPartner(clientId: String): Boolean {
        // The id is lowercased once here because isBlacklisted compares it against a lowercased
        // copy of the cached set.
        val lowercaseClientId = clientId.lowercase(Locale.getDefault())
        val calendar = Calendar.getInstance()
        val currentMilliSec = calendar.timeInMillis
        val lastComparedTime = cacheData.getLong(CACHE_CONFIG_TIME_KEY, 0L)
        // A stored time of 0 means no fetch has happened yet; a match from dayAndYearOf reuses the
        // cache, and any other result refetches.
        return if (lastComparedTime == 0L) {
            fetchAndCacheConfig(lowercaseClientId, currentMilliSec, VersionInfo.instance.version)
        } else if (currentMilliSec.dayAndYearOf() == lastComparedTime.dayAndYearOf()) {
            isCacheFresh(lowercaseClientId, currentMilliSec, VersionInfo.instance.version)
        } else {
            fetchAndCacheConfig(lowercaseClientId, currentMilliSec, VersionInfo.instance.version)
        }
    }

    @Throws(IOException::class)
    private fun fetchAndCacheConfig(clientId: String, syncTime: Long, sdkVersion: String): Boolean {
        // May throw IOException, which propagates before anything is written.
        val configModel = configApi.fetch()
        with(cacheData.edit()) {
            putLong(CACHE_CONFIG_TIME_KEY, syncTime)
            putStringSet(CACHE_BLACKLIST_KEY, configModel.blackList)
            putStringSet(CACHE_HOST_WHITE_LIST_KEY, configModel.hostWhiteList)
            putStringSet(CACHE_SDK_VERSION_ERROR_KEY, configModel.versionData.errorSet)
            putString(CACHE_SDK_VERSION_WARNING_KEY, configModel.versionData.warningVersion)
            putString(CACHE_SDK_VERSION_CURRENT_KEY, configModel.versionData.currentVersion)
            // An invalid URL is not stored, so the previously cached URL (or the stand default)
            // stays in effect.
            if (URLUtil.isValidUrl(configModel.oidcWebUrl)) {
                putString(CACHE_OIDC_WEB_URL_KEY, configModel.oidcWebUrl)
            }
            putBoolean(CACHE_WEB_VIEW_ENABLED_KEY, configModel.toggles?.webViewEnabled ?: false)
            putBoolean(CACHE_OIDC_2_APP_ENABLED_KEY, configModel.toggles?.oidc2AppEnabled ?: true)
            // apply writes asynchronously, so the return value is computed from configModel, not
            // from the preferences.
            apply()
        }
        val sdkStatus = evaluateVersion(configModel.versionData, sdkVersion)
        // True when either the id is blacklisted or the version status is ERROR; WARNING and INFO
        // do not block.
        return isBlacklisted(configModel.blackList, clientId) || sdkStatus == VersionStatus.ERROR
    }

    @Throws(IOException::class)
    private fun isCacheFresh(
        clientId: String,
        currentTime: Long,
        sdkVersion: String
    ): Boolean {
        // Each !! throws if its key was never stored, and the catch turns that into a fresh fetch.
        try {
            val versionSdk = VersionSdkData(
                currentVersion = cacheData.getString(CACHE_SDK_VERSION_CURRENT_KEY, null)!!,
                warningVersion = cacheData.getString(CACHE_SDK_VERSION_WARNING_KEY, null)!!,
                errorSet = cacheData.getStringSet(CACHE_SDK_VERSION_ERROR_KEY, null)!!
            )
            val sdkStatus = evaluateVersion(versionSdk, sdkVersion)
            val isCachedBlacklisted = cacheData.getStringSet(CACHE_BLACKLIST_KEY, null)!!
            return isBlacklisted(isCachedBlacklisted, clientId) || sdkStatus == VersionStatus.ERROR
        } catch (e: NullPointerException) {
            return fetchAndCacheConfig(clientId, currentTime, sdkVersion)
        }
    }

    private fun isBlacklisted(
        isCachedBlacklisted: Set<String>,
        clientId: String
    ): Boolean {
        // Cached entries may be mixed case, so they are lowercased before membership is checked.
        val lowercaseCachedBlacklisted = isCachedBlacklisted.lowercaseAll()
        val isBlacklisted = clientId in lowercaseCachedBlacklisted
        if (isBlacklisted) {
            analyticsPlugin.track(MetricsAttribute.BLACKLIST)
        }
        return isBlacklisted
    }

    private fun evaluateVersion(sdkData: VersionSdkData, sdkVersion: String): VersionStatus {
        // Checks run in order: error-set membership, then at or below warningVersion, then below
        // currentVersion. For sdk 2.1.0, warning 2.1 and current 2.3, compareVersions gives 0
        // against the warning, so the result is WARNING.
        val status: VersionStatus = if (sdkVersion in sdkData.errorSet) {
            analyticsPlugin.track(MetricsAttribute.SDK_VERSION)
            // Only the ERROR branch logs and tracks a metric.
            Log.e(TAG, resolveMessage(VersionStatus.ERROR, sdkData.currentVersion))
            VersionStatus.ERROR
        } else if (compareVersions(sdkVersion, sdkData.warningVersion) <= 0) {
            resolveMessage(VersionStatus.WARNING, sdkData.currentVersion)
            VersionStatus.WARNING
        } else if (compareVersions(sdkVersion, sdkData.currentVersion) < 0) {
            resolveMessage(VersionStatus.INFO, sdkData.currentVersion)
            VersionStatus.INFO
        } else {
            VersionStatus.CURRENT
        }
        return status
    }

    private fun resolveMessage(messageStatus: VersionStatus, currentVersion: String): String {
        // Formats the status's string resource with currentVersion as its argument.
        return appContext.getString(messageStatus.messageRes, currentVersion)
    }

    /**
     * Compares dot-separated parts numerically, padding the shorter list with 0.
     */
    private fun compareVersions(first: String, second: String): Int {
        val firstParts = first.split(".")
        val secondParts = second.split(".")
        for (i in 0 until maxOf(firstParts.size, secondParts.size)) {
            // Only leading digits count, and a missing, non-numeric or oversized part becomes 0.
            // For example, 1.10-beta against 1.9 compares 10 with 9 and returns a positive result.
            val a = firstParts.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            val b = secondParts.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            if (a != b) return a.compareTo(b)
        }
        return 0
    }
}
