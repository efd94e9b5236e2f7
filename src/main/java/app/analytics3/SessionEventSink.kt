/*
 * A callback contract with a single method, notifyChanged, which carries no data.
 */
package app.analytics3

interface SessionEventSink {
  fun notifyChanged()
}
