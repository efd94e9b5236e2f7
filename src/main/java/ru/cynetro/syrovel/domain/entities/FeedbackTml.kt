/*
 * Groups three required strings, to, subject and body, into an immutable entity compared by
 * content.
 */
package ru.cynetro.syrovel.domain.entities

data class FeedbackTml(
    val to: String,
    val subject: String,
    val body: String
) : Entity
