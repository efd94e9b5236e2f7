/*
 * Carries the current and warning SDK version strings plus a set of error entries.
 */
package app.zaltafen

internal data class VersionSdkData(
    val currentVersion: String,
    val warningVersion: String,
    val errorSet: Set<String>
)
