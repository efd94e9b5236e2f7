package welcome

import java.io.Serializable

/**
 * What the welcome-gift sheet (WelcomeDialog) shows: image, title, subtitle, the consent checkbox
 * text (HTML, may carry links) and the activate button's text.
 */
data class WelcomeData(
    val imageUrl: String?,
    val title: String?,
    val subtitle: String?,
    val checkBoxText: String?,
    val activateText: String?
) : Serializable
