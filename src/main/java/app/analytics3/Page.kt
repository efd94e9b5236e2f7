/*
 * Pairs a page number with the items loaded for that page.
 */
package app.analytics3

data class Page<T>(val number: Int, val items: Collection<T>)
