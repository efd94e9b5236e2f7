/*
 * Holds a serializable tooltip message and picks its icon drawable from the isNegativeIcon flag.
 */
package app.brivozo.tooltip

import java.io.Serializable
import ru.melrano.syrovel.R

data class TooltipData(val message: String, val isNegativeIcon: Boolean = false) : Serializable {

	val iconRes: Int =
		if (isNegativeIcon) R.drawable.ic_sps3_decline
		else R.drawable.ic_sps3_accept
}
