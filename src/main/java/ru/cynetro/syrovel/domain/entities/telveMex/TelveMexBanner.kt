/*
 * Banner state as a serializable Entity; bannerImage may be null even when active.
 */
package ru.cynetro.syrovel.domain.entities.telveMex

import java.io.Serializable

import ru.cynetro.syrovel.domain.entities.Entity

data class TelveMexBanner(
    val isActive: Boolean,
    val bannerImage: String?
) : Entity, Serializable
