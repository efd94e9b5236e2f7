/*
 * Keeps toggle entities by code, plus one version number for the whole stored set.
 */
package ru.cynetro.syrovel.data.toggles

import ru.cynetro.syrovel.data.toggles.dtos.ToggleStorageEntity

interface TogglesStorage {

    fun getToggle(code: String?): ToggleStorageEntity?

    fun saveToggle(entity: ToggleStorageEntity)

    fun saveToggles(entities: List<ToggleStorageEntity>)

    var togglesVersion: Long

}
