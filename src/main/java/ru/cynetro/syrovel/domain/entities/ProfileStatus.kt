/*
 * Carries a status string, its messages and an optional untyped data list.
 */
package ru.cynetro.syrovel.domain.entities

data class ProfileStatus(
        val status: String,
        val messages: List<String>,
        val data: List<Any>?
)
