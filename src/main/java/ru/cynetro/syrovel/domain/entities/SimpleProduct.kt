/*
 * Pairs a section id with a product id; data-class equality compares both values.
 */
package ru.cynetro.syrovel.domain.entities

data class SimpleProduct(val sectionId: Long, val productId: Long): Entity
