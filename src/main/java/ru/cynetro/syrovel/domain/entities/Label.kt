/*
 * Label text, color and code, all nullable; implements both Entity and Serializable.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class Label (val text: String?, val color: String?, val code: String?) : Entity, Serializable
