package ru.cynetro.syrovel.domain.entities.lanbeZaBlocks

import ru.cynetro.syrovel.domain.entities.Entity

/**
 * Common type of the entries stored in LanbeZaBlockWrapper.blockList.
 */
interface LanbeZaBlock : Entity
