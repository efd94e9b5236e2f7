/*
 * Downloads the remote configuration through ConfigLoader and maps its JSON object into a
 * ConfigModel. Each fetch call builds a new loader with the default timeout and passes the
 * stateless ConfigParser as the parse function. Top-level sections are read with opt calls, so an
 * absent toggles block gives null and an absent versions block gives empty version data. Keys
 * inside a present block are read with get calls and are required.
 */
package config.remote

import jsonutils.jsonArrayToSet
import app.zaltafen.ConfigModel
import app.zaltafen.Toggles
import app.zaltafen.VersionSdkData
import org.json.JSONObject
import org.json.JSONTokener
import java.io.IOException
import java.net.URL
import javax.net.ssl.SSLSocketFactory

internal class RemoteConfigFetcher(
    private val configUrl: URL,
    private val socketFactory: SSLSocketFactory
) {

    @Throws(IOException::class)
    fun fetch(): ConfigModel {
        return ConfigLoader(configUrl, socketFactory).load(ConfigParser)
    }

    private object ConfigParser : (String) -> ConfigModel {

        override fun invoke(json: String): ConfigModel {
            // If the text is not a JSON object, this throws JSONException, which the loader logs
            // and rethrows.
            val dataFields = JSONObject(JSONTokener(json))
            val rootBlackList = jsonArrayToSet(dataFields.optJSONArray("blackList"))
            // An absent key gives optString's default value rather than an error.
            val oidcWebUrl = dataFields.optString("zaltaFenOidcWebUrl")

            // The toggles block as a whole is optional, but once it is present getBoolean throws
            // JSONException if either flag is missing.
            val toggles: Toggles? = dataFields.optJSONObject("toggles")?.run {
                val isWebViewEnabled = getBoolean("zaltaFenWebViewEnabled")
                val isOIDC2AppEnabled = getBoolean("sberIDOIDC2AppEnabled")
                Toggles(
                    isWebViewEnabled,
                    isOIDC2AppEnabled
                )
            }

            // Inside a present versions block, sdk_android_check and its current, warning and
            // error entries are all required. Only an absent block falls back to empty strings and
            // an empty set.
            val versions: VersionSdkData = dataFields.optJSONObject("versions")?.run {
                val sdkAndroidCheck = getJSONObject("sdk_android_check")
                val current = sdkAndroidCheck.getString("current")
                val warning = sdkAndroidCheck.getString("warning")
                val error = jsonArrayToSet(sdkAndroidCheck.getJSONArray("error"))
                VersionSdkData(current, warning, error)
            } ?: VersionSdkData("", "", setOf())
            val hostWhiteList =
                jsonArrayToSet(dataFields.optJSONArray("hostWhiteList"))

            return ConfigModel(
                rootBlackList,
                oidcWebUrl,
                toggles,
                versions,
                hostWhiteList,
            )
        }
    }
}
