/*
 * Contract for a holder that exports its state, reports its position and restores state.
 */
package app.viewstate

import android.os.Bundle

interface StatefulHolder {
    fun saveState(): Bundle
    fun getHolderPosition(): Int
    fun restoreState(state: Bundle?)
}
