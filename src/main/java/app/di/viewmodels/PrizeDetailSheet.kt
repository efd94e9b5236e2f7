/*
 * Shows one prize in a bottom sheet: its title, image, name, category, promo code, date, discount
 * block and the list of games it applies to. The prize and the filter (possible or received)
 * travel as serialized fragment arguments from newInstance and are read back in onViewCreated.
 * Setup runs in a fixed order: read arguments, build the games adapter, bind the content, then
 * wire the close and copy buttons. After the first non-empty layout, the sheet's minimum and peek
 * heights are set to the content height and it is expanded.
 */
package app.di.viewmodels

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment

import io.GameListAdapter


import io.reactivex.functions.Consumer

import app.analytics3.AnalyticsViewModel as BaseViewModel
import ru.melrano.syrovel.R.id as ViewIds
import app.support.DatePattern
import app.support.capitalize
import app.support.copyToClipboard
import app.support.setupCopyOnClick
import app.support.formatDate
import app.support.loadImage
import app.support.toDate

import ru.melrano.syrovel.R
import ru.cynetro.syrovel.domain.entities.impressions.PrizesFilter
import ru.cynetro.syrovel.domain.entities.player.prizes.Game
import ru.cynetro.syrovel.domain.entities.player.prizes.ReceiveList

class PrizeDetailSheet : SuperBottomSheetFragment() {

    /**
     * Defaults to a no-op. Adapter clicks reach it through dispatchGameClick, which reads this
     * property at click time, so a handler assigned after the sheet is created still takes effect.
     */
    var gameClickHandler: (Game) -> Unit = {}

    var detailClickHandler: (Game) -> Unit = {}

    private lateinit var gamesAdapter: GameListAdapter
    /**
     * Stays null if the argument is missing or is not a ReceiveList; every read below uses safe
     * calls for that case.
     */
    private var prize: ReceiveList? = null
    private var prizeType: PrizesFilter? = null

    /**
     * Передаёт успешное состояние загрузки в адаптер игр
     */
    private val stateConsumer = Consumer<BaseViewModel.LoadState> { state ->
        if (state == BaseViewModel.LoadState.SUCCESS) {
            gamesAdapter.loadState = io.reactivex.Observable.create {
                it.onNext(state)
            }
        }
    }

