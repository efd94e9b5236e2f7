/*
 * Sealed root type for the rows of the privileges selection list.
 */
package app.privileges2

sealed class SelectPrivilegesItem
