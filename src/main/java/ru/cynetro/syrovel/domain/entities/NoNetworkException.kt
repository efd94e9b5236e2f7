package ru.cynetro.syrovel.domain.entities

/**
 * Будет выброшено, когда отсутствует доступ к сети
 */
class NoNetworkException : Throwable()
