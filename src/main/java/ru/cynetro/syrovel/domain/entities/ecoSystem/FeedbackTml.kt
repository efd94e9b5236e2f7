/*
 * Feedback message data implementing Entity, holding recipient, subject and body text.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import ru.cynetro.syrovel.domain.entities.Entity

data class FeedbackTml(
    val to: String,
    val subject: String,
    val body: String
) : Entity
