/*
 * Load state of a paged block; SUCCESS and FAILURE both count as finished.
 */
package impressions.blocks

enum class LoadingState {
    LOADING,
    SUCCESS,
    FAILURE;

    fun isFinished(): Boolean = this != LOADING
    fun isLoading(): Boolean = this == LOADING
}
