/*
 * Carries no fields or behaviour, so two instances are equal only when they are the same object.
 */
package ru.cynetro.syrovel.domain.entities

class SuccessData
