/*
 * Describes one compilation entry as a MainBlock with images, texts, a url and an
 * IndicationButton; smallImage is its only nullable field.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks

import ru.cynetro.syrovel.domain.entities.IndicationButton

data class MainCompilationItem(
    val id: String,
    val type: CompilationType,
    val image: String,
    val smallImage: String?,
    val title: String,
    val description: String,
    val label: String,
    val url: String,
    val button: IndicationButton
) : MainBlock
