/*
 * Pairs a title with a mapType string; unlike its neighbours, it is not an Entity.
 */
package ru.cynetro.syrovel.domain.entities

class NavigationApp (
    val title: String,
    val mapType: String
)
