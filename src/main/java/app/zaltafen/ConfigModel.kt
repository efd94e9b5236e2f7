/*
 * Bundles configuration values: a block list, a host allow list, an OIDC web URL, optional toggles
 * and SDK version data.
 */
package app.zaltafen

internal data class ConfigModel(
    val blackList: Set<String>,
    val zaltaFenOidcWebUrl: String,
    val toggles: Toggles?,
    val versionData: VersionSdkData,
    val hostWhiteList: Set<String>,
)
