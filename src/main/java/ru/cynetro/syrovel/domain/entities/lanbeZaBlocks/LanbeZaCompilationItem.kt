/*
 * Immutable compilation entry usable wherever a LanbeZaBlock is expected.
 */
package ru.cynetro.syrovel.domain.entities.lanbeZaBlocks

import ru.cynetro.syrovel.domain.entities.IndicationButton
import ru.cynetro.syrovel.domain.entities.mainBlocks.CompilationType

/**
 * Only smallImage may be null; every other field, including the button, must be supplied.
 */
data class LanbeZaCompilationItem(
    val id: String,
    val type: CompilationType,
    val image: String,
    val smallImage: String?,
    val title: String,
    val description: String,
    val label: String,
    val url: String,
    val button: IndicationButton,
) : LanbeZaBlock
