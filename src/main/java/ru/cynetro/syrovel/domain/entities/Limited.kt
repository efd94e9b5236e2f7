/*
 * Date range strings plus nested ProsItem entries, each holding percent, title and description
 * text.
 */
package ru.cynetro.syrovel.domain.entities

data class Limited(
        val fromDate: String?,
        val toDate: String?,
        val pros: List<ProsItem>?
) : Entity {

data class ProsItem(
        val percent: String?,
        val title: String?,
        val description: String?
)
}
