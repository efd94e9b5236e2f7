/*
 * Adds nothing to UpdateInfoDetailItem, so only its runtime type sets it apart.
 */
package ru.cynetro.syrovel.domain.entities.syrovel_3_0

class SubtitleDetailItem(title: String?) : UpdateInfoDetailItem(title) {
}
