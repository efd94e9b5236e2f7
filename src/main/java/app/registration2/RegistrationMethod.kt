/*
 * Pairs a title string resource with its explanation string resource.
 */
package app.registration2

data class RegistrationMethod(
    val title: Int,
    val explanation: Int
)
