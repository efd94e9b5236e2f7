/*
 * Pairs each authentication source with a fixed lowercase string value.
 */
package app.authsource

enum class AuthSource(val value: String) {
    SBOL_APP("sbol"),
    NONE("none")
}
