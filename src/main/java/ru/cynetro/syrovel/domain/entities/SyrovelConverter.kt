/*
 * Describes one conversion option with its type code, title, sort order, numeric bounds and texts;
 * isClient checks for the client transfer type.
 */
package ru.cynetro.syrovel.domain.entities

data class SyrovelConverter(
    val id: Long,
    val code: Type,
    val title: String,
    val sort: Int,
    val maximum: Double,
    val minimum: Double,
    val maximumLimit: Double,
    val multyplicator: Float,
    val texts: Texts
) : Entity {
    fun isClient() = code == Type.BON_TO_CLIENT

    enum class Type(val type: String) {
        BON_TO_MILES("bon_2_miles"),
        BON_TO_RUBLES("bon_2_rubs"),
        // client
        BON_TO_CLIENT("p_2_p"),
        BON_TO_RZD("bon_2_rzhd"),
        BON_TO_SBERMILES("bon_2_sberMiles"),
        // SberMiles to Bonuses
        SBERMILES_TO_BON("sberMiles_2_bon"),
        UNKNOWN("")
    }

    /**
     * This nested Texts shadows the top-level Texts inside this class and, unlike it, is not
     * Serializable.
     */
    data class Texts(val acceptText: String, val beforeConfirm: String, val afterConfirm: String)
}
