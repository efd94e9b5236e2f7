/*
 * Wraps a single Double in its own type, compared by value.
 */
package ru.alneria.sdk.coordinates

data class Arcdegree(val value: Double)
