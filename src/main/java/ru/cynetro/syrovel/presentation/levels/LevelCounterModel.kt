/*
 * Epoxy model that fills a LevelViewHolder from a level counter: a progress bar scaled to the
 * counter's limit, a text of current against limit, and an info icon that sends a hint string to
 * infoClicks. The holder supplies both the views and the Context used to read string resources.
 * The three views are made visible only after everything has been set.
 */
package ru.cynetro.syrovel.presentation.levels

import android.text.SpannableString
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelWithHolder
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.LevelCounter
import ru.melrano.syrovel.R
import app.support.colorPart
import app.support.formatWithSpaces
import app.support.setDrawables

abstract class LevelCounterModel : EpoxyModelWithHolder<LevelViewHolder>() {

    @EpoxyAttribute
    var levelCounter: LevelCounter? = null

    /**
     * DoNotHash keeps this consumer out of Epoxy's equality checks, so a new consumer alone does
     * not mark the model as changed.
     */
    @EpoxyAttribute(DoNotHash)
    lateinit var infoClicks: Consumer<String>

    override fun bind(holder: LevelViewHolder) {
        super.bind(holder)
        // With no counter, or a limit of exactly zero, bind stops here, and the three views keep
        // whatever content and visibility they already had.
        val levelCounter = levelCounter ?: return
        if (levelCounter.limit == 0.0) return

        // toInt truncates, so a limit of 1500.9 and current of 700.5 give max 1500 and progress
        // 700.
        holder.progressBarLevel.max = levelCounter.limit.toInt()
        holder.progressBarLevel.progress = levelCounter.current.toInt()

        val maxValue = holder.context.getString(R.string.level_progress_description_spanned_part)
            .format(levelCounter.limit.formatWithSpaces())
        val description = holder.context.getString(R.string.level_progress_description)
            .format(levelCounter.current.formatWithSpaces(), maxValue)
            .let { SpannableString(it) }
            .colorPart(R.color.light_gray, maxValue, holder.context)
        holder.textLevelCounterDescription.text = description
        holder.textLevelCounterDescription.setDrawables(end = R.drawable.ic_point_black_13dp)

        // The hint uses the limit truncated to Int, while the description above formats the Double
        // limit.
        val info = holder.context.getString(R.string.level_counter_hint).format(
            levelCounter.limit.toInt().formatWithSpaces()
        )
        // infoClicks is read only when the icon is clicked, so it must be set by then or the
        // lateinit access throws.
        holder.imageLevelInfo.setOnClickListener { infoClicks.accept(info) }

        with(holder) {
            textLevelCounterDescription.visibility = View.VISIBLE
            progressBarLevel.visibility = View.VISIBLE
            imageLevelInfo.visibility = View.VISIBLE
        }
    }
}
