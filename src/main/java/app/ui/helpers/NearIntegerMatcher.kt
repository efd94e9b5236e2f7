package app.ui.helpers

import kotlin.math.abs
import kotlin.math.roundToInt

object NearIntegerMatcher {

	/**
	 * The comparison is strict. NaN makes roundToInt throw. Values beyond Int range round to the
	 * clamped Int and so never count as near.
	 */
	fun isNearInteger(
		value: Double,
		tolerance: Double
	): Boolean = abs(
		value -
			value.roundToInt()
	) < tolerance

	/**
	 * Round value to an integer only if it is close enough to an integer.
	 * Otherwise return null, meaning non-round.
	 */
	fun roundIfNearInteger(
		value: Double,
		tolerance: Double = 0.000001
	): Int? = value.takeIf { isNearInteger(it, tolerance) }?.let(Double::roundToInt)
}
