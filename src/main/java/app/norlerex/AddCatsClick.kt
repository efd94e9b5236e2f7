/*
 * NorleRexUiEvent subtype with no data; its Void? field can only hold null.
 */
package app.norlerex

data class AddCatsClick(
    val void: Void? = null
) : NorleRexUiEvent()
