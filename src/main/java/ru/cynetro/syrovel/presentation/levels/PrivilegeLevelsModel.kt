/*
 * Renders a horizontal slider of privilege-level cards with a color indicator, or an error view
 * when an error is set. bind builds one PrivilegeLevelModel_ per level with the shared click
 * consumers and tracks the first visible position into positionSubject. When the item becomes
 * visible, the cards are padded so they sit centered and the slider jumps to the saved or current
 * level. unbind then reports the last tracked position and stops tracking.
 */
package ru.cynetro.syrovel.presentation.levels

import android.os.Build
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.jakewharton.rxbinding3.view.scrollChangeEvents
import com.jakewharton.rxrelay2.BehaviorRelay
import app.support.getLevelAccentColor
import app.support.setCustomError
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.PrivilegeLevel
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelStatus
import ru.melrano.syrovel.R

abstract class PrivilegeLevelsModel : EpoxyModelWithHolder<LevelsSliderHolder>() {

    @EpoxyAttribute
    var error: ErrorMessage? = null

    @EpoxyAttribute
    var centeredPosition: Int? = null

    @EpoxyAttribute
    lateinit var centeredItemChanges: Consumer<Int?>

    @EpoxyAttribute
    lateinit var partnersAndOffersClicks: Consumer<Unit>

    @EpoxyAttribute
    lateinit var exchangeClicks: Consumer<Unit>

    @EpoxyAttribute
    lateinit var partnerSberbankClicks: Consumer<Long>

    @EpoxyAttribute
    lateinit var categoriesWithExtraBonusesClicks: Consumer<Unit>

    @EpoxyAttribute
    var brivoZoLevelStatus: BrivoZoLevelStatus? = null

    @EpoxyAttribute
    lateinit var brivoZoInsteadCategoriesClicks: Consumer<Boolean>

    @EpoxyAttribute
    var privilegeLevels: List<PrivilegeLevel> = emptyList()

    /**
     * The layout manager is kept across binds and reused, and both the scroll tracking and
     * scrollToCurrentLevel read positions from it.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Holds the latest first-visible position, and its value stays null until the first emission.
     */
    private val positionSubject = BehaviorRelay.create<Int?>()
    private var scrollDisposable: Disposable? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null

    private fun LevelsSliderHolder.context() =
        recyclerIndicatorLevelsSlider.context

    private fun findCurrentLevelIndex(): Int =
        privilegeLevels.indexOfFirst { it.isCurrentLevel }

    /**
     * centeredPosition takes priority over the current level. For example, with a null
     * centeredPosition and levels [A, B(current), C], the target is index 1. With no current level
     * the index is -1, and nothing scrolls.
     */
    private fun scrollToCurrentLevel() {
        val positionToCenter = centeredPosition ?: findCurrentLevelIndex()
        if (positionToCenter == -1) return
        layoutManager?.scrollToPositionWithOffset(positionToCenter, 0)
    }

    private fun LevelsSliderHolder.applyCardPadding() {
        // The side padding centers one card. A 1080px list with an 840px card width gets (1080 -
        // 840) / 2 = 120px on each side.
        val padding = (recyclerViewLevelsSlider.measuredWidth - context().resources.getDimensionPixelSize(R.dimen.privilege_level_card_width)) / 2
        recyclerViewLevelsSlider.setPadding(padding, recyclerViewLevelsSlider.paddingTop, padding, recyclerViewLevelsSlider.paddingBottom)
    }

    override fun bind(holder: LevelsSliderHolder) {
        holder.viewError.visibility = if (error != null) View.VISIBLE else View.GONE
        holder.recyclerViewLevelsSlider.visibility = if (error != null) View.GONE else View.VISIBLE

        error?.let { holder.viewError.setCustomError(it.indication) }
        // When an error is set, only the error view is shown and nothing else is set up.
        if (error != null) return

        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(holder.context(), RecyclerView.HORIZONTAL, false)
        }
        // setLayoutManager throws IllegalArgumentException when the manager is already attached to
        // another RecyclerView, and in that case a fresh manager is created and set instead.
        try {
            holder.recyclerViewLevelsSlider.layoutManager = layoutManager
        } catch (ex: IllegalArgumentException) {
            layoutManager = null
            layoutManager = LinearLayoutManager(holder.context(), RecyclerView.HORIZONTAL, false)
            holder.recyclerViewLevelsSlider.layoutManager = layoutManager
        }

