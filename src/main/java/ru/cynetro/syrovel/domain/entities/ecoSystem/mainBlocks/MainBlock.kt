/*
 * Marker interface that adds no members to Entity; Block and MainBlockItem implement it.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks

import ru.cynetro.syrovel.domain.entities.Entity

interface MainBlock: Entity
