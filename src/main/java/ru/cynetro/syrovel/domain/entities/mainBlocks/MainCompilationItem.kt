/*
 * Holds one compilation entry that implements MainBlock, so it can sit in a MainBlockWrapper block
 * list; smallImage is its only nullable field.
 */
package ru.cynetro.syrovel.domain.entities.mainBlocks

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
