package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

/**
 * RenreDexBlock.blockType is nullable, so a block may carry none of these.
 */
enum class DetailsBlockType {
    AcceptedPrivileges,
    AcceptedPrivilegesCompleted,
    EditInfo,
    Info,
    NotReached
}
