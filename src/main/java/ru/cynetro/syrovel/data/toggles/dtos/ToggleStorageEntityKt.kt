/*
 * Converts toggles between forms with Gson. Server items are flattened into storage entities, and
 * storage entities are turned into JSON text and parsed back.
 */
@file:JvmName("ToggleStorageEntityKt")

package ru.cynetro.syrovel.data.toggles.dtos

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

fun ToggleStorageEntity.toJsonStr(): String {
    return Gson().toJson(this)
}

/**
 * A missing properties or button object leaves its fields null, except that button enabled
 * defaults to true.
 */
fun TogglesItem.toStorageEntity(): ToggleStorageEntity {
    return ToggleStorageEntity(
        toggleCode = this.code,
        toggleName = this.name,
        toggleEnabled = this.enabled,
        toggleVersion = this.version,
        togglePropIsMock = this.properties?.is_mock,
        togglePropTitle = this.properties?.title,
        togglePropDescription = this.properties?.description,
        togglePropImageUrl = this.properties?.image?.src,
        togglePropButtonEnabled = this.properties?.button?.enabled ?: true,
        togglePropButtonUrl = this.properties?.button?.url,
        togglePropButtonTitle = this.properties?.button?.title,
        togglePropButtonColor = this.properties?.button?.color
    )
}

/**
 * Malformed JSON yields null instead of throwing JsonSyntaxException.
 */
fun String.toToggleStorageEntity(): ToggleStorageEntity? {
    return try {
        Gson().fromJson(this, ToggleStorageEntity::class.java)
    } catch (e: JsonSyntaxException) {
        null
    }
}
