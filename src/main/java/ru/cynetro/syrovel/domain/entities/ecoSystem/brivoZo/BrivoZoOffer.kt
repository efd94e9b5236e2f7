/*
 * Serializable offer record holding a numeric id, an external string id, a title and body text.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo

import java.io.Serializable

import ru.cynetro.syrovel.domain.entities.Entity

data class BrivoZoOffer(val id: Long, val externalId: String, val title: String, val text: String) : Entity, Serializable
