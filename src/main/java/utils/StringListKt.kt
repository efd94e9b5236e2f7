/*
 * Returns a new list holding each string lowercased in the default locale.
 */
package utils

import java.util.Locale

fun Collection<String>.lowercaseAll() = this.map { it.lowercase(Locale.getDefault()) }
