/*
 * Named partner with an icon and a balance; stub() gives a blank placeholder flagged as loading.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.operations

data class OperationPartner(
    val name: String,
    val iconUrl: String,
    val balance: Double,
    val isLoading: Boolean = false
) {

    companion object {
        fun stub() = OperationPartner(
            "", "", 0.0, true
        )
    }
}
