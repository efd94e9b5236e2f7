package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

/**
 * RenreDexBlockItem.blockType is nullable without a default, so null must be passed explicitly.
 */
enum class RenreDexBlockItemType {
    AcceptedPrivilegesItem,
    EditInfoItem,
    HowInfoItem,
    ProgressInfoItem,
    TimeInfoItem,
    InfoNotReachedItem
}
