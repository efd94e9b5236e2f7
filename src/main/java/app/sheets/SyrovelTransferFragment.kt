package app.sheets

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.analytics3.BaseVmFragment
import ru.melrano.syrovel.R.id as ViewIds
import ru.cynetro.syrovel.domain.entities.SyrovelSourceConverter
import app.analytics3.AnalyticsViewModel as BaseViewModel
import ru.melrano.syrovel.R
import app.support.formatWithSpaces
import app.support.setCompoundDrawables
import app.support.setFormattedText

class SyrovelTransferFragment : BaseVmFragment() {

    /**
     * Ignores actionId and moves focus from the second field's predecessor to editTextSecond. The
     * next two classes continue the chain.
     */
    inner class FocusFirstField : (Int) -> Unit {
        override operator fun invoke(actionId: Int) {
            requireView().findViewById<EditText>(ViewIds.editTextSecond).requestFocus()
        }
    }

    inner class FocusSecondField : (Int) -> Unit {
        override operator fun invoke(actionId: Int) {
            requireView().findViewById<EditText>(ViewIds.editTextThird).requestFocus()
        }
    }

    inner class FocusThirdField : (Int) -> Unit {
        override operator fun invoke(actionId: Int) {
            requireView().findViewById<EditText>(ViewIds.editTextFourth).requestFocus()
        }
    }

    /**
     * Hides the keyboard for any action id.
     */
    inner class ActionHandler : (Int) -> Unit {
        override operator fun invoke(actionId: Int) {
            hideKeyboard()
        }
    }

    /**
     * Reloads converters. The Unit argument carries nothing.
     */
    class RefreshAction(val presenter: BonusConverterPresenter) : (Unit) -> Unit {
        override operator fun invoke(unit: Unit) {
            presenter.loadConverters()
        }
    }

    /**
     * Обновляет текст с доступной к переводу суммой,
     * ограничивает введённую сумму доступной
     * и устанавливает цвет текста в зависимости от доступности/недоступности средств.
     */
    private inner class AvailableAmountUpdater(private val presenter: BonusConverterPresenter) :
        (Number) -> Unit {
        override operator fun invoke(amount: Number) {
            // The cast throws if the selected converter is not a SyrovelSourceConverter.
            val fromAccount = presenter.getSelectedSourceConverter().k() as SyrovelSourceConverter

            when (fromAccount.code) {
                SyrovelSourceConverter.Type.BONUSES -> {
                    // Shows the floored availableBonuses, not the amount argument. For example,
                    // floor turns 1234.7 into 1234.0 before formatting.
                    requireView().findViewById<AppCompatTextView>(ViewIds.textViewBonusesAvailable).text =
                        getString(
                            R.string.exchange_balance,
                            formatWithSpaces(kotlin.math.floor(availableBonuses))
                        )


                    requireView().findViewById<AppCompatTextView>(ViewIds.textViewBonusesAvailable).setCompoundDrawables(
                        end = R.drawable.ic_syrovel_grey_12dp
                    )
                }
                SyrovelSourceConverter.Type.SBERMILES -> {
                    requireView().findViewById<AppCompatTextView>(ViewIds.textViewBonusesAvailable).setFormattedText(R.string.sbermiles_transfer_available, amount)
                    requireView().findViewById<AppCompatTextView>(ViewIds.textViewBonusesAvailable).setCompoundDrawables(
                        end = null
                    )
                }
                else -> Unit
            }
            (requireView().findViewById<EditText>(ViewIds.editTextAmount)
                .text
                .toString()
                .toIntOrNull() ?: 0)
                .takeIf { i -> i > amount.toInt() }
                ?.let { requireView().findViewById<EditText>(ViewIds.editTextAmount).setText("$amount") }

            // The amount is compared after truncation, so an amount of 0.5 also shows red.
            if (amount.toInt() <= 0) {
                requireView().findViewById<AppCompatTextView>(ViewIds.textViewBonusesAvailable).setTextColor(ContextCompat.getColor(this@SyrovelTransferFragment.requireContext(), R.color.red))
            } else {
                requireView().findViewById<AppCompatTextView>(ViewIds.textViewBonusesAvailable).setTextColor(ContextCompat.getColor(this@SyrovelTransferFragment.requireContext(), R.color.gray))
            }
        }
    }

    /**
     * Accepts only IME_ACTION_NEXT. DONE and other actions are rejected.
     */
    private object ImeNextFilter : (Int) -> Boolean {
        override operator fun invoke(actionId: Int): Boolean =
            actionId == EditorInfo.IME_ACTION_NEXT
    }

    private object ImeNextFilterB : (Int) -> Boolean {
        override operator fun invoke(actionId: Int): Boolean =
            actionId == EditorInfo.IME_ACTION_NEXT
    }

    private object ImeNextFilterC : (Int) -> Boolean {
        override operator fun invoke(actionId: Int): Boolean =
            actionId == EditorInfo.IME_ACTION_NEXT
    }

    /**
     * Accepts only IME_ACTION_DONE.
     */
    private object ImeDoneFilter : (Int) -> Boolean {
        override operator fun invoke(actionId: Int): Boolean =
            actionId == EditorInfo.IME_ACTION_DONE
    }

    /**
     * No-op handler for Unit events.
     */
    private object UnitConsumer : (Unit) -> Unit {
        override operator fun invoke(unit: Unit) = Unit
    }

    /**
     * Being inner, it holds the fragment and forwards each state to onChangedLoadingState.
     */
    inner class LoadingStateReference : (BaseViewModel.State) -> Unit {
        override operator fun invoke(state: BaseViewModel.State) = this@SyrovelTransferFragment.onChangedLoadingState(
            state
        )
    }


}
