/*
 * Holds one block of text, where the subtitle and the body may each be absent.
 */
package ru.cynetro.syrovel.domain.entities

data class Paragraph(
	val subtitle: String?,
	val body: String?
) : Entity
