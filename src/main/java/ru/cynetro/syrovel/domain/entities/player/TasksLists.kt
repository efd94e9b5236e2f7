/*
 * Holds available and completed tasks as non-null lists; as a plain class it gets no generated
 * equals or copy.
 */
package ru.cynetro.syrovel.domain.entities.player

import java.io.Serializable

class TasksLists(
    val available: List<PlayerTask>,
    val completed: List<PlayerTask>
) : Serializable
