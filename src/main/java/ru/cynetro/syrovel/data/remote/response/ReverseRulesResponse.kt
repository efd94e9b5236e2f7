/*
 * Reverse-payment rules: a title, text and document link, all nullable.
 */
package ru.cynetro.syrovel.data.remote.response

class ReverseRulesResponse(
    val title: String?,
    val text: String?,
    val documentUrl: String?
) : ModelResponse
