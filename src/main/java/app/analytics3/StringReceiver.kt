/*
 * A callback that accepts a single String value and returns nothing.
 */
package app.analytics3

interface StringReceiver {
  fun accept(value : String)
}
