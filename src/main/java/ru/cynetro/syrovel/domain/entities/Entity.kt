/*
 * Empty marker interface implemented by entities such as Country and Discount.
 */
package ru.cynetro.syrovel.domain.entities

interface Entity {
}
