/*
 * Turns signed amounts into localized display strings. Each function splits the value into a sign
 * prefix from signPrefix and a space-grouped absolute value, then fills both into a string
 * resource. Only formatBalanceDiff keeps the value's own sign.
 */
package app.ui.operations

import android.content.Context
import app.support.signPrefix
import app.support.formatWithSpaces
import ru.melrano.syrovel.R
import kotlin.math.abs

object OperationAmountFormatter {

    fun formatBalanceDiff(context: Context, value: Double): String {
        return context.resources.getString(R.string.common_value_with_sign,
            signPrefix(value),
            "${abs(value).formatWithSpaces()} "
        )
    }

    fun formatRubleCost(context: Context, value: Double): String {
        // The negated value goes to signPrefix, so a cost of 500.0 gets the prefix signPrefix
        // gives for -500.0; formatCost does the same.
        return context.resources.getString(
            R.string.operations_cost_in_ruble,
            signPrefix(-value),
            abs(value).formatWithSpaces()
        )
    }

    fun formatCost(context: Context, value: Double): String {
        return context.resources.getString(
            R.string.operations_cost,
            signPrefix(-value),
            "${abs(value).formatWithSpaces()} "
        )
    }
}
