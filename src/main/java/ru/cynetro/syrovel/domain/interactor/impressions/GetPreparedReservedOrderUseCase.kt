/*
 * Combines the user's profile with a reserved order into a ReservedOrderCombiner that also carries
 * the payment states for Syrovel bonuses and miles. Observable.zip pairs each profile emission
 * with an order emission. The combiner turns the profile balances into a BonusBalance, and each
 * state builder caps spending against the order price. A state is null when its currency is
 * unavailable. Both states start disabled with nothing selected.
 */
package ru.cynetro.syrovel.domain.interactor.impressions

import io.reactivex.Observable

import kotlin.math.floor

import io.reactivex.functions.BiFunction

import ru.cynetro.syrovel.domain.entities.Profile
import ru.cynetro.syrovel.domain.entities.impressions.BonusBalance
import ru.cynetro.syrovel.domain.entities.impressions.CurrencyState
import ru.cynetro.syrovel.domain.entities.impressions.ReservedOrder
import ru.cynetro.syrovel.domain.entities.impressions.ReservedOrderCombiner
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ImpressionsRepository
import ru.cynetro.syrovel.domain.repository.ProfileRepository

class GetPreparedReservedOrderUseCase(
    private val impressionsRepository: ImpressionsRepository,
    private val profileRepository: ProfileRepository
) : UseCase<String, ReservedOrderCombiner>() {

    /**
     * Stores the order id and returns this for chaining.
     */
    fun params(orderId: String): GetPreparedReservedOrderUseCase {
        params = orderId
        return this
    }

    /**
     * Missing balances count as 0. Syrovel bonuses are offered only when that balance is greater
     * than 1.
     */
    private val combiner = BiFunction<Profile, ReservedOrder, ReservedOrderCombiner> { profile, order ->
        val bonusesBalance = BonusBalance(
            profile.balance?.toFloat() ?: 0f,
            profile.balanceMiles?.toFloat() ?: 0f,
            (profile.balance?.toFloat() ?: 0f) > 1f
        )
        // The bonuses state and the miles state are built independently from the same balance, so
        // either one or both may be null.
        ReservedOrderCombiner(order, profile, bonusesState(bonusesBalance, order), sberMilesState(bonusesBalance, order))
    }

    private fun bonusesState(balance: BonusBalance, order: ReservedOrder): CurrencyState.Bonuses? {
        return if (balance.syrovelBonusesAvailable) {
            val syrovelBonuses = balance.syrovelAmount.toInt()
            // The cap is floor((price - 1) * 1.2), limited by the balance. With a price of 100 and
            // 500 bonuses, floor(99 * 1.2) = 118, so 118 is the cap.
            val maxAvailableBonuses = (floor((order.price.value.toInt() - 1) * 1.2).toInt()).let { maxBonuses ->
                minOf(maxBonuses, syrovelBonuses)
            }
            // The cap is preselected as updatedMaximum, while selected starts at 0.
            CurrencyState.Bonuses(
                availableOnAccount = syrovelBonuses,
                ticketPriceAdjustedMaximum = maxAvailableBonuses,
                enabled = false,
                selected = 0,
                updatedMaximum = maxAvailableBonuses
            )

        } else {
            null
        }
    }

    private fun sberMilesState(balance: BonusBalance, order: ReservedOrder): CurrencyState.SberMiles? {
        return if (balance.milesAvailable) {
            val milesAvailable = balance.milesAmount.toInt()
            // With a price of 100 and 50 miles, min(99, 50) gives a cap of 50. A price of 1 or
            // less gives a cap of 0 or below.
            val maxAvailableMiles = minOf(order.price.value.toInt() - 1, milesAvailable)

            CurrencyState.SberMiles(
                availableOnAccount = milesAvailable,
                ticketPriceAdjustedMaximum = maxAvailableMiles,
                enabled = false,
                selected = 0,
                updatedMaximum = maxAvailableMiles
            )
        } else {
            null
        }
    }

    override fun createObservable(params: String?): Observable<ReservedOrderCombiner> {
        checkNotNull(params)
        // A null order id throws before subscribing. Zip emits only once both sources have
        // emitted.
        return Observable.zip(
            profileRepository.getProfile(),
            impressionsRepository.getReservedOrder(params),
            combiner
        )
    }
}
