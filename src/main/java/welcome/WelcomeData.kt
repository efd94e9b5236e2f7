package welcome

import java.io.Serializable

/**
 * What the welcome dialog shows: image, title, subtitle, the consent checkbox text and the
 * activate button text. Serializable, since it travels in the dialog's arguments.
 */
data class WelcomeData(
    val imageUrl: String?,
    val title: String?,
    val subtitle: String?,
    val checkBoxText: String?,
    val activateText: String?
) : Serializable
