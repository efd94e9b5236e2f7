/*
 * Holds one operation category's name, icon and balance.
 */
package ru.cynetro.syrovel.domain.entities.operations

data class OperationCategory(val name: String, val iconUrl: String, val balance: Double, val isLoading: Boolean = false) {
    companion object {
        /**
         * Builds a placeholder with an empty name and icon, a zero balance and isLoading set to
         * true.
         */
        fun stub(): OperationCategory {
            return OperationCategory(
                name = "", iconUrl = "", balance = 0.0, isLoading = true
            )
        }
    }
}
