package ru.cynetro.syrovel.domain.repository.ecoSystem

import ie.k_2

interface ChatESRepository {
    /**
     * Yields the chat address as a plain string, not a parsed URL.
     */
    fun getChatUrl(): k_2<String>
}
