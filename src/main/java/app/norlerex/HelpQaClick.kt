/*
 * NorleRexUiEvent subtype carrying a rulesLink string; its Void? field stays null.
 */
package app.norlerex

data class HelpQaClick(
    val rulesLink: String,
    val void: Void? = null
) : NorleRexUiEvent()
