/*
 * A navigation screen that carries one boolean flag, false by default.
 */
package app.analytics3

import app.navigation.NavigationScreen

open class BooleanFlagHolder(val flag: Boolean = false): NavigationScreen()
