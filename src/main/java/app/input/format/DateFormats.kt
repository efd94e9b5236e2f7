/*
 * Shared formatter for dot-separated two-digit day, two-digit month and four-digit year.
 */
package app.input.format

import java.time.format.DateTimeFormatter

internal val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
