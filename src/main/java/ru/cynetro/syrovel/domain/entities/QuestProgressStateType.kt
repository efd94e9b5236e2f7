/*
 * Names are lowercase, so valueOf accepts only "percentage" or "amount".
 */
package ru.cynetro.syrovel.domain.entities

enum class QuestProgressStateType {
    percentage, amount
}