        // The taller card height is used only when the status is non-null, its button is active
        // and it has messages; otherwise the regular height applies.
        val cardHeight: Float = if (brivoZoLevelStatus?.isButtonActive == true && brivoZoLevelStatus?.messages != null) holder.context().resources
            .getDimension(R.dimen.privilege_level_card_height_sb_prime) else holder.context().resources
            .getDimension(R.dimen.privilege_level_card_height)

        holder.recyclerViewLevelsSlider.withModels {
            privilegeLevels.forEach { level ->
                add(
                    PrivilegeLevelModel_()
                        .id(level.hashCode())
                        .privilegeLevel(level)
                        .partnersAndOffersClicks(partnersAndOffersClicks)
                        .categoriesWithExtraBonusesClicks(categoriesWithExtraBonusesClicks)
                        .partnerSberbankClicks(partnerSberbankClicks)
                        .exchangeClicks(exchangeClicks)
                        .brivoZoLevelStatus(brivoZoLevelStatus)
                        .cardHeight(cardHeight)
                        .brivoZoInsteadCategoriesClicks(brivoZoInsteadCategoriesClicks)
                )
            }
        }

        // There is one accent color per level, in the same order as the cards, for the indicator.
        val colors: IntArray = privilegeLevels.map { it.type.getLevelAccentColor() }.toIntArray()
        with(holder) {
            recyclerViewLevelsSlider.requestModelBuild()
            recyclerIndicatorLevelsSlider.setIndicatorColors(*colors)
            recyclerIndicatorLevelsSlider.setupWithRecyclerView(recyclerViewLevelsSlider)
            // scrollChangeEvents relies on a View scroll-change listener that exists only from API
            // 23, so older versions use a RecyclerView scroll listener instead. Both paths first
            // remove any tracking left over from a previous bind.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                scrollDisposable?.dispose()
                // The first event is dropped and repeated positions are filtered out, so only
                // actual position changes reach positionSubject.
                scrollDisposable = recyclerViewLevelsSlider.scrollChangeEvents()
                    .skip(1L)
                    .map { layoutManager?.findFirstVisibleItemPosition() }
                    .distinctUntilChanged()
                    .subscribe(positionSubject)
            } else {
                scrollListener?.let { recyclerViewLevelsSlider.removeOnScrollListener(it) }
                val listener = object : RecyclerView.OnScrollListener() {

                    // This mirrors skip(1) by ignoring the first scroll-state change.
                    private var firstCall: Boolean = true

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (firstCall) {
                            firstCall = false
                        } else {
                            positionSubject.accept(layoutManager!!.findFirstVisibleItemPosition())
                        }
                    }
                }
                scrollListener = listener
                recyclerViewLevelsSlider.addOnScrollListener(listener)
            }
        }
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: LevelsSliderHolder) {
        super.onVisibilityStateChanged(visibilityState, holder)
        // On state 0, the padding is recomputed from the list's measured width and the slider is
        // scrolled to the saved or current level.
        if (visibilityState == 0) {
            holder.applyCardPadding()
            scrollToCurrentLevel()
        }
    }

    override fun unbind(holder: LevelsSliderHolder) {
        // Reports the last tracked position, or null if none was emitted, before the tracking is
        // torn down.
        centeredItemChanges.accept(positionSubject.value)
        scrollDisposable?.dispose()
        scrollDisposable = null
        scrollListener?.let { holder.recyclerViewLevelsSlider.removeOnScrollListener(it) }
        scrollListener = null
    }
}
