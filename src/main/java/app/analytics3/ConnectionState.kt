/*
 * Three connection states a caller can hold: unknown, connected and disconnected.
 */
package app.analytics3

enum class ConnectionState {
  UNKNOWN,
  CONNECTED,
  DISCONNECTED
}
