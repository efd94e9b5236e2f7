package app.norlerex

/**
 * Base of every event the relay emits. It is sealed so a when over its subclasses can be
 * exhaustive.
 */
sealed class NorleRexUiEvent
