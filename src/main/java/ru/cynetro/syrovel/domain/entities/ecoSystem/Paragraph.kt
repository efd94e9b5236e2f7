package ru.cynetro.syrovel.domain.entities.ecoSystem

import ru.cynetro.syrovel.domain.entities.Entity

/** FAQ ( параграф подраздела ) */
data class Paragraph(
    val subtitle: String?, // название
    val body: String? // содержимое
) : Entity
