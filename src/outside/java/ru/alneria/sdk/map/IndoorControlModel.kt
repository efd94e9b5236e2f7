/*
 * Turns the indoor manager's focused building into UI state published on stateful channels: level
 * names, plus a private parallel list of level ids and the active level index. Each new building
 * replaces and closes the previous one. A building with one level or none publishes the same empty
 * state as no building. Clicks set the index on the building and then republish what the building
 * reports.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.LevelId
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.StatefulChannel

class IndoorControlModel(indoorManager: IndoorManager, markedLevels: Set<LevelId> = setOf()) : AutoCloseable {
    var markedLevels: Set<LevelId> = markedLevels

    private val _levelNames: MutableStatefulChannel<List<String>> = MutableStatefulChannel(listOf())
    val levelNames: StatefulChannel<List<String>> = _levelNames

    private var _levelIds: List<LevelId> = listOf()

    private val _activeLevelIndex: MutableStatefulChannel<Int?> = MutableStatefulChannel(null)
    val activeLevelIndex: StatefulChannel<Int?> = _activeLevelIndex

    private val closeables = mutableListOf<AutoCloseable>()

    private var activeBuilding: IndoorBuilding? = null

    init {
        closeables.add(
            indoorManager.focusedBuildingChannel.connect { building ->
                val disableIndoor = {
                    _levelIds = listOf()
                    _levelNames.value = listOf()
                    _activeLevelIndex.value = null
                }

                // Closing the previous building before replacing it means the model holds at most
                // one building at a time.
                activeBuilding?.close()
                activeBuilding = building

                if (building == null) {
                    disableIndoor()
                    return@connect
                }

                val levels = building.levels
                val levelNames = levels.map { it.name }
                // A single level needs no picker, so it is treated like no building.
                if (levelNames.size <= 1) {
                    disableIndoor()
                    return@connect
                }

                _levelIds = levels.map { it.id }
                _levelNames.value = levelNames
                _activeLevelIndex.value = building.activeLevelIndex
            }
        )
    }

    override fun close() {
        closeables.forEach { it.close() }
        closeables.clear()
        activeBuilding?.close()
    }

    fun isMarkedLevel(level: Int): Boolean {
        val levelId = _levelIds.getOrNull(level)
        // An index outside _levelIds yields false.
        return levelId?.let { markedLevels.contains(it) } ?: false
    }

    fun onLevelClicked(level: Int) {
        activeBuilding?.let { ctrl ->
            ctrl.activeLevelIndex = level
            // Reads the index back from the building rather than echoing level, so the published
            // value is whatever the building accepted.
            _activeLevelIndex.value = ctrl.activeLevelIndex
        }
    }
}
