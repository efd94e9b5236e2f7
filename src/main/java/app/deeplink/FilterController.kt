/*
 * Accepts Filter2 instances to add or remove, leaving storage to implementers.
 */
package app.deeplink

interface FilterController {
    fun addFilter(filter: Filter2)
    fun removeFilter(filter: Filter2)
}
