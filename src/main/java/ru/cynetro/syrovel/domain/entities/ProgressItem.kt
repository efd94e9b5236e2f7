/*
 * Describes one progress entry as a NorleRexItem: title, category icons, optional left and right
 * values, a required percent, currency and button text.
 */
package ru.cynetro.syrovel.domain.entities

data class ProgressItem(
        val title: String,
        val catIcons: List<String>,
        val progressLeft: Int?,
        val progressRight: Int?,
        val progressPercent: Int,
        val rightValuePrefix: String,
        val currency: String,
        val buttonText: String
) : NorleRexItem()
