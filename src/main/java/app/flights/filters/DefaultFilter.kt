/*
 * Selectable filter option: its checked state and cheapest matching price.
 */
package app.flights.filters

class DefaultFilter(var checked: Boolean = false, var minPrice: Int? = null)
