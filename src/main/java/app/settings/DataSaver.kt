/*
 * Mutable holder for a client ID, a fixed channel and a personalization flag.
 */
package app.settings

data class DataSaver(
        var clientID: String? = null,
        val channel: String? = null,
        var isPersonalization: Boolean = false
)
