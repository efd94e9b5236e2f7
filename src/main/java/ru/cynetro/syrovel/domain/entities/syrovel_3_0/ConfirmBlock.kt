/*
 * Bundles a description and a button title with their confirmation rules.
 */
package ru.cynetro.syrovel.domain.entities.syrovel_3_0

data class ConfirmBlock(val description: String,
                        val buttonTitle: String,
                        val rules: ConfirmationRules)
