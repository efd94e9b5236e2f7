/*
 * Returns the version as a string literal fixed in the source.
 */
package app.settings

object VersionInfo {

    @Suppress("SpellCheckingInspection")
    fun getVersion(): String {
        return "2.4.0" // VERSION
    }
}
