/*
 * Lists two lowercase codes, which are also the exact strings returned by name and accepted by
 * valueOf.
 */
package ru.cynetro.syrovel.domain.entities

enum class FAQImageCode {
    info, question
}
