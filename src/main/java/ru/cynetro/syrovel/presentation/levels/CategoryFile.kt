/*
 * Exposes a Category's file value through an extension backed by a private helper.
 */
package ru.cynetro.syrovel.presentation.levels

import ru.cynetro.syrovel.domain.entities.Category

fun Category.getCategoryFile(): String {
    return resolveFileName(this)
}

private fun resolveFileName(category: Category): String {
    return category.run { file }
}
