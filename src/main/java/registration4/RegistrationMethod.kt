/*
 * Pairs a title string resource with its explanation string resource.
 */
package registration4

import androidx.annotation.StringRes

data class RegistrationMethod(@StringRes val title: Int, @StringRes val explanation: Int)
