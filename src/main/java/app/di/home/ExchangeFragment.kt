/*
 * Shows the bonus exchange screen. On attach it sends toolbar and button clicks to triggers on a
 * BonusesPresenter and subscribes consumers to the presenter's load-state, navigation, error and
 * view-data streams. Each ExchangeViewsData emission goes through bindExchangeData, which sets the
 * colored balance label and then shows at most one view from the exchange group, at most one from
 * the reverse group, and the zero-bonus container. Load-state emissions show or hide the loading
 * and error overlays, and each error emission is passed to showErrorSnackbar.
 */
package app.di.home

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.BaseVmFragment
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import app.support.bindToolbarAlpha
import app.support.fadeIn
import app.support.fadeOut
import app.support.formatWithSpaces
import app.support.getColorCompat
import io.reactivex.functions.Consumer as EventConsumer
import kotlinx.android.synthetic.main.fragment_exchange.*
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.ExchangeViewState
import ru.cynetro.syrovel.domain.entities.ExchangeViewsData
import ru.cynetro.syrovel.domain.entities.ReverseViewState
import ru.cynetro.syrovel.domain.entities.SyrovelConverter
import ru.melrano.syrovel.R
import view.binding.navigationClicks
import com.jakewharton.rxbinding3.view.clicks

class ExchangeFragment : BaseVmFragment<BonusesPresenter>() {


    /**
     * Created on first access through obtainViewModel and reused after that, so every binding in
     * onAttach talks to the same presenter.
     */
    override val viewModel by lazy { obtainViewModel(BonusesPresenter::class.java) }

    override fun getLayoutId() = R.layout.fragment_exchange

    /**
     * Set to true when a FAILURE load state is applied; nothing in this class resets it.
     */
    private var errorShown = false


    override fun getScreenName() = "ExchangeFragment"

    override fun getAnalyticsEventName() = "Exchange"

    override fun initViews(view: View) {
        appBarLayout.bindToolbarAlpha(layoutCollapsing, true, getColorCompat(R.color.black))
    }

    override fun onAttach(vm: BonusesPresenter) {

        // Each bindTrigger call forwards every click from that view into the named presenter
        // trigger, so the presenter decides what each click does.
        toolbar.navigationClicks().bindTrigger(vm.balanceClick)


        viewExchange.clicks().bindTrigger(vm.converterClick)
        viewReverse.clicks().bindTrigger(vm.transferClick)

        lowLevelButton.clicks().bindTrigger(vm.levelClick)

        buttonOffers.clicks().bindTrigger(vm.partnersClick)
        buttonDetails.clicks().bindTrigger(vm.noPaymentsClick)

        // The consumers bound here are property initializers, so they already exist when onAttach
        // runs.
        vm.stateEvent.bindObservable(loadStateObserver)
        vm.navigationEvent.bindObservable(refreshListener)

        vm.errorMessage.bindStateConsumer(errorObserver)

        vm.viewsData.getData().bindStateConsumer(exchangeDataObserver)

        // The balance, converters and payments error streams share errorObserver, so a failure
        // from any of them takes the same snackbar path.
        vm.balance.error.bindObservable(errorObserver)
        vm.converters.error.bindObservable(errorObserver)
        vm.payments.error.bindObservable(errorObserver)
    }

    private val exchangeDataObserver = EventConsumer<ExchangeViewsData> {
        bindExchangeData(it)
    }

    private val errorObserver = EventConsumer<ErrorMessage> {
        showErrorMessage(it)
    }

    private val loadStateObserver = EventConsumer<BaseViewModel.LoadState> {
        applyLoadState(it)
    }

    /**
     * The balance is set first, then each of the two card groups picks its visible view, and the
     * zero-bonus container is toggled last.
     */
    private fun bindExchangeData(exchangeData: ExchangeViewsData) {
        setBalance(exchangeData.balanceToDisplay, exchangeData.balanceColorRes)
        applyExchangeState(exchangeData.exchangeViewState, exchangeData.exchangeConverter)
        applyReverseState(exchangeData.reverseViewState)
        setZeroBonusVisible(exchangeData.showNoBonusesView)
    }

    private fun setBalance(balance: String, balanceColorRes: Int) {
        val balanceColor = getColorCompat(balanceColorRes)
        // getDrawable may return null; in that case no tint is applied and a null end drawable is
        // set on the label.
        val drawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_exchange_label_count)
        drawable?.setTint(balanceColor)

