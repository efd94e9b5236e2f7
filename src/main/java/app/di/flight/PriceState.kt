/*
 * Price display state: Loading, or Success with the calculated total.
 */
package app.di.flight

sealed class PriceState {
    object Loading : PriceState()

    class Success(val value: Float) : PriceState()
}
