/*
 * Lists three update kinds as constants: soft, hard and no.
 */
package ru.cynetro.syrovel.domain.entities

enum class UpdateAppType {
    soft, hard, no
}
