package filters

/**
 * Two singleton states, a Throwable failure and an integer progress state.
 */
sealed interface FilterState {
    object Loading : FilterState
    object Idle : FilterState
    class Failure(private val exception: Throwable) : FilterState
    class Progress2(val value: Int) : FilterState
}
