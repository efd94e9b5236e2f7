/*
 * Lists the two kinds of action a block click can trigger.
 */
package ru.cynetro.syrovel.domain.entities.impressions

enum class BlockClickActionType {
    CINEMAS,
    SELECT_CATEGORY
}