    private fun bindContent() {
        // Only LOAD_RECEIVED gets the received title; LOAD_POSSIBLE, any other value and null all
        // fall back to the possible title.
        requireView().findViewById<AppCompatTextView>(ViewIds.tvTitle).text = when (prizeType) {
            PrizesFilter.LOAD_POSSIBLE -> getString(R.string.prizes_bottom_dialog_possible_title)
            PrizesFilter.LOAD_RECEIVED -> getString(R.string.prizes_bottom_dialog_received_title)
            else -> getString(R.string.prizes_bottom_dialog_possible_title)
        }

        requireView().findViewById<AppCompatImageView>(ViewIds.promoImage).loadImage(prize?.image, circle = true)
        requireView().findViewById<AppCompatTextView>(ViewIds.promoName).text = prize?.name?.capitalize()
        // The name is bottom-aligned exactly when promoDesc is shown (type 17003, or a non-empty
        // category name) and vertically centered when promoDesc is hidden.
        if (prize?.category?.name.isNullOrEmpty()) {
            requireView().findViewById<AppCompatTextView>(ViewIds.promoName).gravity =  if (prize?.type == 17003L) Gravity.BOTTOM else Gravity.CENTER_VERTICAL
        } else {
            requireView().findViewById<AppCompatTextView>(ViewIds.promoName).gravity = Gravity.BOTTOM
        }
        if (prize?.type == 17003L) {
            requireView().findViewById<AppCompatTextView>(ViewIds.promoDesc).run {
                visibility = View.VISIBLE
                text = requireContext().getString(R.string.prizes_category_item_bonuses)
            }
        } else {
            requireView().findViewById<AppCompatTextView>(ViewIds.promoDesc).run {
                visibility = if (prize?.category?.name.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                text = prize?.category?.name
            }
        }

        requireView().findViewById<TextView>(ViewIds.tvGamesTitle).run {
            text = when {
                // The one-game titles need an exact filter match, so a null filter with one game
                // still gets the plural possible title. A received prize with three games gets the
                // received plural title.
                prizeType == PrizesFilter.LOAD_POSSIBLE && prize?.games?.size == 1 ->
                    getString(R.string.prizes_bottom_dialog_possible_one_games_title)
                prizeType == PrizesFilter.LOAD_RECEIVED && prize?.games?.size == 1 ->
                    getString(R.string.prizes_bottom_dialog_received_one_games_title)
                prizeType == PrizesFilter.LOAD_RECEIVED ->
                    getString(R.string.prizes_bottom_dialog_received_games_title)
                else -> getString(R.string.prizes_bottom_dialog_possible_games_title)
            }
            visibility = if (prize?.games.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // Shown only for received prizes that carry a code; hideDateAndPromo hides it again for
        // possible prizes.
        requireView().findViewById<ConstraintLayout>(ViewIds.layoutPromoCode).visibility =
            if (prizeType == PrizesFilter.LOAD_RECEIVED && prize?.promocode?.code != null) {
                View.VISIBLE
            } else {
                View.GONE
            }

        requireView().findViewById<TextView>(ViewIds.tvPromoCode).run {
            text = prize?.promocode?.code
            setTextIsSelectable(false)

            // Copies the text currently shown in tvPromoCode, not the value read at binding time.
            // Returning true consumes the long click.
            setOnLongClickListener {
                val title = getString(R.string.promo_code_copied)
                val code = requireView().findViewById<TextView>(ViewIds.tvPromoCode).text.toString()
                it.copyToClipboard(code)
                return@setOnLongClickListener true
            }
        }

        requireView().findViewById<ConstraintLayout>(ViewIds.layoutDate).run {
            // Each branch shows the date block only for received prizes that have the field it
            // displays. Type 17001 reuses the block to show the description under the percent
            // title. Type 17015 shows the level end date.
            when (prize?.type) {
                17001L -> {
                    visibility = if (prizeType == PrizesFilter.LOAD_RECEIVED && prize?.description != null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    requireView().findViewById<TextView>(ViewIds.tvDateTitle).text = getString(R.string.prizes_bottom_dialog_percent_title)
                    requireView().findViewById<TextView>(ViewIds.tvDate).text = prize?.description
                }
                17015L -> {
                    visibility = if (prizeType == PrizesFilter.LOAD_RECEIVED && prize?.level?.activeTo != null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    val date = prize?.level?.activeTo?.toDate()?.formatDate(DatePattern.ORDER_DATE_YEAR)
                    requireView().findViewById<TextView>(ViewIds.tvDate).text = String.format(getString(R.string.end_day, date))
                }
                else -> {
                    visibility = if (prizeType == PrizesFilter.LOAD_RECEIVED && prize?.promocode?.activeTo != null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // tvDate gets text here only for type 17006; for other types in this branch
                    // its text is not set.
                    if (prize?.type == 17006L && prize?.promocode?.activeTo != null) {
                        val date = prize?.promocode?.activeTo?.toDate()?.formatDate(DatePattern.ORDER_DATE_YEAR)
                        requireView().findViewById<TextView>(ViewIds.tvDate).text = String.format(getString(R.string.end_day, date))
                    }
                }
            }
        }

        if (prizeType == PrizesFilter.LOAD_POSSIBLE) {
            requireView().findViewById<ConstraintLayout>(ViewIds.layoutPercent).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(ViewIds.layoutPercent).run {
                // Visibility depends on discount, while the text below comes from description.
                visibility = if (prize?.discount.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            requireView().findViewById<TextView>(ViewIds.tvPercent).text = prize?.description
        }

        // The flag tells the adapter whether the games belong to a received prize. When games is
        // null, the adapter is left untouched.
        prize?.games?.let { gamesAdapter.setGames(it, prizeType == PrizesFilter.LOAD_RECEIVED) }
        // Runs last so that its GONE overrides any visibility set above for possible prizes.
        hideDateAndPromo()
    }

    private fun hideDateAndPromo() {
        if (prizeType == PrizesFilter.LOAD_POSSIBLE) {
            requireView().findViewById<ConstraintLayout>(ViewIds.layoutDate).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(ViewIds.layoutPromoCode).visibility = View.GONE
        }
    }

    private fun setupGamesList() {
        // Passes method references rather than the handlers themselves, so later reassignment of
        // the handlers still works. Reads prize?.type, so readArguments must run first.
        gamesAdapter = GameListAdapter(::dispatchGameClick, ::dispatchDetailGameClick, prize?.type)

        requireView().findViewById<RecyclerView>(ViewIds.recyclerGames).run {
            layoutManager = LinearLayoutManager(context)
            adapter = gamesAdapter
        }
    }

    private fun setupPromoCopy() {
        // Besides wiring the copy button, this also makes the close button dismiss the sheet.
        requireView().findViewById<AppCompatImageButton>(ViewIds.buttonClose).setOnClickListener { dismiss() }
        // The code text is captured once at this call, so bindContent must run before this to fill
        // tvPromoCode; otherwise the copied text would be whatever the layout held.
        requireView().findViewById<ImageView>(ViewIds.imageViewCopy).setupCopyOnClick(getString(R.string.promo_code_copied), requireView().findViewById<TextView>(ViewIds.tvPromoCode).text.toString(), longDelay = true)
    }

    private fun readArguments() {
        // requireArguments throws if the fragment has no arguments bundle; the as? casts turn a
        // missing or mistyped entry into null instead.
        prize = requireArguments().getSerializable(ARG_PRIZE) as? ReceiveList
        prizeType = requireArguments().getSerializable(ARG_PRIZE_TYPE) as? PrizesFilter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_prize_detail, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        readArguments()
        // Must precede bindContent, which calls setGames on the lateinit adapter; reversing them
        // would throw UninitializedPropertyAccessException.
        setupGamesList()

        bindContent()

        setupPromoCopy()

        // The content height is unknown until layout, so the listener waits for a non-zero
        // measured size.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                    // Removing itself first means the heights are applied only once, even though
                    // later layouts would trigger the listener again.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Setting the minimum and peek heights to the content height before expanding
                    // makes the sheet open at full content height.
                    findSuperBottomSheet().minimumHeight = view.height
                    getBottomSheetBehavior().peekHeight = view.height
                    getBottomSheetBehavior().state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })
    }

    /**
     * Resolves the behavior from the sheet container found below, so it carries the same
     * requirement that the dialog already exist.
     */
    fun SuperBottomSheetFragment.getBottomSheetBehavior(): BottomSheetBehavior<View> = BottomSheetBehavior.from(findSuperBottomSheet())

    /**
     * requireNotNull throws IllegalArgumentException when the dialog is null, so this may only be
     * called while the dialog exists, as in the layout callback above.
     */
    fun SuperBottomSheetFragment.findSuperBottomSheet(): View =
        requireNotNull(dialog)
            .findViewById(R.id.super_bottom_sheet)

    /**
     * Детальная информация об игре
     */
    private fun dispatchDetailGameClick(game: Game) {
        // Reads detailClickHandler at call time, so the handler assigned most recently is the one
        // that runs.
        detailClickHandler.invoke(game)
    }

    /**
     * Клик по игре
     */
    private fun dispatchGameClick(game: Game) {
        gameClickHandler.invoke(game)
    }

    companion object {
        /**
         * These keys must match the ones readArguments uses, or both fields come back null.
         */
        private const val ARG_PRIZE = "Prize"
        private const val ARG_PRIZE_TYPE = "PrizeType"

        /**
         * Both values are stored as Serializable entries, which readArguments reads back with
         * getSerializable.
         */
        fun newInstance(prize: ReceiveList, prizeType: PrizesFilter): PrizeDetailSheet {
            return PrizeDetailSheet().apply {
                arguments = bundleOf(
                    ARG_PRIZE to prize,
                    ARG_PRIZE_TYPE to prizeType
                )
            }
        }
    }
}
