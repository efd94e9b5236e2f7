package ru.cynetro.syrovel.domain.repository

import ie.k_2

interface ChatRepository {

    /**
     * The chat URL comes as a plain String, not a parsed URI.
     */
    fun getChatUrl(): k_2<String>
}
