package ru.ixrenia.sdk.api.network.entities

/**
 * The server's record of posted answers; the SDK reads nothing from it.
 */
class Answer
