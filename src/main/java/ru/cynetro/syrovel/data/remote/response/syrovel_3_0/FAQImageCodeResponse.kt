/*
 * Image code held in RenreDexBlockItem.code, which is non-null, so every item carries one.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

//FAQ

enum class FAQImageCodeResponse {
    info,
    question
}
