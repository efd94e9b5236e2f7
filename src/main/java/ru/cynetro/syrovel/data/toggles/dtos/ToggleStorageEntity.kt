/*
 * One toggle as kept in storage, with its nested properties and button fields flattened into
 * prefixed fields.
 */
package ru.cynetro.syrovel.data.toggles.dtos

/**
 * togglePropButtonEnabled is the only non-nullable field; toStorageEntity sets it to true when
 * absent.
 */
data class ToggleStorageEntity(
    val toggleCode: String?,
    val toggleName: String?,
    val toggleEnabled: Boolean?,
    val toggleVersion: String?,
    val togglePropIsMock: Boolean?,
    val togglePropTitle: String?,
    val togglePropDescription: String?,
    val togglePropImageUrl: String?,
    val togglePropButtonEnabled: Boolean,
    val togglePropButtonUrl: String?,
    val togglePropButtonTitle: String?,
    val togglePropButtonColor: String?
)