        // In the relative order start, top, end, bottom, the tinted icon is placed at the end of
        // the balance text.
        exchangeBalance.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            drawable,
            null
        )

        val text = getString(R.string.exchange_balance, balance)
        val spannable = SpannableString(text)
        // Only the last balance.length characters are colored, so the string resource must end
        // with the balance: for "Balance: 1 200" (14 chars) and "1 200" (5 chars), the span covers
        // 9 to 14.
        spannable.setSpan(
            ForegroundColorSpan(balanceColor),
            text.length - balance.length,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        exchangeBalance.text = spannable
        exchangeBalance.fadeIn()
    }

    private fun setZeroBonusVisible(visible: Boolean) {
        // Showing fades the container in, while hiding calls fadeOut with 0L.
        if(visible)
            containerZeroBonus.fadeIn()
        else
            containerZeroBonus.fadeOut(0L)
    }

    /**
     * HIDDEN sets all three views to GONE. Every other state hides the other two and fades in its own view.
     */
    private fun applyReverseState(reverseState: ReverseViewState) {
        // Every view that does not match the new state is set to GONE before the when runs, so a
        // view from an earlier state never stays on screen next to the new one.
        if (reverseState != ReverseViewState.ENABLED) viewReverse.visibility = View.GONE
        if (reverseState != ReverseViewState.NOT_ENOUGH) viewReverseDisabled.visibility = View.GONE
        if (reverseState != ReverseViewState.NO_PAYMENTS) viewReverseDetails.visibility = View.GONE
        when (reverseState) {
            ReverseViewState.ENABLED -> {
                viewReverse.fadeIn()
            }
            ReverseViewState.NOT_ENOUGH -> {
                viewReverseDisabled.fadeIn()
            }
            ReverseViewState.NO_PAYMENTS -> {
                viewReverseDetails.fadeIn()
            }
            ReverseViewState.HIDDEN -> {
                viewReverse.visibility = View.GONE
                viewReverseDisabled.visibility = View.GONE
                viewReverseDetails.visibility = View.GONE
            }
        }
    }

    /**
     * ENABLED, NOT_ENOUGH and LIMIT_IS_EXCEEDED need a converter; when it is null those branches
     * change nothing and the exchange views keep their earlier state. The limit is shown as
     * maximumLimit converted to Double and passed through formatWithSpaces.
     */
    private fun applyExchangeState(exchangeState: ExchangeViewState, converter: SyrovelConverter?) {
        when (exchangeState) {
            ExchangeViewState.ENABLED -> {
                converter?.let {
                    exchangeButtonSubtitle.text = resources.getString(
                        R.string.exchange_button_exchange_subtitle,
                        converter.maximumLimit.toDouble().formatWithSpaces()
                    )

                    showOnlyExchangeView(viewExchange)
                }
            }
            ExchangeViewState.NOT_ENOUGH -> {
                converter?.let {
                    exchangeDisabledSubtitle.text = resources.getString(
                        R.string.exchange_button_exchange_subtitle,
                        converter.maximumLimit.toDouble().formatWithSpaces()
                    )

                    showOnlyExchangeView(viewExchangeDisabled)
                }
            }
            // LOW_LEVEL uses a fixed subtitle and does not need a converter.
            ExchangeViewState.LOW_LEVEL -> {
                exchangeLowLevelSubtitle.text = resources.getString(
                    R.string.exchange_button_exchange_subtitle_not_the_greatest_syrovel
                )

                showOnlyExchangeView(viewExchangeLowLevelDisabled)
            }
            // This branch sets two texts: the max-limit message uses converter.maximum, and the
            // subtitle uses converter.maximumLimit.
            ExchangeViewState.LIMIT_IS_EXCEEDED -> {
                converter?.let {
                    reachMaxLimitText.text = resources.getString(
                        R.string.exchange_reach_max_limit_text, converter.maximum.toDouble().formatWithSpaces()
                    )

                    exchangeReachLimitSubtitle.text = resources.getString(
                        R.string.exchange_button_exchange_subtitle,
                        converter.maximumLimit.toDouble().formatWithSpaces()
                    )

                    showOnlyExchangeView(viewExchangeReachLimit)
                }
            }
            ExchangeViewState.HIDDEN -> {
                viewExchange.visibility = View.GONE
                viewExchangeDisabled.visibility = View.GONE
                viewExchangeLowLevelDisabled.visibility = View.GONE
                viewExchangeReachLimit.visibility = View.GONE
            }
            // BLOCKED reuses the NOT_ENOUGH card but replaces both its subtitle and its comment
            // text.
            ExchangeViewState.BLOCKED -> {
                showOnlyExchangeView(viewExchangeDisabled)

                exchangeDisabledSubtitle.text =
                    resources.getString(R.string.exchange_button_exchange_subtitle_not_the_greatest_syrovel)

                exchangeDisabledComment.text =
                    resources.getString(R.string.exchange_button_comment_disabled)
            }
        }
    }

    /**
     * The argument must be one of the four exchange views; the other three are set to GONE at once
     * and only the argument fades in.
     */
    private fun showOnlyExchangeView(view: View) {
        listOf<View>(viewExchange, viewExchangeDisabled, viewExchangeLowLevelDisabled, viewExchangeReachLimit)
            .filter { it != view }
            .forEach { it.visibility = View.GONE }
        view.fadeIn()
    }

    /**
     * The visibility checks make sure a fade runs only when it changes what is on screen, so
     * repeated LOADING or SUCCESS emissions do nothing.
     */
    private fun applyLoadState(loadState: BaseViewModel.LoadState?) {
        println(loadState)
        when (loadState) {
            BaseViewModel.LoadState.INITIAL -> {
                if (viewLoading.visibility == View.VISIBLE)
                    viewLoading.fadeOut()
            }
            BaseViewModel.LoadState.LOADING -> {
                if (viewLoading.visibility != View.VISIBLE) {
                    viewLoading.fadeIn()
                }
            }
            BaseViewModel.LoadState.SUCCESS -> {
                if (viewLoading.visibility == View.VISIBLE) {
                    viewLoading.fadeOut()
                }
            }
            // viewError fades in only if viewLoading is no longer VISIBLE right after the fade-out
            // call.
            BaseViewModel.LoadState.FAILURE -> {
                if (viewLoading.visibility == View.VISIBLE) {
                    viewLoading.fadeOut()
                }
                if (viewLoading.visibility != View.VISIBLE) {
                    viewError.fadeIn()
                }
                errorShown = true
            }
            // A null load state leaves both overlays as they are.
            null -> Unit
        }
    }

    private fun showErrorMessage(errorMessage: ErrorMessage) {
        showErrorSnackbar(errorMessage.message)
    }

    companion object {
        /**
         * Returns a new fragment instance wrapped as a navigation screen each time it is called.
         */
        fun provideFactory(): NavigationScreen = ExchangeFragment().toFeatureScreen()
    }
}
