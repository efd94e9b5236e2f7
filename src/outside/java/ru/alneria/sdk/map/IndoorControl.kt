/*
 * Draws a floor picker for indoor maps: a scrolling column of IndoorControlLevelView rows driven
 * by an IndoorControlModel that attachToMap creates and detachFromMap closes. The model's
 * levelNames channel rebuilds the rows through updateLevels, and its activeLevelIndex channel
 * highlights and scrolls through updateActiveLevel. markedLevels is pushed into the model and
 * redrawn by updateMarks. Rows are added in reverse, so model index k lives at child childCount -
 * 1 - k.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.view.children
import kotlin.math.max
import kotlin.math.min
import ru.alneria.sdk.LevelId
import ru.alneria.sdk.R
import ru.alneria.sdk.ui.dp
import ru.alneria.sdk.ui.layoutParams

open class IndoorControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : MapControl(context, attrs, defStyleAttr) {
    /**
     * Holds everything opened in attachToMap (the model, both channel connections and the indoor
     * manager), so detachFromMap can close it all.
     */
    private val closeables = mutableListOf<AutoCloseable>()
    private var model: IndoorControlModel? = null

    var markedLevels: Set<LevelId> = setOf()
        set(value) {
            // Equal sets return early, which skips the model write and the mark pass.
            if (field == value) return
            field = value
            model?.let { it.markedLevels = value }
            updateMarks()
        }

    private val control: View
    private val scrollView: ScrollView
    private val levelsContainer: ViewGroup
    private val topFade: View
    private val bottomFade: View
    /**
     * Row height in dp. The scroll math assumes every row has exactly this height and treats five
     * rows as the visible window.
     */
    private val elementHeight: Int = 40

    init {
        inflate(context, R.layout.dgis_indoor_control, this)
        control = findViewById<View>(R.id.dgisIndoorControl).apply {
            clipToOutline = true
        }
        scrollView = findViewById(R.id.dgisIndoorControlScrollView)
        levelsContainer = findViewById(R.id.dgisIndoorControlLevelsContainer)

        topFade = findViewById<View>(R.id.dgisIndoorControlTopFade).apply { alpha = 0f }
        bottomFade = findViewById<View>(R.id.dgisIndoorControlBottomFade).apply { alpha = 0f }

        // Both scrolling and relayout change how much content is hidden above or below, so either
        // one recomputes the fades.
        scrollView.viewTreeObserver.addOnScrollChangedListener { updateFade() }
        scrollView.viewTreeObserver.addOnGlobalLayoutListener { updateFade() }

        // Starts with no rows, which hides the control until level names arrive.
        updateLevels(listOf())
    }

    private fun highlightLevel(level: Int?) {
        var i = 0
        levelsContainer.children.forEach { v ->
            (v as? IndoorControlLevelView)?.let {
                // Child i from the top holds level childCount - 1 - i. For example, with 4 rows
                // child 0 is level 3. Children that are not rows are skipped without advancing i.
                it.setIsActive(level != null && levelsContainer.childCount - 1 - i == level)
                i++
            }
        }
    }

    private fun scrollToShowLevel(level: Int) {
        val levelsCount = levelsContainer.childCount
        // Five or fewer rows fit without scrolling.
        if (levelsCount <= 5) return

        val pixel = context.dp(elementHeight)

        val maxScroll = pixel * (levelsCount - 5)

        val levelPosition = pixel * (levelsCount - 1 - level)
        // Keeps the level between the second and fourth visible slots. Example with 8 rows: level
        // 0 sits at 7 rows down and maxScroll is 3 rows. With scrollY 0 the offset of 7 rows
        // exceeds 3, so scrollY becomes min(3 rows, 4 rows) = 3 rows.
        if (levelPosition - scrollView.scrollY < pixel) {
            scrollView.scrollY = max(0, levelPosition - pixel)
        }
        if (levelPosition - scrollView.scrollY > pixel * 3) {
            scrollView.scrollY = min(maxScroll, levelPosition - pixel * 3)
        }
    }

    private fun updateActiveLevel(level: Int?) {
        highlightLevel(level)

        if (level != null) {
            scrollToShowLevel(level)
        }
    }

    private fun updateFade() {
        val top = scrollView.scrollY
        // Content height minus viewport height minus scroll offset gives the pixels still hidden
        // below.
        val bottom = scrollView.getChildAt(0).height - scrollView.height - scrollView.scrollY

        // Alpha grows linearly with the hidden distance and reaches 1 once that distance equals
        // the fade view's own height.
        topFade.alpha = min(max(0f, top.toFloat() / topFade.height), 1f)

        bottomFade.alpha = min(max(0f, bottom.toFloat() / bottomFade.height), 1f)
    }

    private fun updateLevels(levelNames: List<String>) {
        levelsContainer.removeAllViews()
        // Scroll resets because the rows are rebuilt from scratch.
        scrollView.scrollY = 0
        control.visibility = if (levelNames.isEmpty()) GONE else VISIBLE
        // Последний этаж списка становится первым дочерним элементом
        levelNames.reversed().forEachIndexed { index, name ->
            levelsContainer.addView(
                IndoorControlLevelView(context).apply {
                    levelName = name
                    layoutParams = context.layoutParams(ViewGroup.LayoutParams.MATCH_PARENT, elementHeight)
                    setOnClickListener {
                        // index counts positions in the reversed list, so levelNames.size - 1 -
                        // index recovers the model's index.
                        model?.let { model ->
                            model.onLevelClicked(levelNames.size - 1 - index)

                            model.activeLevelIndex.value?.let { activeIndex ->
                                highlightLevel(activeIndex)
                                // The scroll is posted, so it runs on a later turn of the UI
                                // thread's message queue rather than inside the click handler.
                                post {
                                    scrollToShowLevel(activeIndex)
                                }
                            }
                        }
                    }
                }
            )
        }

        // setIsActive has not been called on the new rows, so the current active level is
        // highlighted again after a rebuild.
        model?.activeLevelIndex?.value?.let { activeIndex ->
            highlightLevel(activeIndex)
            post {
                scrollToShowLevel(activeIndex)
            }
        }

        // The rows are new, so their marks must be applied again.
        updateMarks()
    }

    private fun updateMarks() {
        // Without a model, as before attachToMap, no marks are changed.
        model?.let { model ->
            var i = 0
            levelsContainer.children.forEach { v ->
                (v as? IndoorControlLevelView)?.let {
                    it.setIsMarked(model.isMarkedLevel(levelsContainer.childCount - 1 - i))
                    i++
                }
            }
        }
    }

    override fun attachToMap(map: Map) {
        val indoorManager = map.indoorManager
        // The current markedLevels seeds the model, so marks set before attaching carry over.
        val model = IndoorControlModel(indoorManager, markedLevels)
        closeables.add(model)

        closeables.add(model.levelNames.connect(::updateLevels))

        closeables.add(model.activeLevelIndex.connect(::updateActiveLevel))

        this.model = model

        closeables.add(indoorManager)
    }

    override fun detachFromMap(map: Map) {
        // Closes the items in insertion order (model, connections, indoor manager). Clearing model
        // stops clicks and mark updates from reaching it.
        closeables.forEach { it.close() }
        closeables.clear()
        model = null
    }
}
