package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

//Execution Details
class RenreDexBlock (
    val blockType: DetailsBlockType? = null,
    val title: String?,
    val description: String? = null,
    val contentItems: List<RenreDexBlockItem>? = null,
)
