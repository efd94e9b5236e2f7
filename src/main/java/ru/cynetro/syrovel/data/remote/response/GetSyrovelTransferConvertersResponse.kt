package ru.cynetro.syrovel.data.remote.response

class GetSyrovelTransferConvertersResponse : ModelResponse {
    /**
     * Both lists default to empty. list feeds the Syrovel and bonuses mappers; listForSbermiles
     * feeds the Sbermiles mapper.
     */
    var list: List<SyrovelTransferConverter> = emptyList()
    var listForSbermiles: List<SyrovelTransferConverter> = emptyList()

    data class SyrovelTransferConverter(
        val id: Long,
        val code: String,
        val title: String,
        val sort: Int?,
        val maximum: Double,
        val minimum: Double,
        val maximumLimit: Double,
        val multyplicator: Float,
        val texts: Texts
    )

    data class Texts(
        val acceptText: String,
        val beforeConfirm: String,
        val afterConfirm: String
    )
}
