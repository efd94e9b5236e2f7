/*
 * Marker interface adding no members, implemented here by Block and MainBlockItem.
 */
package ru.cynetro.syrovel.domain.entities.mainBlocks

import ru.cynetro.syrovel.domain.entities.Entity

interface MainBlock : Entity
